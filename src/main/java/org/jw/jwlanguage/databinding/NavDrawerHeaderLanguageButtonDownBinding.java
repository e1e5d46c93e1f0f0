/*
 * Binds the nav_drawer_header_language_button_down layout: a RelativeLayout root holding a down
 * ImageButton and an included text view, which gets its own NavDrawerHeaderLanguageTextBinding.
 * inflate builds the view and hands it to bind. bind looks up each required child by id and throws
 * a NullPointerException naming the first one that is absent.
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

public final class NavDrawerHeaderLanguageButtonDownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton navHeaderLanguageButtonDown;

  /**
   * Nested binding whose root is the TextView found under nav_header_language_text, built by
   * NavDrawerHeaderLanguageTextBinding.bind.
   */
  @NonNull
  public final NavDrawerHeaderLanguageTextBinding navHeaderLanguageText;

  private NavDrawerHeaderLanguageButtonDownBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton navHeaderLanguageButtonDown,
      @NonNull NavDrawerHeaderLanguageTextBinding navHeaderLanguageText) {
    this.rootView = rootView;
    this.navHeaderLanguageButtonDown = navHeaderLanguageButtonDown;
    this.navHeaderLanguageText = navHeaderLanguageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerHeaderLanguageButtonDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerHeaderLanguageButtonDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_drawer_header_language_button_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerHeaderLanguageButtonDownBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the id that
    // was not found. For example, a missing text child leaves id at R.id.nav_header_language_text,
    // and the message ends with that id's full resource name.
    missingId: {
      id = R.id.nav_header_language_button_down;
      ImageButton navHeaderLanguageButtonDown = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderLanguageButtonDown == null) {
        break missingId;
      }

      id = R.id.nav_header_language_text;
      View navHeaderLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderLanguageText == null) {
        break missingId;
      }
      NavDrawerHeaderLanguageTextBinding binding_navHeaderLanguageText = NavDrawerHeaderLanguageTextBinding.bind(navHeaderLanguageText);

      return new NavDrawerHeaderLanguageButtonDownBinding((RelativeLayout) rootView,
          navHeaderLanguageButtonDown, binding_navHeaderLanguageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
