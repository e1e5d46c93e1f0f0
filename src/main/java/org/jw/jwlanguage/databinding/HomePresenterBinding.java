/*
 * Exposes the home screen's root CoordinatorLayout together with its TabLayout and ViewPager. Both
 * inflate overloads funnel into bind, which searches the root for the tab layout first and then
 * the pager. The first id that cannot be found is reported by name in a NullPointerException, so a
 * returned binding always holds both views.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.jw.jwlanguage.R;

public final class HomePresenterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout homeTabLayout;

  @NonNull
  public final ViewPager homeViewPager;

  private HomePresenterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabLayout homeTabLayout, @NonNull ViewPager homeViewPager) {
    this.rootView = rootView;
    this.homeTabLayout = homeTabLayout;
    this.homeViewPager = homeViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePresenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-based layout params; addView is then
    // called only when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.home_presenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePresenterBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups sets which id is reported when several are missing; the tab layout
    // is checked before the pager.
    missingId: {
      id = R.id.homeTabLayout;
      TabLayout homeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTabLayout == null) {
        break missingId;
      }

      id = R.id.homeViewPager;
      ViewPager homeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewPager == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or the unchecked cast throws ClassCastException.
      return new HomePresenterBinding((CoordinatorLayout) rootView, homeTabLayout, homeViewPager);
    }
    // id still holds the id whose lookup failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
