/*
 * Binds the indeterminate progress layout: a ConstraintLayout root and one ProgressBar inside it.
 * bind takes the root as indeterminateProgressLayout and finds the spinner by id. It throws a
 * NullPointerException naming the spinner's id if the spinner is missing, so a returned binding
 * always has both views.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class IndeterminateProgressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because the root itself carries this id.
   */
  @NonNull
  public final ConstraintLayout indeterminateProgressLayout;

  @NonNull
  public final ProgressBar indeterminateSpinner;

  private IndeterminateProgressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout indeterminateProgressLayout,
      @NonNull ProgressBar indeterminateSpinner) {
    this.rootView = rootView;
    this.indeterminateProgressLayout = indeterminateProgressLayout;
    this.indeterminateSpinner = indeterminateSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndeterminateProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndeterminateProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.indeterminate_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndeterminateProgressViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup and throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout indeterminateProgressLayout = (ConstraintLayout) rootView;

      id = R.id.indeterminate_spinner;
      ProgressBar indeterminateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateSpinner == null) {
        break missingId;
      }

      return new IndeterminateProgressViewBinding((ConstraintLayout) rootView,
          indeterminateProgressLayout, indeterminateSpinner);
    }
    // Only the spinner lookup can break out of the block, so this always names the spinner's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
