/*
 * Binds the nav_drawer_header_navigation layout and keeps only its RelativeLayout root. inflate
 * and bind both end in the same null check and cast, and getRoot returns that view.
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

public final class NavDrawerHeaderNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private NavDrawerHeaderNavigationBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerHeaderNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerHeaderNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters for the inflated root here; the
    // view joins the parent only through addView below.
    View root = inflater.inflate(R.layout.nav_drawer_header_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerHeaderNavigationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with a ClassCastException rather than at the null
    // check above.
    return new NavDrawerHeaderNavigationBinding((RelativeLayout) rootView);
  }
}
