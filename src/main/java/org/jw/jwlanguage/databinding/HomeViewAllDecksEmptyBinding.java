/*
 * Binds the empty-state layout for the deck list on the view-all screen: a ConstraintLayout root
 * with a title TextView and an empty-state TextView. bind reuses the root as the
 * homeViewAllEmptyDecks field and looks up the two texts by id. A missing text produces a
 * NullPointerException naming its id, so a built instance always has both texts set.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class HomeViewAllDecksEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: the layout's root carries this id, so no child search is made for it.
   */
  @NonNull
  public final ConstraintLayout homeViewAllEmptyDecks;

  @NonNull
  public final TextView homeViewAllEmptyDecksEmptyStateText;

  @NonNull
  public final TextView homeViewAllEmptyDecksTitleText;

  private HomeViewAllDecksEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeViewAllEmptyDecks,
      @NonNull TextView homeViewAllEmptyDecksEmptyStateText,
      @NonNull TextView homeViewAllEmptyDecksTitleText) {
    this.rootView = rootView;
    this.homeViewAllEmptyDecks = homeViewAllEmptyDecks;
    this.homeViewAllEmptyDecksEmptyStateText = homeViewAllEmptyDecksEmptyStateText;
    this.homeViewAllEmptyDecksTitleText = homeViewAllEmptyDecksTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewAllDecksEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewAllDecksEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_view_all_decks_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewAllDecksEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any break can happen, so id is always assigned by a lookup before
      // the failure path reads it.
      ConstraintLayout homeViewAllEmptyDecks = (ConstraintLayout) rootView;

      // The empty-state text is checked before the title, so when both are missing only the
      // empty-state id is reported.
      id = R.id.homeViewAllEmptyDecksEmptyStateText;
      TextView homeViewAllEmptyDecksEmptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (homeViewAllEmptyDecksEmptyStateText == null) {
        break missingId;
      }

      id = R.id.homeViewAllEmptyDecksTitleText;
      TextView homeViewAllEmptyDecksTitleText = ViewBindings.findChildViewById(rootView, id);
      if (homeViewAllEmptyDecksTitleText == null) {
        break missingId;
      }

      // The root appears twice here, once as rootView and once as homeViewAllEmptyDecks; a root
      // that is not a ConstraintLayout throws ClassCastException at the first cast.
      return new HomeViewAllDecksEmptyBinding((ConstraintLayout) rootView, homeViewAllEmptyDecks,
          homeViewAllEmptyDecksEmptyStateText, homeViewAllEmptyDecksTitleText);
    }
    // The resource name of the failed id, in package:type/entry form, becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
