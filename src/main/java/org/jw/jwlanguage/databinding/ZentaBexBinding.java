/*
 * Binds the audio_sequence layout to typed fields that one pass of lookups fills. Either inflate
 * overload builds the layout and hands its root to bind. bind finds each child by id, casts the
 * root to ConstraintLayout, and throws a NullPointerException naming the first id it cannot find,
 * so a binding it returns has no null field.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.apmem.tools.layouts.FlowLayout;
import org.jw.jwlanguage.R;

public final class ZentaBexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView zentaBexDeleteIcon;

  @NonNull
  public final FlowLayout zentaBexItemContainer;

  @NonNull
  public final AppCompatRadioButton zentaBexRadioButton;

  private ZentaBexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView zentaBexDeleteIcon,
      @NonNull FlowLayout zentaBexItemContainer,
      @NonNull AppCompatRadioButton zentaBexRadioButton) {
    this.rootView = rootView;
    this.zentaBexDeleteIcon = zentaBexDeleteIcon;
    this.zentaBexItemContainer = zentaBexItemContainer;
    this.zentaBexRadioButton = zentaBexRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZentaBexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZentaBexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lets the inflater build layout parameters for the root; the lines below do the
    // attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.audio_sequence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZentaBexBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. A null result breaks to the error path with id still set to
    // the failing view's id.
    missingId: {
      id = R.id.zentaBexDeleteIcon;
      ImageView zentaBexDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (zentaBexDeleteIcon == null) {
        break missingId;
      }

      id = R.id.zentaBexItemContainer;
      FlowLayout zentaBexItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (zentaBexItemContainer == null) {
        break missingId;
      }

      id = R.id.zentaBexRadioButton;
      AppCompatRadioButton zentaBexRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (zentaBexRadioButton == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws a ClassCastException
      // here, after all three children were found.
      return new ZentaBexBinding((ConstraintLayout) rootView, zentaBexDeleteIcon,
          zentaBexItemContainer, zentaBexRadioButton);
    }
    // Example: if zentaBexRadioButton is absent, id is R.id.zentaBexRadioButton and the message
    // ends with its full resource name, of the form package:id/zentaBexRadioButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
