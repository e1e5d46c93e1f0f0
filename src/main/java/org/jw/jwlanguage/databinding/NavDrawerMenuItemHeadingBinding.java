/*
 * Binds a nav_drawer_menu_item_heading row: a LinearLayout root with a single title TextView. bind
 * looks that child up by id and throws a NullPointerException carrying its resource name when it
 * is absent. inflate sends every new view through the same check.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class NavDrawerMenuItemHeadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView navItemHeadingTitleText;

  private NavDrawerMenuItemHeadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView navItemHeadingTitleText) {
    this.rootView = rootView;
    this.navItemHeadingTitleText = navItemHeadingTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerMenuItemHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerMenuItemHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_drawer_menu_item_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerMenuItemHeadingBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw below with id
    // still set to the heading title's id. getResourceName turns that id into a readable name for
    // the message.
    missingId: {
      id = R.id.nav_item_heading_title_text;
      TextView navItemHeadingTitleText = ViewBindings.findChildViewById(rootView, id);
      if (navItemHeadingTitleText == null) {
        break missingId;
      }

      return new NavDrawerMenuItemHeadingBinding((LinearLayout) rootView,
          navItemHeadingTitleText);
    }
    // getResourceName itself throws Resources.NotFoundException if the id is unknown to the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
