/*
 * Exposes the home downloaded view: a RelativeLayout root holding a RecyclerView, an
 * EmptyStateView, a LinearLayout and an included sticky snackbar. Both inflate overloads end in
 * bind, which checks each child by id in a fixed order and throws a NullPointerException naming
 * the first missing one. The root doubles as the container field, and the snackbar view is wrapped
 * in its own StickySnackbarBinding, so callers reach it through a nested binding rather than a raw
 * view.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.view.util.EmptyStateView;

public final class HomeViewDownloadedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView homeDownloadedRecyclerView;

  /**
   * Refers to the root itself rather than a child, matching rootView.
   */
  @NonNull
  public final RelativeLayout homeViewDownloadedContainer;

  /**
   * EmptyStateView is a class from this app's view.util package, found by id like the platform
   * widgets.
   */
  @NonNull
  public final EmptyStateView homeViewDownloadedEmptyStateView;

  @NonNull
  public final LinearLayout homeViewDownloadedLayout;

  @NonNull
  public final StickySnackbarBinding stickySnackbarLayout;

  private HomeViewDownloadedBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView homeDownloadedRecyclerView,
      @NonNull RelativeLayout homeViewDownloadedContainer,
      @NonNull EmptyStateView homeViewDownloadedEmptyStateView,
      @NonNull LinearLayout homeViewDownloadedLayout,
      @NonNull StickySnackbarBinding stickySnackbarLayout) {
    this.rootView = rootView;
    this.homeDownloadedRecyclerView = homeDownloadedRecyclerView;
    this.homeViewDownloadedContainer = homeViewDownloadedContainer;
    this.homeViewDownloadedEmptyStateView = homeViewDownloadedEmptyStateView;
    this.homeViewDownloadedLayout = homeViewDownloadedLayout;
    this.stickySnackbarLayout = stickySnackbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout's own root for bind, and the parent is used
    // only for layout params; a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.home_view_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewDownloadedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The recycler is looked up first, so it is the one reported if the root has none of the
      // expected children.
      id = R.id.homeDownloadedRecyclerView;
      RecyclerView homeDownloadedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeDownloadedRecyclerView == null) {
        break missingId;
      }

      // Taking the container from the root needs no lookup, so no break can occur here and id
      // still names the recycler.
      RelativeLayout homeViewDownloadedContainer = (RelativeLayout) rootView;

      id = R.id.homeViewDownloadedEmptyStateView;
      EmptyStateView homeViewDownloadedEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (homeViewDownloadedEmptyStateView == null) {
        break missingId;
      }

      id = R.id.homeViewDownloadedLayout;
      LinearLayout homeViewDownloadedLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeViewDownloadedLayout == null) {
        break missingId;
      }

      View stickySnackbarLayout;
      id = R.id.stickySnackbarLayout;
      // The included layout's root view is found by its include id, and only then are its contents
      // bound.
      stickySnackbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickySnackbarLayout == null) {
        break missingId;
      }
      // The nested bind receives only the included subtree, so its children resolve against that
      // view rather than the whole screen.
      StickySnackbarBinding binding_stickySnackbarLayout = StickySnackbarBinding.bind(stickySnackbarLayout);

      // The cast fails with ClassCastException for a root that is not a RelativeLayout, before any
      // view is stored.
      return new HomeViewDownloadedBinding((RelativeLayout) rootView, homeDownloadedRecyclerView,
          homeViewDownloadedContainer, homeViewDownloadedEmptyStateView, homeViewDownloadedLayout,
          binding_stickySnackbarLayout);
    }
    // Every break leaves id set to the lookup that just failed, which is the view named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
