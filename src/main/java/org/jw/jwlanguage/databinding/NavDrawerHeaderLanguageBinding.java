/*
 * Wraps the inflated nav_drawer_header_language layout, whose root is a RelativeLayout, and holds
 * no child views. Both inflate overloads lead into bind, which checks for null and casts the root,
 * and getRoot returns that same view.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.jw.jwlanguage.R;

public final class NavDrawerHeaderLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private NavDrawerHeaderLanguageBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerHeaderLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerHeaderLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's own root instead of the parent. When
    // attachToParent is true the view is added by hand below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.nav_drawer_header_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerHeaderLanguageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NavDrawerHeaderLanguageBinding((RelativeLayout) rootView);
  }
}
