/*
 * Binds the sentence_tag_list_item_header layout, giving typed access to its title, description
 * and icon plus the ConstraintLayout root. inflate builds the view tree and defers to bind. bind
 * resolves the three children by id and fails with a NullPointerException naming the first missing
 * one. The root is never looked up: it is cast and stored both as rootView and as
 * sentenceTagViewItemHeaderLayout.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class SentenceTagListItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sentenceTagHeaderDescriptionText;

  @NonNull
  public final ImageView sentenceTagHeaderIcon;

  @NonNull
  public final TextView sentenceTagHeaderTitleText;

  @NonNull
  public final ConstraintLayout sentenceTagViewItemHeaderLayout;

  private SentenceTagListItemHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sentenceTagHeaderDescriptionText,
      @NonNull ImageView sentenceTagHeaderIcon, @NonNull TextView sentenceTagHeaderTitleText,
      @NonNull ConstraintLayout sentenceTagViewItemHeaderLayout) {
    this.rootView = rootView;
    this.sentenceTagHeaderDescriptionText = sentenceTagHeaderDescriptionText;
    this.sentenceTagHeaderIcon = sentenceTagHeaderIcon;
    this.sentenceTagHeaderTitleText = sentenceTagHeaderTitleText;
    this.sentenceTagViewItemHeaderLayout = sentenceTagViewItemHeaderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentenceTagListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no layout params from a parent and must be attached by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentenceTagListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; the parent, when present, only shapes the root's
    // layout params. The explicit addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sentence_tag_list_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentenceTagListItemHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checks run in the order description, icon, title. With the icon and title both absent, the
      // icon's id is the one left in id when the block is exited.
      id = R.id.sentenceTagHeaderDescriptionText;
      TextView sentenceTagHeaderDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (sentenceTagHeaderDescriptionText == null) {
        break missingId;
      }

      id = R.id.sentenceTagHeaderIcon;
      ImageView sentenceTagHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (sentenceTagHeaderIcon == null) {
        break missingId;
      }

      id = R.id.sentenceTagHeaderTitleText;
      TextView sentenceTagHeaderTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sentenceTagHeaderTitleText == null) {
        break missingId;
      }

      // The cast comes after all three lookups succeed, so missing children are always reported
      // first. A root of another type then throws ClassCastException.
      ConstraintLayout sentenceTagViewItemHeaderLayout = (ConstraintLayout) rootView;

      return new SentenceTagListItemHeaderBinding((ConstraintLayout) rootView,
          sentenceTagHeaderDescriptionText, sentenceTagHeaderIcon, sentenceTagHeaderTitleText,
          sentenceTagViewItemHeaderLayout);
    }
    // getResourceName gives the id's full resource name, which is appended to the fixed message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
