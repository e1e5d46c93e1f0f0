/*
 * Binds the sentence_permutation layout: a ConstraintLayout root with a scrolling controls
 * container, an overflow icon, and primary, romanized and target text views inside nested text
 * containers. Inflation routes through bind, which resolves the eight child ids in a fixed order.
 * It stops at the first one not found and throws with that resource's name. The cast root serves
 * as both getRoot and sentencePermutationLayout, so those two refer to the same object.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.jw.jwlanguage.R;

public final class SentencePermutationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout sentenceControlsContainer;

  @NonNull
  public final ScrollView sentenceControlsScrollView;

  /**
   * Same object as rootView, because bind assigns both from the one cast root.
   */
  @NonNull
  public final ConstraintLayout sentencePermutationLayout;

  @NonNull
  public final ImageView sentencePermutationOverflowIcon;

  @NonNull
  public final TextView sentencePermutationPrimaryText;

  @NonNull
  public final TextView sentencePermutationRomanizedText;

  @NonNull
  public final TextView sentencePermutationTargetText;

  @NonNull
  public final LinearLayout sentencePermutationTextCenteringContainer;

  @NonNull
  public final ConstraintLayout sentencePermutationTextContainer;

  private SentencePermutationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout sentenceControlsContainer,
      @NonNull ScrollView sentenceControlsScrollView,
      @NonNull ConstraintLayout sentencePermutationLayout,
      @NonNull ImageView sentencePermutationOverflowIcon,
      @NonNull TextView sentencePermutationPrimaryText,
      @NonNull TextView sentencePermutationRomanizedText,
      @NonNull TextView sentencePermutationTargetText,
      @NonNull LinearLayout sentencePermutationTextCenteringContainer,
      @NonNull ConstraintLayout sentencePermutationTextContainer) {
    this.rootView = rootView;
    this.sentenceControlsContainer = sentenceControlsContainer;
    this.sentenceControlsScrollView = sentenceControlsScrollView;
    this.sentencePermutationLayout = sentencePermutationLayout;
    this.sentencePermutationOverflowIcon = sentencePermutationOverflowIcon;
    this.sentencePermutationPrimaryText = sentencePermutationPrimaryText;
    this.sentencePermutationRomanizedText = sentencePermutationRomanizedText;
    this.sentencePermutationTargetText = sentencePermutationTargetText;
    this.sentencePermutationTextCenteringContainer = sentencePermutationTextCenteringContainer;
    this.sentencePermutationTextContainer = sentencePermutationTextContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentencePermutationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentencePermutationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent contributes only layout params. If attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.sentence_permutation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentencePermutationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Every lookup sets id before calling findViewById, so on a break id names exactly the failed
    // view. If two views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.sentenceControlsContainer;
      // findViewById searches the root and its descendants. A match of the wrong widget type fails
      // here with a ClassCastException rather than the missing-view error.
      LinearLayout sentenceControlsContainer = rootView.findViewById(id);
      if (sentenceControlsContainer == null) {
        break missingId;
      }

      id = R.id.sentenceControlsScrollView;
      ScrollView sentenceControlsScrollView = rootView.findViewById(id);
      if (sentenceControlsScrollView == null) {
        break missingId;
      }

      // No lookup is needed because the root is this layout, so it has no id to report. A root
      // that is not a ConstraintLayout throws a ClassCastException here.
      ConstraintLayout sentencePermutationLayout = (ConstraintLayout) rootView;

      id = R.id.sentencePermutationOverflowIcon;
      ImageView sentencePermutationOverflowIcon = rootView.findViewById(id);
      if (sentencePermutationOverflowIcon == null) {
        break missingId;
      }

      id = R.id.sentencePermutationPrimaryText;
      TextView sentencePermutationPrimaryText = rootView.findViewById(id);
      if (sentencePermutationPrimaryText == null) {
        break missingId;
      }

      id = R.id.sentencePermutationRomanizedText;
      TextView sentencePermutationRomanizedText = rootView.findViewById(id);
      if (sentencePermutationRomanizedText == null) {
        break missingId;
      }

      id = R.id.sentencePermutationTargetText;
      TextView sentencePermutationTargetText = rootView.findViewById(id);
      if (sentencePermutationTargetText == null) {
        break missingId;
      }

      id = R.id.sentencePermutationTextCenteringContainer;
      LinearLayout sentencePermutationTextCenteringContainer = rootView.findViewById(id);
      if (sentencePermutationTextCenteringContainer == null) {
        break missingId;
      }

      id = R.id.sentencePermutationTextContainer;
      ConstraintLayout sentencePermutationTextContainer = rootView.findViewById(id);
      if (sentencePermutationTextContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each view passed here is non-null.
      return new SentencePermutationBinding((ConstraintLayout) rootView, sentenceControlsContainer,
          sentenceControlsScrollView, sentencePermutationLayout, sentencePermutationOverflowIcon,
          sentencePermutationPrimaryText, sentencePermutationRomanizedText,
          sentencePermutationTargetText, sentencePermutationTextCenteringContainer,
          sentencePermutationTextContainer);
    }
    // Only a break reaches this line, so id holds the id of a view that was not found. The message
    // uses the package:type/name form from Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
