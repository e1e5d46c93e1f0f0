/*
 * Binds the nav_drawer_header_language_button_up layout: a RelativeLayout root with an up
 * ImageButton and an included text child. The text child is wrapped in a nested
 * NavDrawerHeaderLanguageTextBinding. Every path, whether inflate or a direct bind, resolves both
 * children by id, and a missing one causes a NullPointerException that carries its resource name.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class NavDrawerHeaderLanguageButtonUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton navHeaderLanguageButtonUp;

  /**
   * Nested binding over the included text child; its bind casts that child to TextView, so the
   * included view must be a TextView.
   */
  @NonNull
  public final NavDrawerHeaderLanguageTextBinding navHeaderLanguageText;

  private NavDrawerHeaderLanguageButtonUpBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton navHeaderLanguageButtonUp,
      @NonNull NavDrawerHeaderLanguageTextBinding navHeaderLanguageText) {
    this.rootView = rootView;
    this.navHeaderLanguageButtonUp = navHeaderLanguageButtonUp;
    this.navHeaderLanguageText = navHeaderLanguageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerHeaderLanguageButtonUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerHeaderLanguageButtonUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_drawer_header_language_button_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerHeaderLanguageButtonUpBinding bind(@NonNull View rootView) {
    int id;
    // The button is searched first and the text child second, and id always holds the one being
    // searched. If both are absent, the message names only nav_header_language_button_up, because
    // the block stops at the first break.
    missingId: {
      id = R.id.nav_header_language_button_up;
      ImageButton navHeaderLanguageButtonUp = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderLanguageButtonUp == null) {
        break missingId;
      }

      id = R.id.nav_header_language_text;
      View navHeaderLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderLanguageText == null) {
        break missingId;
      }
      NavDrawerHeaderLanguageTextBinding binding_navHeaderLanguageText = NavDrawerHeaderLanguageTextBinding.bind(navHeaderLanguageText);

      return new NavDrawerHeaderLanguageButtonUpBinding((RelativeLayout) rootView,
          navHeaderLanguageButtonUp, binding_navHeaderLanguageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
