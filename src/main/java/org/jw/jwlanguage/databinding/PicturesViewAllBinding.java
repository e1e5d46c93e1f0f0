/*
 * Holds typed references to the views of the pictures_view_all layout: a LinearLayout root, which
 * also fills picturesViewAllContainer, plus a nested LinearLayout and a NestedScrollView. Both
 * inflate overloads end in bind. bind looks up each child by ID and either builds the binding or
 * throws, naming the first ID it could not find.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class PicturesViewAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root view to LinearLayout for both fields.
   */
  @NonNull
  public final LinearLayout picturesViewAllContainer;

  @NonNull
  public final LinearLayout picturesViewAllRecyclerContainer;

  @NonNull
  public final NestedScrollView picturesViewAllScrollView;

  private PicturesViewAllBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout picturesViewAllContainer,
      @NonNull LinearLayout picturesViewAllRecyclerContainer,
      @NonNull NestedScrollView picturesViewAllScrollView) {
    this.rootView = rootView;
    this.picturesViewAllContainer = picturesViewAllContainer;
    this.picturesViewAllRecyclerContainer = picturesViewAllRecyclerContainer;
    this.picturesViewAllScrollView = picturesViewAllScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicturesViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicturesViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view but still lets parent supply layout
    // params. Attaching is done by hand below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.pictures_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicturesViewAllBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here, before any child lookup
    // runs.
    LinearLayout picturesViewAllContainer = (LinearLayout) rootView;

    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id holding the ID that
    // was not found. Because the recycler container is looked up first, its ID is the one reported
    // when both views are absent.
    missingId: {
      id = R.id.picturesViewAllRecyclerContainer;
      LinearLayout picturesViewAllRecyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (picturesViewAllRecyclerContainer == null) {
        break missingId;
      }

      id = R.id.picturesViewAllScrollView;
      NestedScrollView picturesViewAllScrollView = ViewBindings.findChildViewById(rootView, id);
      if (picturesViewAllScrollView == null) {
        break missingId;
      }

      return new PicturesViewAllBinding((LinearLayout) rootView, picturesViewAllContainer,
          picturesViewAllRecyclerContainer, picturesViewAllScrollView);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/entry, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
