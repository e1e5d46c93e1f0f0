/*
 * Binds the flashcard challenge view and exposes eighteen child views: question text, picture and
 * scroll area, answer text and picture, several containers, a guideline, a divider and three
 * buttons. Unlike the presenter bindings, inflate here requires a parent. The layout is inflated
 * straight into it, and the parent itself becomes the binding's root, so getRoot returns the
 * caller's container rather than a new view. bind then resolves all eighteen views below that root
 * in a fixed order and fails on the first one that is absent.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.jw.jwlanguage.R;

public final class ChallengeViewFlashcardBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever was passed to bind; after inflate it is the
   * caller's parent, not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView challengeAnswerMainText;

  @NonNull
  public final RelativeLayout challengeAnswerPictureContainer;

  @NonNull
  public final TextView challengeAnswerSecondaryText;

  @NonNull
  public final ConstraintLayout challengeAnswerTextContainer;

  @NonNull
  public final ConstraintLayout challengeFlashcardAnswerContainer;

  @NonNull
  public final Guideline challengeFlashcardContainerGuideline;

  @NonNull
  public final ConstraintLayout challengeFlashcardContentContainer;

  /**
   * Kept as a plain View, so any view type with this id satisfies the lookup and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View challengeFlashcardDivider;

  @NonNull
  public final ConstraintLayout challengeFlashcardFooterContainer;

  @NonNull
  public final ConstraintLayout challengeFlashcardQuestionContainer;

  @NonNull
  public final TextView challengeFlashcardQuestionMainText;

  @NonNull
  public final RelativeLayout challengeFlashcardQuestionPictureContainer;

  @NonNull
  public final TextView challengeFlashcardQuestionSecondaryText;

  @NonNull
  public final LinearLayout challengeFlashcardQuestionTextCenteringContainer;

  @NonNull
  public final NestedScrollView challengeFlashcardQuestionTextScrollView;

  @NonNull
  public final MaterialButton challengeFlashcardRankingButtonCorrect;

  @NonNull
  public final MaterialButton challengeFlashcardRankingButtonIncorrect;

  @NonNull
  public final MaterialButton challengeFlashcardRevealButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ChallengeViewFlashcardBinding(@NonNull View rootView,
      @NonNull TextView challengeAnswerMainText,
      @NonNull RelativeLayout challengeAnswerPictureContainer,
      @NonNull TextView challengeAnswerSecondaryText,
      @NonNull ConstraintLayout challengeAnswerTextContainer,
      @NonNull ConstraintLayout challengeFlashcardAnswerContainer,
      @NonNull Guideline challengeFlashcardContainerGuideline,
      @NonNull ConstraintLayout challengeFlashcardContentContainer,
      @NonNull View challengeFlashcardDivider,
      @NonNull ConstraintLayout challengeFlashcardFooterContainer,
      @NonNull ConstraintLayout challengeFlashcardQuestionContainer,
      @NonNull TextView challengeFlashcardQuestionMainText,
      @NonNull RelativeLayout challengeFlashcardQuestionPictureContainer,
      @NonNull TextView challengeFlashcardQuestionSecondaryText,
      @NonNull LinearLayout challengeFlashcardQuestionTextCenteringContainer,
      @NonNull NestedScrollView challengeFlashcardQuestionTextScrollView,
      @NonNull MaterialButton challengeFlashcardRankingButtonCorrect,
      @NonNull MaterialButton challengeFlashcardRankingButtonIncorrect,
      @NonNull MaterialButton challengeFlashcardRevealButton) {
    this.rootView = rootView;
    this.challengeAnswerMainText = challengeAnswerMainText;
    this.challengeAnswerPictureContainer = challengeAnswerPictureContainer;
    this.challengeAnswerSecondaryText = challengeAnswerSecondaryText;
    this.challengeAnswerTextContainer = challengeAnswerTextContainer;
    this.challengeFlashcardAnswerContainer = challengeFlashcardAnswerContainer;
    this.challengeFlashcardContainerGuideline = challengeFlashcardContainerGuideline;
    this.challengeFlashcardContentContainer = challengeFlashcardContentContainer;
    this.challengeFlashcardDivider = challengeFlashcardDivider;
    this.challengeFlashcardFooterContainer = challengeFlashcardFooterContainer;
    this.challengeFlashcardQuestionContainer = challengeFlashcardQuestionContainer;
    this.challengeFlashcardQuestionMainText = challengeFlashcardQuestionMainText;
    this.challengeFlashcardQuestionPictureContainer = challengeFlashcardQuestionPictureContainer;
    this.challengeFlashcardQuestionSecondaryText = challengeFlashcardQuestionSecondaryText;
    this.challengeFlashcardQuestionTextCenteringContainer = challengeFlashcardQuestionTextCenteringContainer;
    this.challengeFlashcardQuestionTextScrollView = challengeFlashcardQuestionTextScrollView;
    this.challengeFlashcardRankingButtonCorrect = challengeFlashcardRankingButtonCorrect;
    this.challengeFlashcardRankingButtonIncorrect = challengeFlashcardRankingButtonIncorrect;
    this.challengeFlashcardRevealButton = challengeFlashcardRevealButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeViewFlashcardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check enforces the NonNull annotation at run time, failing with the message
    // parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so there is no attach flag here;
    // calling it twice on one parent adds a second copy of the layout.
    inflater.inflate(R.layout.challenge_view_flashcard, parent);
    // Binding the parent rather than an inflated root means lookups run over all of the parent's
    // descendants. If the parent already held views with these ids, the search may return those
    // instead of the ones just added.
    return bind(parent);
  }

  @NonNull
  public static ChallengeViewFlashcardBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Order matters only for the error: the message names the first id in this sequence that is
    // missing. For example, if the reveal button alone is absent, seventeen lookups succeed and
    // the eighteenth reports challengeFlashcardRevealButton.
    missingId: {
      id = R.id.challengeAnswerMainText;
      // The generic lookup casts to the declared type on assignment, so a view with the right id
      // but the wrong class throws ClassCastException rather than breaking out.
      TextView challengeAnswerMainText = ViewBindings.findChildViewById(rootView, id);
      if (challengeAnswerMainText == null) {
        break missingId;
      }

      id = R.id.challengeAnswerPictureContainer;
      RelativeLayout challengeAnswerPictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeAnswerPictureContainer == null) {
        break missingId;
      }

      id = R.id.challengeAnswerSecondaryText;
      TextView challengeAnswerSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (challengeAnswerSecondaryText == null) {
        break missingId;
      }

      id = R.id.challengeAnswerTextContainer;
      ConstraintLayout challengeAnswerTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeAnswerTextContainer == null) {
        break missingId;
      }

      id = R.id.challengeFlashcardAnswerContainer;
      ConstraintLayout challengeFlashcardAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeFlashcardAnswerContainer == null) {
        break missingId;
      }

      id = R.id.challengeFlashcardContainerGuideline;
      Guideline challengeFlashcardContainerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (challengeFlashcardContainerGuideline == null) {
        break missingId;
      }

      id = R.id.challengeFlashcardContentContainer;
      ConstraintLayout challengeFlashcardContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeFlashcardContentContainer == null) {
        break missingId;
      }

      id = R.id.challengeFlashcardDivider;
      View challengeFlashcardDivider = ViewBindings.findChildViewById(rootView, id);
      if (challengeFlashcardDivider == null) {
        break missingId;
      }

      id = R.id.challengeFlashcardFooterContainer;
      ConstraintLayout challengeFlashcardFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeFlashcardFooterContainer == null) {
        break missingId;
      }

      id = R.id.challengeFlashcardQuestionContainer;
      ConstraintLayout challengeFlashcardQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeFlashcardQuestionContainer == null) {
        break missingId;
      }

      id = R.id.challengeFlashcardQuestionMainText;
      TextView challengeFlashcardQuestionMainText = ViewBindings.findChildViewById(rootView, id);
      if (challengeFlashcardQuestionMainText == null) {
        break missingId;
      }

      id = R.id.challengeFlashcardQuestionPictureContainer;
      RelativeLayout challengeFlashcardQuestionPictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeFlashcardQuestionPictureContainer == null) {
        break missingId;
      }

      id = R.id.challengeFlashcardQuestionSecondaryText;
      TextView challengeFlashcardQuestionSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (challengeFlashcardQuestionSecondaryText == null) {
        break missingId;
      }

      id = R.id.challengeFlashcardQuestionTextCenteringContainer;
      LinearLayout challengeFlashcardQuestionTextCenteringContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeFlashcardQuestionTextCenteringContainer == null) {
        break missingId;
      }

      id = R.id.challengeFlashcardQuestionTextScrollView;
      NestedScrollView challengeFlashcardQuestionTextScrollView = ViewBindings.findChildViewById(rootView, id);
      if (challengeFlashcardQuestionTextScrollView == null) {
        break missingId;
      }

      id = R.id.challengeFlashcardRankingButtonCorrect;
      MaterialButton challengeFlashcardRankingButtonCorrect = ViewBindings.findChildViewById(rootView, id);
      if (challengeFlashcardRankingButtonCorrect == null) {
        break missingId;
      }

      id = R.id.challengeFlashcardRankingButtonIncorrect;
      MaterialButton challengeFlashcardRankingButtonIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (challengeFlashcardRankingButtonIncorrect == null) {
        break missingId;
      }

      id = R.id.challengeFlashcardRevealButton;
      MaterialButton challengeFlashcardRevealButton = ViewBindings.findChildViewById(rootView, id);
      if (challengeFlashcardRevealButton == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order; the root is
      // stored unchanged, so it keeps whatever type the caller passed.
      return new ChallengeViewFlashcardBinding(rootView, challengeAnswerMainText,
          challengeAnswerPictureContainer, challengeAnswerSecondaryText,
          challengeAnswerTextContainer, challengeFlashcardAnswerContainer,
          challengeFlashcardContainerGuideline, challengeFlashcardContentContainer,
          challengeFlashcardDivider, challengeFlashcardFooterContainer,
          challengeFlashcardQuestionContainer, challengeFlashcardQuestionMainText,
          challengeFlashcardQuestionPictureContainer, challengeFlashcardQuestionSecondaryText,
          challengeFlashcardQuestionTextCenteringContainer,
          challengeFlashcardQuestionTextScrollView, challengeFlashcardRankingButtonCorrect,
          challengeFlashcardRankingButtonIncorrect, challengeFlashcardRevealButton);
    }
    // Only a break reaches here, and id still holds the lookup that failed, which getResourceName
    // turns into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
