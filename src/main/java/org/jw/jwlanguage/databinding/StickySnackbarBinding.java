/*
 * Wraps the sticky snackbar layout and exposes its message text, its action text and its root
 * ConstraintLayout as typed fields. Each inflate overload loads the layout unattached, adds it to
 * the parent only when asked, and passes the root to bind. bind looks up each required child by id
 * and builds the holder only once every child is found. The root is also stored as
 * stickySnackbarLayout, so the same ConstraintLayout is held twice.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class StickySnackbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView stickySnackbarActionText;

  /**
   * This is the same object that getRoot returns; bind fills it by casting the root rather than by
   * an id lookup.
   */
  @NonNull
  public final ConstraintLayout stickySnackbarLayout;

  @NonNull
  public final TextView stickySnackbarText;

  private StickySnackbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView stickySnackbarActionText, @NonNull ConstraintLayout stickySnackbarLayout,
      @NonNull TextView stickySnackbarText) {
    this.rootView = rootView;
    this.stickySnackbarActionText = stickySnackbarActionText;
    this.stickySnackbarLayout = stickySnackbarLayout;
    this.stickySnackbarText = stickySnackbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickySnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickySnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachment off, so the parent only supplies layout params and
    // the next lines decide whether to add it. The returned view is the layout's own top view,
    // which bind then casts.
    View root = inflater.inflate(R.layout.sticky_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickySnackbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below and skips the
    // constructor, so only a complete set of views reaches the return.
    missingId: {
      id = R.id.stickySnackbarActionText;
      TextView stickySnackbarActionText = ViewBindings.findChildViewById(rootView, id);
      if (stickySnackbarActionText == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other type throws ClassCastException
      // here, not the missing-view error.
      ConstraintLayout stickySnackbarLayout = (ConstraintLayout) rootView;

      id = R.id.stickySnackbarText;
      TextView stickySnackbarText = ViewBindings.findChildViewById(rootView, id);
      if (stickySnackbarText == null) {
        break missingId;
      }

      return new StickySnackbarBinding((ConstraintLayout) rootView, stickySnackbarActionText,
          stickySnackbarLayout, stickySnackbarText);
    }
    // id still holds the last lookup tried. For example, if the action text is found but the
    // message text is not, the message names stickySnackbarText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
