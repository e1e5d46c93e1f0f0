/*
 * Binds the modal_spinner layout, a FrameLayout root containing a ProgressBar. bind reuses the
 * root as modalOverlayFrameLayout and looks up only the progress bar. If the bar is absent, it
 * throws with the bar's resource name.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

/**
 * A view binding class for the {@code modal_spinner} layout resource.
 *
 * <p>This class provides a typesafe way to bind the views in
 * the layout XML resource {@code @layout/modal_spinner}.
 */
public final class ModalSpinnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final FrameLayout modalOverlayFrameLayout;

  /**
   * The only child that bind searches for.
   */
  @NonNull
  public final ProgressBar modalOverlayProgressBar;

  private ModalSpinnerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout modalOverlayFrameLayout,
      @NonNull ProgressBar modalOverlayProgressBar) {
    this.rootView = rootView;
    this.modalOverlayFrameLayout = modalOverlayFrameLayout;
    this.modalOverlayProgressBar = modalOverlayProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below so bind gets the FrameLayout
    // root.
    View root = inflater.inflate(R.layout.modal_spinner, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalSpinnerBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException even when the progress bar exists.
    FrameLayout modalOverlayFrameLayout = (FrameLayout) rootView;

    int id;
    // If the bar is missing, the block exits with id still equal to R.id.modalOverlayProgressBar,
    // which the message then names.
    missingId: {
      id = R.id.modalOverlayProgressBar;
      ProgressBar modalOverlayProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (modalOverlayProgressBar == null) {
        break missingId;
      }

      return new ModalSpinnerBinding((FrameLayout) rootView, modalOverlayFrameLayout,
          modalOverlayProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
