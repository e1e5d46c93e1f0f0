/*
 * Binds one nav_drawer_menu_item row: a LinearLayout root with an icon ImageView and a title
 * TextView. inflate builds the row, and bind resolves both children by id, returning the binding
 * only when both are found. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class NavDrawerMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navItemImageView;

  @NonNull
  public final TextView navItemTitleText;

  private NavDrawerMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView navItemImageView, @NonNull TextView navItemTitleText) {
    this.rootView = rootView;
    this.navItemImageView = navItemImageView;
    this.navItemTitleText = navItemTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_drawer_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // The icon is looked up first, then the title, and id tracks the one being searched. If both
    // are absent, the message names nav_item_image_view only.
    missingId: {
      id = R.id.nav_item_image_view;
      // The lookup is generic, so a child with this id that is not an ImageView fails with a
      // ClassCastException at this assignment instead of reaching the null check.
      ImageView navItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (navItemImageView == null) {
        break missingId;
      }

      id = R.id.nav_item_title_text;
      TextView navItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (navItemTitleText == null) {
        break missingId;
      }

      return new NavDrawerMenuItemBinding((LinearLayout) rootView, navItemImageView,
          navItemTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
