/*
 * Wraps the home view-all layout, whose RelativeLayout root holds a carousel with its container
 * and spinner, a scroll view, a recycler container and an included sticky snackbar. bind finds
 * each child under the root in a fixed order and stops at the first one that is absent, naming it
 * in a NullPointerException. The snackbar view is not stored directly: it is passed to
 * StickySnackbarBinding.bind, and that nested binding becomes a field. The root is kept twice, as
 * rootView and as homeViewAllContainer.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synnapps.carouselview.CarouselView;

import org.jw.jwlanguage.R;

public final class HomeViewAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CarouselView carouselView;

  @NonNull
  public final FrameLayout homeViewAllCarouselContainer;

  @NonNull
  public final ProgressBar homeViewAllCarouselContainerSpinner;

  @NonNull
  public final RelativeLayout homeViewAllContainer;

  @NonNull
  public final LinearLayout homeViewAllRecyclerContainer;

  @NonNull
  public final ScrollView homeViewAllScrollView;

  /**
   * Nested binding for the included snackbar layout, built in bind from the view found under the
   * stickySnackbarLayout id.
   */
  @NonNull
  public final StickySnackbarBinding stickySnackbarLayout;

  private HomeViewAllBinding(@NonNull RelativeLayout rootView,
      @NonNull CarouselView carouselView, @NonNull FrameLayout homeViewAllCarouselContainer,
      @NonNull ProgressBar homeViewAllCarouselContainerSpinner,
      @NonNull RelativeLayout homeViewAllContainer,
      @NonNull LinearLayout homeViewAllRecyclerContainer,
      @NonNull ScrollView homeViewAllScrollView,
      @NonNull StickySnackbarBinding stickySnackbarLayout) {
    this.rootView = rootView;
    this.carouselView = carouselView;
    this.homeViewAllCarouselContainer = homeViewAllCarouselContainer;
    this.homeViewAllCarouselContainerSpinner = homeViewAllCarouselContainerSpinner;
    this.homeViewAllContainer = homeViewAllContainer;
    this.homeViewAllRecyclerContainer = homeViewAllRecyclerContainer;
    this.homeViewAllScrollView = homeViewAllScrollView;
    this.stickySnackbarLayout = stickySnackbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    View root = inflater.inflate(R.layout.home_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewAllBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run carousel, carousel container, spinner, recycler container, scroll view and then
    // snackbar, so with several ids missing only the first in that order is reported.
    missingId: {
      id = R.id.carouselView;
      CarouselView carouselView = ViewBindings.findChildViewById(rootView, id);
      if (carouselView == null) {
        break missingId;
      }

      id = R.id.homeViewAllCarouselContainer;
      FrameLayout homeViewAllCarouselContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeViewAllCarouselContainer == null) {
        break missingId;
      }

      id = R.id.homeViewAllCarouselContainerSpinner;
      ProgressBar homeViewAllCarouselContainerSpinner = ViewBindings.findChildViewById(rootView, id);
      if (homeViewAllCarouselContainerSpinner == null) {
        break missingId;
      }

      // The container is the root itself, so there is no lookup and no failure case here, and id
      // keeps the spinner's value.
      RelativeLayout homeViewAllContainer = (RelativeLayout) rootView;

      id = R.id.homeViewAllRecyclerContainer;
      LinearLayout homeViewAllRecyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeViewAllRecyclerContainer == null) {
        break missingId;
      }

      id = R.id.homeViewAllScrollView;
      ScrollView homeViewAllScrollView = ViewBindings.findChildViewById(rootView, id);
      if (homeViewAllScrollView == null) {
        break missingId;
      }

      View stickySnackbarLayout;
      id = R.id.stickySnackbarLayout;
      // The include is found by its own id in the outer layout before its contents are bound.
      stickySnackbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickySnackbarLayout == null) {
        break missingId;
      }
      // Wrapping the included view gives callers typed access to the snackbar's children through
      // this one field.
      StickySnackbarBinding binding_stickySnackbarLayout = StickySnackbarBinding.bind(stickySnackbarLayout);

      // rootView and homeViewAllContainer are passed the same object, so either field reaches the
      // root RelativeLayout.
      return new HomeViewAllBinding((RelativeLayout) rootView, carouselView,
          homeViewAllCarouselContainer, homeViewAllCarouselContainerSpinner, homeViewAllContainer,
          homeViewAllRecyclerContainer, homeViewAllScrollView, binding_stickySnackbarLayout);
    }
    // Reached only through a break, after id has been set to the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
