/*
 * Binds the audio_sequence_editor layout to typed public fields for its add-item controls, list,
 * divider and buttons. Callers either inflate the layout or pass an existing root to bind. bind
 * finds each of the eight children by id in a fixed order, and then either returns a complete
 * binding or throws a NullPointerException naming the first missing id. The fields are final and
 * set once by the private constructor, so they always refer to views of one inflated tree.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.jw.jwlanguage.R;

public final class ZentaBexEditorBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it stays private and is exposed through getRoot with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout zentaBexItemsAddItemButtonLayout;

  @NonNull
  public final ImageButton zentaBexItemsAddItemIcon;

  @NonNull
  public final ConstraintLayout zentaBexItemsAddItemLayout;

  @NonNull
  public final TextView zentaBexItemsAddItemText;

  @NonNull
  public final MaterialButton zentaBexItemsCancelButton;

  @NonNull
  public final ImageView zentaBexItemsDivider;

  @NonNull
  public final RecyclerView zentaBexItemsRecyclerView;

  @NonNull
  public final MaterialButton zentaBexItemsSaveButton;

  /**
   * Reached only from bind. The two MaterialButton parameters share a type, as do the two child
   * ConstraintLayout parameters, so swapping either pair in the call would compile yet bind cancel
   * to save or one layout to the other.
   */
  private ZentaBexEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout zentaBexItemsAddItemButtonLayout,
      @NonNull ImageButton zentaBexItemsAddItemIcon,
      @NonNull ConstraintLayout zentaBexItemsAddItemLayout,
      @NonNull TextView zentaBexItemsAddItemText,
      @NonNull MaterialButton zentaBexItemsCancelButton,
      @NonNull ImageView zentaBexItemsDivider,
      @NonNull RecyclerView zentaBexItemsRecyclerView,
      @NonNull MaterialButton zentaBexItemsSaveButton) {
    this.rootView = rootView;
    this.zentaBexItemsAddItemButtonLayout = zentaBexItemsAddItemButtonLayout;
    this.zentaBexItemsAddItemIcon = zentaBexItemsAddItemIcon;
    this.zentaBexItemsAddItemLayout = zentaBexItemsAddItemLayout;
    this.zentaBexItemsAddItemText = zentaBexItemsAddItemText;
    this.zentaBexItemsCancelButton = zentaBexItemsCancelButton;
    this.zentaBexItemsDivider = zentaBexItemsDivider;
    this.zentaBexItemsRecyclerView = zentaBexItemsRecyclerView;
    this.zentaBexItemsSaveButton = zentaBexItemsSaveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for no parent and no attachment; the caller places getRoot() into a view tree itself.
   */
  @NonNull
  public static ZentaBexEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZentaBexEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. The real attach is the addView below, which
    // throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.audio_sequence_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZentaBexEditorBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path can name the one that failed.
    int id;
    // Each null lookup breaks out to the code after this block. Reaching the return means all
    // eight views were found.
    missingId: {
      id = R.id.zentaBexItemsAddItemButtonLayout;
      // findChildViewById yields null when no descendant has the id. A view with the id but of
      // another class fails the assignment cast with a ClassCastException instead.
      ConstraintLayout zentaBexItemsAddItemButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (zentaBexItemsAddItemButtonLayout == null) {
        break missingId;
      }

      id = R.id.zentaBexItemsAddItemIcon;
      ImageButton zentaBexItemsAddItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (zentaBexItemsAddItemIcon == null) {
        break missingId;
      }

      id = R.id.zentaBexItemsAddItemLayout;
      ConstraintLayout zentaBexItemsAddItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (zentaBexItemsAddItemLayout == null) {
        break missingId;
      }

      id = R.id.zentaBexItemsAddItemText;
      TextView zentaBexItemsAddItemText = ViewBindings.findChildViewById(rootView, id);
      if (zentaBexItemsAddItemText == null) {
        break missingId;
      }

      id = R.id.zentaBexItemsCancelButton;
      MaterialButton zentaBexItemsCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (zentaBexItemsCancelButton == null) {
        break missingId;
      }

      id = R.id.zentaBexItemsDivider;
      ImageView zentaBexItemsDivider = ViewBindings.findChildViewById(rootView, id);
      if (zentaBexItemsDivider == null) {
        break missingId;
      }

      id = R.id.zentaBexItemsRecyclerView;
      RecyclerView zentaBexItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (zentaBexItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.zentaBexItemsSaveButton;
      MaterialButton zentaBexItemsSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (zentaBexItemsSaveButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a root of a different class
      // throws a ClassCastException here.
      return new ZentaBexEditorBinding((ConstraintLayout) rootView,
          zentaBexItemsAddItemButtonLayout, zentaBexItemsAddItemIcon,
          zentaBexItemsAddItemLayout, zentaBexItemsAddItemText,
          zentaBexItemsCancelButton, zentaBexItemsDivider, zentaBexItemsRecyclerView,
          zentaBexItemsSaveButton);
    }
    // Example: if zentaBexItemsSaveButton is the only missing view, the seven earlier lookups pass
    // and id stays R.id.zentaBexItemsSaveButton. The message then ends with a name of the form
    // package:id/zentaBexItemsSaveButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
