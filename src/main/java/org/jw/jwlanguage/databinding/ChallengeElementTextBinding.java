package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

/**
 * The type Challenge element text binding.
 */
public final class ChallengeElementTextBinding implements ViewBinding {
  /**
   * The same object as challengeElementTextMatteBorder, and it must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Challenge element main text.
   */
  @NonNull
  public final TextView challengeElementMainText;

  /**
   * The Challenge element secondary text.
   */
  @NonNull
  public final TextView challengeElementSecondaryText;

  /**
   * The Challenge element text container.
   */
  @NonNull
  public final ConstraintLayout challengeElementTextContainer;

  /**
   * The Challenge element text matte border.
   */
  @NonNull
  public final LinearLayout challengeElementTextMatteBorder;

  private ChallengeElementTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView challengeElementMainText, @NonNull TextView challengeElementSecondaryText,
      @NonNull ConstraintLayout challengeElementTextContainer,
      @NonNull LinearLayout challengeElementTextMatteBorder) {
    this.rootView = rootView;
    this.challengeElementMainText = challengeElementMainText;
    this.challengeElementSecondaryText = challengeElementSecondaryText;
    this.challengeElementTextContainer = challengeElementTextContainer;
    this.challengeElementTextMatteBorder = challengeElementTextMatteBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate challenge element text binding.
   *
   * @param inflater the inflater
   * @return the challenge element text binding
   */
  @NonNull
  public static ChallengeElementTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate challenge element text binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the challenge element text binding
   */
  @NonNull
  public static ChallengeElementTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it rather than the parent. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.challenge_element_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind challenge element text binding.
   *
   * @param rootView the root view
   * @return the challenge element text binding
   */
  @NonNull
  public static ChallengeElementTextBinding bind(@NonNull View rootView) {
    int id;
    // The three child views are searched in field order. id keeps the ID of the first one not
    // found, for the message below.
    missingId: {
      id = R.id.challengeElementMainText;
      TextView challengeElementMainText = ViewBindings.findChildViewById(rootView, id);
      if (challengeElementMainText == null) {
        break missingId;
      }

      id = R.id.challengeElementSecondaryText;
      TextView challengeElementSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (challengeElementSecondaryText == null) {
        break missingId;
      }

      id = R.id.challengeElementTextContainer;
      ConstraintLayout challengeElementTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeElementTextContainer == null) {
        break missingId;
      }

      // The matte border is the root itself. This cast sits after the three lookups, so a missing
      // child is reported before a wrong root type.
      LinearLayout challengeElementTextMatteBorder = (LinearLayout) rootView;

      return new ChallengeElementTextBinding((LinearLayout) rootView, challengeElementMainText,
          challengeElementSecondaryText, challengeElementTextContainer,
          challengeElementTextMatteBorder);
    }
    // For a missing secondary text, the message ends in
    // "org.jw.jwlanguage:id/challengeElementSecondaryText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
