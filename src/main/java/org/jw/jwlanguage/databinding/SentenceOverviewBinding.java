/*
 * Binds the sentence_overview layout: a title, a description, a guidance text and an icon inside a
 * ConstraintLayout root. Inflating always goes through bind, which fetches each child by id in a
 * fixed order. It stops with a NullPointerException naming the first child it cannot find. The
 * root is stored both as rootView for getRoot and as sentenceOverviewLayout, and the two refer to
 * the same object.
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

public final class SentenceOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sentenceOverviewDescriptionText;

  @NonNull
  public final TextView sentenceOverviewGuidanceText;

  @NonNull
  public final ImageView sentenceOverviewIcon;

  @NonNull
  public final ConstraintLayout sentenceOverviewLayout;

  @NonNull
  public final TextView sentenceOverviewTitleText;

  private SentenceOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sentenceOverviewDescriptionText,
      @NonNull TextView sentenceOverviewGuidanceText, @NonNull ImageView sentenceOverviewIcon,
      @NonNull ConstraintLayout sentenceOverviewLayout, @NonNull TextView sentenceOverviewTitleText) {
    this.rootView = rootView;
    this.sentenceOverviewDescriptionText = sentenceOverviewDescriptionText;
    this.sentenceOverviewGuidanceText = sentenceOverviewGuidanceText;
    this.sentenceOverviewIcon = sentenceOverviewIcon;
    this.sentenceOverviewLayout = sentenceOverviewLayout;
    this.sentenceOverviewTitleText = sentenceOverviewTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentenceOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentenceOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards still applies the parent's
    // layout params while this method does the attaching itself. When attachToParent is true, a
    // null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.sentence_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentenceOverviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookup order is description, guidance, icon, then title. id is overwritten before each
      // lookup, so after a break it names the child that was missing.
      id = R.id.sentenceOverviewDescriptionText;
      TextView sentenceOverviewDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (sentenceOverviewDescriptionText == null) {
        break missingId;
      }

      id = R.id.sentenceOverviewGuidanceText;
      TextView sentenceOverviewGuidanceText = ViewBindings.findChildViewById(rootView, id);
      if (sentenceOverviewGuidanceText == null) {
        break missingId;
      }

      id = R.id.sentenceOverviewIcon;
      ImageView sentenceOverviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (sentenceOverviewIcon == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so it can never be reported missing. This cast
      // sits before the title lookup, so a wrong root type throws ClassCastException before a
      // missing title could be reported.
      ConstraintLayout sentenceOverviewLayout = (ConstraintLayout) rootView;

      id = R.id.sentenceOverviewTitleText;
      TextView sentenceOverviewTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sentenceOverviewTitleText == null) {
        break missingId;
      }

      return new SentenceOverviewBinding((ConstraintLayout) rootView,
          sentenceOverviewDescriptionText, sentenceOverviewGuidanceText, sentenceOverviewIcon,
          sentenceOverviewLayout, sentenceOverviewTitleText);
    }
    // Converts the stored id into a resource name for the message. For example, a layout without
    // the guidance text reports the name of R.id.sentenceOverviewGuidanceText, even if the icon
    // and title are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
