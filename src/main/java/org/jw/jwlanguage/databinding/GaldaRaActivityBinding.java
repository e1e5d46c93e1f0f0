/*
 * Wraps the audio_lesson_activity layout, whose CoordinatorLayout root is its only bound view.
 * bind therefore needs no id lookups and just casts the root.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import org.jw.jwlanguage.R;

/**
 * Binding for layout audio_lesson_activity; its only view is the root, also exposed as
 * galdaRaActivityFragmentContainer.
 */
public final class GaldaRaActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout galdaRaActivityFragmentContainer;

  private GaldaRaActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout galdaRaActivityFragmentContainer) {
    this.rootView = rootView;
    this.galdaRaActivityFragmentContainer = galdaRaActivityFragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GaldaRaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GaldaRaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root inflates detached and is added to the parent only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.audio_lesson_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GaldaRaActivityBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would yield a binding with
    // null fields. Here it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView, and a root of another type throws ClassCastException.
    CoordinatorLayout galdaRaActivityFragmentContainer = (CoordinatorLayout) rootView;

    return new GaldaRaActivityBinding((CoordinatorLayout) rootView,
        galdaRaActivityFragmentContainer);
  }
}
