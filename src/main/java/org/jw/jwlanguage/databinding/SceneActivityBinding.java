/*
 * Binds the scene_activity layout, whose only exposed view is its LinearLayout root, which is
 * returned both as the root and as sceneContainer. bind checks for null, casts and wraps the view;
 * the inflate overloads produce the view and call bind.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import org.jw.jwlanguage.R;

public final class SceneActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sceneContainer;

  private SceneActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sceneContainer) {
    this.rootView = rootView;
    this.sceneContainer = sceneContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater; addView below attaches it, and that call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.scene_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneActivityBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView", before the
    // cast is reached.
    Objects.requireNonNull(rootView, "rootView");

    // No child lookup is made; the container is the root itself, and a root that is not a
    // LinearLayout throws ClassCastException.
    LinearLayout sceneContainer = (LinearLayout) rootView;

    return new SceneActivityBinding((LinearLayout) rootView, sceneContainer);
  }
}
