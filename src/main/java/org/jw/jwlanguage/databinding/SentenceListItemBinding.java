/*
 * Holds typed references to the views of the sentence_list_item layout: an icon, primary and
 * secondary text views, and the linear layout around the text. Either inflate overload builds the
 * layout and hands its root to bind. bind looks up each child by id once and throws if one is
 * absent. The root is stored twice, as rootView and as sentenceItemLayout, so both fields always
 * point to the same ConstraintLayout.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class SentenceListItemBinding implements ViewBinding {
  /**
   * Backs getRoot and is set from the same view as sentenceItemLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sentenceItemIcon;

  @NonNull
  public final ConstraintLayout sentenceItemLayout;

  @NonNull
  public final TextView sentenceItemPrimaryText;

  @NonNull
  public final TextView sentenceItemSecondaryText;

  @NonNull
  public final LinearLayout sentenceItemTextLayout;

  private SentenceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sentenceItemIcon, @NonNull ConstraintLayout sentenceItemLayout,
      @NonNull TextView sentenceItemPrimaryText, @NonNull TextView sentenceItemSecondaryText,
      @NonNull LinearLayout sentenceItemTextLayout) {
    this.rootView = rootView;
    this.sentenceItemIcon = sentenceItemIcon;
    this.sentenceItemLayout = sentenceItemLayout;
    this.sentenceItemPrimaryText = sentenceItemPrimaryText;
    this.sentenceItemSecondaryText = sentenceItemSecondaryText;
    this.sentenceItemTextLayout = sentenceItemTextLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentenceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a parent and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentenceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root. Attaching
    // is done by hand below, so parent must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.sentence_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentenceListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it names the first absent child in
      // this lookup order.
      id = R.id.sentenceItemIcon;
      ImageView sentenceItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (sentenceItemIcon == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it needs no null check. Because this cast comes before
      // the text lookups, a root that is not a ConstraintLayout throws ClassCastException even if
      // a later child is also missing.
      ConstraintLayout sentenceItemLayout = (ConstraintLayout) rootView;

      id = R.id.sentenceItemPrimaryText;
      TextView sentenceItemPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (sentenceItemPrimaryText == null) {
        break missingId;
      }

      id = R.id.sentenceItemSecondaryText;
      TextView sentenceItemSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (sentenceItemSecondaryText == null) {
        break missingId;
      }

      id = R.id.sentenceItemTextLayout;
      LinearLayout sentenceItemTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (sentenceItemTextLayout == null) {
        break missingId;
      }

      return new SentenceListItemBinding((ConstraintLayout) rootView, sentenceItemIcon,
          sentenceItemLayout, sentenceItemPrimaryText, sentenceItemSecondaryText,
          sentenceItemTextLayout);
    }
    // Turns the stored numeric id into its resource name for the message. For example, with no
    // primary text view present, id still holds R.id.sentenceItemPrimaryText and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
