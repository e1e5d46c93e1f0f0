/*
 * Holds typed references to the splash layout's root ConstraintLayout, its indeterminate
 * ProgressBar and its logo ImageView. Callers either inflate the layout, which then calls bind, or
 * pass an already inflated root straight to bind. bind looks up each child by id and throws if one
 * is absent, so every constructed instance has all its fields non-null.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBarLogoIndeterminate;

  @NonNull
  public final ImageView progressSpinnerLogoImageView;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBarLogoIndeterminate,
      @NonNull ImageView progressSpinnerLogoImageView) {
    this.rootView = rootView;
    this.progressBarLogoIndeterminate = progressBarLogoIndeterminate;
    this.progressSpinnerLogoImageView = progressSpinnerLogoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards takes layout params from
    // parent, while bind still gets the layout's own root rather than parent. When attachToParent
    // is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the resource id just
    // searched, so the code below can name the missing view.
    missingId: {
      id = R.id.progress_bar_logo_indeterminate;
      ProgressBar progressBarLogoIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLogoIndeterminate == null) {
        break missingId;
      }

      id = R.id.progress_spinner_logo_image_view;
      ImageView progressSpinnerLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinnerLogoImageView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout makes bind
      // throw ClassCastException.
      return new FragmentSplashBinding((ConstraintLayout) rootView, progressBarLogoIndeterminate,
          progressSpinnerLogoImageView);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
