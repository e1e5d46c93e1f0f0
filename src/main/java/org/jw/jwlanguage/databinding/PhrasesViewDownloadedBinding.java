/*
 * Binds the phrases_view_downloaded layout: a ConstraintLayout root with content and pill
 * LinearLayouts, a horizontal pill scroll view, a RecyclerView and an EmptyStateView. bind takes
 * the root as the container, then resolves the five children by id in the order they are declared.
 * It stops at the first absent one with a NullPointerException that names it. Every view is kept
 * in a final field, so callers need no further lookups, and the root appears both through getRoot
 * and as phrasesViewDownloadedContainer.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.view.util.EmptyStateView;

public final class PhrasesViewDownloadedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same ConstraintLayout as rootView, since the container is the layout's root; bind takes it
   * by cast and never searches for it.
   */
  @NonNull
  public final ConstraintLayout phrasesViewDownloadedContainer;

  @NonNull
  public final LinearLayout phrasesViewDownloadedContentLayout;

  /**
   * View type from this app's util package. The generic lookup returns it typed, so a child with
   * this id of another type fails with ClassCastException at assignment.
   */
  @NonNull
  public final EmptyStateView phrasesViewDownloadedEmptyStateView;

  @NonNull
  public final LinearLayout phrasesViewDownloadedPillLayout;

  @NonNull
  public final HorizontalScrollView phrasesViewDownloadedPillScrollView;

  @NonNull
  public final RecyclerView phrasesViewDownloadedRecyclerView;

  private PhrasesViewDownloadedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout phrasesViewDownloadedContainer,
      @NonNull LinearLayout phrasesViewDownloadedContentLayout,
      @NonNull EmptyStateView phrasesViewDownloadedEmptyStateView,
      @NonNull LinearLayout phrasesViewDownloadedPillLayout,
      @NonNull HorizontalScrollView phrasesViewDownloadedPillScrollView,
      @NonNull RecyclerView phrasesViewDownloadedRecyclerView) {
    this.rootView = rootView;
    this.phrasesViewDownloadedContainer = phrasesViewDownloadedContainer;
    this.phrasesViewDownloadedContentLayout = phrasesViewDownloadedContentLayout;
    this.phrasesViewDownloadedEmptyStateView = phrasesViewDownloadedEmptyStateView;
    this.phrasesViewDownloadedPillLayout = phrasesViewDownloadedPillLayout;
    this.phrasesViewDownloadedPillScrollView = phrasesViewDownloadedPillScrollView;
    this.phrasesViewDownloadedRecyclerView = phrasesViewDownloadedRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhrasesViewDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhrasesViewDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.phrases_view_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhrasesViewDownloadedBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout throws ClassCastException here, before any child is
    // checked.
    ConstraintLayout phrasesViewDownloadedContainer = (ConstraintLayout) rootView;

    // Each step writes id and then searches, so the throw reports the step that stopped the block.
    // For example, if the content and empty-state views are present but the pill layout is
    // missing, id ends at R.id.phrasesViewDownloadedPillLayout and the later views are not
    // searched.
    int id;
    missingId: {
      id = R.id.phrasesViewDownloadedContentLayout;
      LinearLayout phrasesViewDownloadedContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (phrasesViewDownloadedContentLayout == null) {
        break missingId;
      }

      id = R.id.phrasesViewDownloadedEmptyStateView;
      EmptyStateView phrasesViewDownloadedEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (phrasesViewDownloadedEmptyStateView == null) {
        break missingId;
      }

      id = R.id.phrasesViewDownloadedPillLayout;
      LinearLayout phrasesViewDownloadedPillLayout = ViewBindings.findChildViewById(rootView, id);
      if (phrasesViewDownloadedPillLayout == null) {
        break missingId;
      }

      id = R.id.phrasesViewDownloadedPillScrollView;
      HorizontalScrollView phrasesViewDownloadedPillScrollView = ViewBindings.findChildViewById(rootView, id);
      if (phrasesViewDownloadedPillScrollView == null) {
        break missingId;
      }

      id = R.id.phrasesViewDownloadedRecyclerView;
      RecyclerView phrasesViewDownloadedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (phrasesViewDownloadedRecyclerView == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter and also passed as the container, so two
      // fields hold one object.
      return new PhrasesViewDownloadedBinding((ConstraintLayout) rootView,
          phrasesViewDownloadedContainer, phrasesViewDownloadedContentLayout,
          phrasesViewDownloadedEmptyStateView, phrasesViewDownloadedPillLayout,
          phrasesViewDownloadedPillScrollView, phrasesViewDownloadedRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
