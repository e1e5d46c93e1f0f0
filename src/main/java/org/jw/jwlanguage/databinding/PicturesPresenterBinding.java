/*
 * Binds the pictures_presenter screen: a CoordinatorLayout root with a TabLayout and a ViewPager,
 * the same shape as the phrases presenter binding. inflate builds the view, and bind resolves both
 * children by id, tab layout first. It throws a NullPointerException naming the first one that is
 * missing.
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

public final class PicturesPresenterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout picturesTabLayout;

  @NonNull
  public final ViewPager picturesViewPager;

  private PicturesPresenterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabLayout picturesTabLayout, @NonNull ViewPager picturesViewPager) {
    this.rootView = rootView;
    this.picturesTabLayout = picturesTabLayout;
    this.picturesViewPager = picturesViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicturesPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicturesPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pictures_presenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicturesPresenterBinding bind(@NonNull View rootView) {
    // id is reassigned before each search, so on a break it names the view that was missing. If
    // only the ViewPager is absent, id is R.id.picturesViewPager when the throw runs.
    int id;
    missingId: {
      id = R.id.picturesTabLayout;
      TabLayout picturesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (picturesTabLayout == null) {
        break missingId;
      }

      id = R.id.picturesViewPager;
      ViewPager picturesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (picturesViewPager == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a wrong root type would be.
      return new PicturesPresenterBinding((CoordinatorLayout) rootView, picturesTabLayout,
          picturesViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
