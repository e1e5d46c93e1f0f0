/*
 * Binds the listen challenge view: a question area with image, text and layout, a help text, an
 * answers RecyclerView and the containers and guideline around them. As with the flashcard
 * binding, inflate puts the layout directly into a required parent and then binds that parent, so
 * the returned root is the caller's container. bind checks the eight child views in order and
 * throws, naming the first one it cannot find.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class ChallengeViewListenBinding implements ViewBinding {
  /**
   * The parent given to inflate, or whatever view was passed to bind; it is not looked up or
   * type-checked.
   */
  @NonNull
  private final View rootView;

  /**
   * Nothing in this class sets an adapter or layout manager on this RecyclerView.
   */
  @NonNull
  public final RecyclerView challengeListenAnswersRecyclerView;

  @NonNull
  public final Guideline challengeListenContainerGuideline;

  @NonNull
  public final ConstraintLayout challengeListenContentContainer;

  @NonNull
  public final TextView challengeListenHelpText;

  @NonNull
  public final ConstraintLayout challengeListenQuestionContainer;

  @NonNull
  public final ImageView challengeListenQuestionImage;

  @NonNull
  public final LinearLayout challengeListenQuestionLayout;

  @NonNull
  public final TextView challengeListenQuestionText;

  private ChallengeViewListenBinding(@NonNull View rootView,
      @NonNull RecyclerView challengeListenAnswersRecyclerView,
      @NonNull Guideline challengeListenContainerGuideline,
      @NonNull ConstraintLayout challengeListenContentContainer,
      @NonNull TextView challengeListenHelpText,
      @NonNull ConstraintLayout challengeListenQuestionContainer,
      @NonNull ImageView challengeListenQuestionImage,
      @NonNull LinearLayout challengeListenQuestionLayout,
      @NonNull TextView challengeListenQuestionText) {
    this.rootView = rootView;
    this.challengeListenAnswersRecyclerView = challengeListenAnswersRecyclerView;
    this.challengeListenContainerGuideline = challengeListenContainerGuideline;
    this.challengeListenContentContainer = challengeListenContentContainer;
    this.challengeListenHelpText = challengeListenHelpText;
    this.challengeListenQuestionContainer = challengeListenQuestionContainer;
    this.challengeListenQuestionImage = challengeListenQuestionImage;
    this.challengeListenQuestionLayout = challengeListenQuestionLayout;
    this.challengeListenQuestionText = challengeListenQuestionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeViewListenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent, before the layout is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Without an attach flag the inflater adds the layout to parent, so each call appends another
    // copy of it.
    inflater.inflate(R.layout.challenge_view_listen, parent);
    // Lookups then search all of parent's descendants, so views already in parent with the same
    // ids could be picked up instead of the new ones.
    return bind(parent);
  }

  @NonNull
  public static ChallengeViewListenBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // If, say, the help text is missing, the first three lookups pass and the thrown message names
    // challengeListenHelpText.
    missingId: {
      id = R.id.challengeListenAnswersRecyclerView;
      RecyclerView challengeListenAnswersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (challengeListenAnswersRecyclerView == null) {
        break missingId;
      }

      id = R.id.challengeListenContainerGuideline;
      Guideline challengeListenContainerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (challengeListenContainerGuideline == null) {
        break missingId;
      }

      id = R.id.challengeListenContentContainer;
      ConstraintLayout challengeListenContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeListenContentContainer == null) {
        break missingId;
      }

      id = R.id.challengeListenHelpText;
      TextView challengeListenHelpText = ViewBindings.findChildViewById(rootView, id);
      if (challengeListenHelpText == null) {
        break missingId;
      }

      id = R.id.challengeListenQuestionContainer;
      ConstraintLayout challengeListenQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeListenQuestionContainer == null) {
        break missingId;
      }

      id = R.id.challengeListenQuestionImage;
      ImageView challengeListenQuestionImage = ViewBindings.findChildViewById(rootView, id);
      if (challengeListenQuestionImage == null) {
        break missingId;
      }

      id = R.id.challengeListenQuestionLayout;
      LinearLayout challengeListenQuestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (challengeListenQuestionLayout == null) {
        break missingId;
      }

      id = R.id.challengeListenQuestionText;
      TextView challengeListenQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (challengeListenQuestionText == null) {
        break missingId;
      }

      // Arguments follow the constructor's positional order, so adding or moving a field means
      // changing both lists together.
      return new ChallengeViewListenBinding(rootView, challengeListenAnswersRecyclerView,
          challengeListenContainerGuideline, challengeListenContentContainer,
          challengeListenHelpText, challengeListenQuestionContainer, challengeListenQuestionImage,
          challengeListenQuestionLayout, challengeListenQuestionText);
    }
    // id is the one set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
