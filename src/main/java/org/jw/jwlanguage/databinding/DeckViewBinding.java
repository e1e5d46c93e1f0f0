/*
 * Binds deck_view, a CoordinatorLayout root containing an empty state view, a LinearLayout and an
 * included layout that is bound through DocumentRecyclerBinding. bind finds the first two children
 * by id, then finds the included view and delegates to DocumentRecyclerBinding.bind for the views
 * inside it. Finally it uses the root itself as deckViewContainer. A missing id at this level
 * throws here, while failures inside the nested bind come from that class.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.view.util.EmptyStateView;

public final class DeckViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EmptyStateView deckEmptyStateView;

  @NonNull
  public final LinearLayout deckRecyclerLayout;

  /**
   * A nested binding rather than a view. Its own fields reach the views inside the included
   * layout, and its root is the view found under deck_recycler_view.
   */
  @NonNull
  public final DocumentRecyclerBinding deckRecyclerView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout deckViewContainer;

  private DeckViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmptyStateView deckEmptyStateView, @NonNull LinearLayout deckRecyclerLayout,
      @NonNull DocumentRecyclerBinding deckRecyclerView,
      @NonNull CoordinatorLayout deckViewContainer) {
    this.rootView = rootView;
    this.deckEmptyStateView = deckEmptyStateView;
    this.deckRecyclerLayout = deckRecyclerLayout;
    this.deckRecyclerView = deckRecyclerView;
    this.deckViewContainer = deckViewContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeckViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeckViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deck_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeckViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deckEmptyStateView;
      EmptyStateView deckEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (deckEmptyStateView == null) {
        break missingId;
      }

      id = R.id.deckRecyclerLayout;
      LinearLayout deckRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (deckRecyclerLayout == null) {
        break missingId;
      }

      id = R.id.deck_recycler_view;
      // Found as a plain View because only the nested binding below reads its contents.
      View deckRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deckRecyclerView == null) {
        break missingId;
      }
      // Runs only after the included view was found. Any exception from
      // DocumentRecyclerBinding.bind passes through unchanged and is not turned into this class's
      // missing-view message.
      DocumentRecyclerBinding binding_deckRecyclerView = DocumentRecyclerBinding.bind(deckRecyclerView);

      // The root doubles as deckViewContainer. The cast throws ClassCastException if the root is
      // not a CoordinatorLayout.
      CoordinatorLayout deckViewContainer = (CoordinatorLayout) rootView;

      return new DeckViewBinding((CoordinatorLayout) rootView, deckEmptyStateView,
          deckRecyclerLayout, binding_deckRecyclerView, deckViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
