/*
 * Gives typed access to the start_new_activity_toolbar layout: its root ConstraintLayout, the
 * start button, and the text toggle layout with its two images. inflate builds the hierarchy
 * without attaching, adds it to the parent when asked, then calls bind. bind looks up each
 * required child by id and fails with the resource name of the first one missing.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.jw.jwlanguage.R;

public final class StartNewActivityToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton startNewActivityButton;

  @NonNull
  public final ConstraintLayout startNewActivityToolbar;

  @NonNull
  public final LinearLayout textToggleLayout;

  @NonNull
  public final ImageView textToggleNoText;

  @NonNull
  public final ImageView textToggleText;

  private StartNewActivityToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton startNewActivityButton,
      @NonNull ConstraintLayout startNewActivityToolbar, @NonNull LinearLayout textToggleLayout,
      @NonNull ImageView textToggleNoText, @NonNull ImageView textToggleText) {
    this.rootView = rootView;
    this.startNewActivityButton = startNewActivityButton;
    this.startNewActivityToolbar = startNewActivityToolbar;
    this.textToggleLayout = textToggleLayout;
    this.textToggleNoText = textToggleNoText;
    this.textToggleText = textToggleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartNewActivityToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartNewActivityToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the toolbar root rather than the parent; a true
    // attachToParent then needs a non-null parent for addView.
    final View root = inflater.inflate(R.layout.start_new_activity_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartNewActivityToolbarBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up, for the error message if it is missing
    int id;
    // The labelled block lets any failed lookup break out with id still holding the id that was
    // missing; only a complete set of views reaches the return inside the block.
    missingId: {
      id = R.id.startNewActivityButton;
      MaterialButton startNewActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (startNewActivityButton == null) {
        break missingId;
      }

      // The toolbar field is the root itself, so it needs no lookup and refers to the same view as
      // rootView; a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout startNewActivityToolbar = (ConstraintLayout) rootView;

      id = R.id.textToggleLayout;
      LinearLayout textToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (textToggleLayout == null) {
        break missingId;
      }

      id = R.id.textToggleNoText;
      ImageView textToggleNoText = ViewBindings.findChildViewById(rootView, id);
      if (textToggleNoText == null) {
        break missingId;
      }

      id = R.id.textToggleText;
      ImageView textToggleText = ViewBindings.findChildViewById(rootView, id);
      if (textToggleText == null) {
        break missingId;
      }

      return new StartNewActivityToolbarBinding((ConstraintLayout) rootView, startNewActivityButton,
          startNewActivityToolbar, textToggleLayout, textToggleNoText, textToggleText);
    }
    // getResourceName converts the numeric id into its package:type/name form so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
