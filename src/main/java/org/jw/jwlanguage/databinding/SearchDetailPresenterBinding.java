/*
 * Binds the search_detail_presenter layout: a CoordinatorLayout root, also exposed as
 * searchDetailPresenterContainer, and a RecyclerView found under the ID
 * search_detail_recycler_view. The inflate overloads create the view tree and pass it to bind.
 * bind casts the root, finds the RecyclerView and throws with that ID's resource name if it is
 * absent.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class SearchDetailPresenterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout searchDetailPresenterContainer;

  @NonNull
  public final RecyclerView searchDetailRecyclerView;

  private SearchDetailPresenterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout searchDetailPresenterContainer,
      @NonNull RecyclerView searchDetailRecyclerView) {
    this.rootView = rootView;
    this.searchDetailPresenterContainer = searchDetailPresenterContainer;
    this.searchDetailRecyclerView = searchDetailRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDetailPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDetailPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the addView below does, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_detail_presenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDetailPresenterBinding bind(@NonNull View rootView) {
    // This cast runs before the lookup, so a root that is not a CoordinatorLayout fails with
    // ClassCastException rather than a missing-ID error.
    CoordinatorLayout searchDetailPresenterContainer = (CoordinatorLayout) rootView;

    int id;
    // Only one lookup is made, so after a break id can only be the RecyclerView's ID.
    missingId: {
      id = R.id.search_detail_recycler_view;
      RecyclerView searchDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchDetailRecyclerView == null) {
        break missingId;
      }

      return new SearchDetailPresenterBinding((CoordinatorLayout) rootView,
          searchDetailPresenterContainer, searchDetailRecyclerView);
    }
    // Puts the full package:id/entry name of the missing ID into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
