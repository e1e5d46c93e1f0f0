/*
 * Binds the phrases_presenter screen: a CoordinatorLayout root containing a TabLayout and a
 * ViewPager. inflate builds the layout, and bind finds both children by id in that order. If one
 * is missing, bind throws a NullPointerException that names the first absent view; otherwise the
 * fields give callers direct references to both.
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

public final class PhrasesPresenterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout phrasesTabLayout;

  @NonNull
  public final ViewPager phrasesViewPager;

  private PhrasesPresenterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabLayout phrasesTabLayout, @NonNull ViewPager phrasesViewPager) {
    this.rootView = rootView;
    this.phrasesTabLayout = phrasesTabLayout;
    this.phrasesViewPager = phrasesViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhrasesPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhrasesPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so the same view can be returned and bound. When
    // attachToParent is true it is added to parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.phrases_presenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhrasesPresenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its search so the throw below can report which one failed. With
      // the tab layout missing, id stays R.id.phrasesTabLayout and the pager is never looked up.
      id = R.id.phrasesTabLayout;
      TabLayout phrasesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (phrasesTabLayout == null) {
        break missingId;
      }

      id = R.id.phrasesViewPager;
      ViewPager phrasesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (phrasesViewPager == null) {
        break missingId;
      }

      return new PhrasesPresenterBinding((CoordinatorLayout) rootView, phrasesTabLayout,
          phrasesViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
