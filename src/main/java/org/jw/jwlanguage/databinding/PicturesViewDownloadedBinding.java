/*
 * Wraps the pictures_view_downloaded layout: a ConstraintLayout root that doubles as
 * picturesViewDownloadedContainer, with a RecyclerView, a LinearLayout content area and an
 * EmptyStateView beneath it. The inflate overloads inflate the layout and hand the result to bind.
 * bind resolves the three children in a fixed order and throws a NullPointerException carrying the
 * first missing ID's resource name.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.view.util.EmptyStateView;

public final class PicturesViewDownloadedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView picturesRecyclerViewDownloaded;

  /**
   * Holds the same object as rootView; no lookup is done for it.
   */
  @NonNull
  public final ConstraintLayout picturesViewDownloadedContainer;

  @NonNull
  public final LinearLayout picturesViewDownloadedContentLayout;

  @NonNull
  public final EmptyStateView picturesViewDownloadedEmptyStateView;

  private PicturesViewDownloadedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView picturesRecyclerViewDownloaded,
      @NonNull ConstraintLayout picturesViewDownloadedContainer,
      @NonNull LinearLayout picturesViewDownloadedContentLayout,
      @NonNull EmptyStateView picturesViewDownloadedEmptyStateView) {
    this.rootView = rootView;
    this.picturesRecyclerViewDownloaded = picturesRecyclerViewDownloaded;
    this.picturesViewDownloadedContainer = picturesViewDownloadedContainer;
    this.picturesViewDownloadedContentLayout = picturesViewDownloadedContentLayout;
    this.picturesViewDownloadedEmptyStateView = picturesViewDownloadedEmptyStateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicturesViewDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicturesViewDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout params. When attachToParent is true,
    // parent.addView attaches the view, so a null parent is not allowed in that case.
    View root = inflater.inflate(R.layout.pictures_view_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicturesViewDownloadedBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so after a break it names exactly the view that came
    // back null. Checks run recycler, then content layout, then empty-state view, and the earliest
    // missing one is the one reported.
    missingId: {
      id = R.id.picturesRecyclerViewDownloaded;
      RecyclerView picturesRecyclerViewDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (picturesRecyclerViewDownloaded == null) {
        break missingId;
      }

      // The cast comes after the recycler lookup. So a missing recycler is reported through the
      // missing-ID exception before a wrong root type can raise ClassCastException.
      ConstraintLayout picturesViewDownloadedContainer = (ConstraintLayout) rootView;

      id = R.id.picturesViewDownloadedContentLayout;
      LinearLayout picturesViewDownloadedContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (picturesViewDownloadedContentLayout == null) {
        break missingId;
      }

      id = R.id.picturesViewDownloadedEmptyStateView;
      EmptyStateView picturesViewDownloadedEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (picturesViewDownloadedEmptyStateView == null) {
        break missingId;
      }

      return new PicturesViewDownloadedBinding((ConstraintLayout) rootView,
          picturesRecyclerViewDownloaded, picturesViewDownloadedContainer,
          picturesViewDownloadedContentLayout, picturesViewDownloadedEmptyStateView);
    }
    // getResourceName yields the package:id/entry name of the failing ID, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
