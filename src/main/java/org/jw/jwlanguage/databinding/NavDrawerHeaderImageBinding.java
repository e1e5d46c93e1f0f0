/*
 * Binds the nav_drawer_header_image layout, whose root is itself the single ImageView. bind does
 * no child lookups, so it never fails on a missing id, only on a null root or a root of another
 * type.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import org.jw.jwlanguage.R;

/**
 * A view binding class for the {@code nav_drawer_header_image} layout resource.
 *
 * <p>This class provides a typesafe way to bind the views in
 * the layout XML resource {@code @layout/nav_drawer_header_image}.
 */
public final class NavDrawerHeaderImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView, exposed under a named field.
   */
  @NonNull
  public final ImageView navHeaderImageView;

  private NavDrawerHeaderImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView navHeaderImageView) {
    this.rootView = rootView;
    this.navHeaderImageView = navHeaderImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerHeaderImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerHeaderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the ImageView itself; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.nav_drawer_header_image, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerHeaderImageBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what keeps a null root out of both
    // fields; it throws with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the root is any view type other than ImageView.
    ImageView navHeaderImageView = (ImageView) rootView;

    return new NavDrawerHeaderImageBinding((ImageView) rootView, navHeaderImageView);
  }
}
