/*
 * Wraps the challenge_view_look layout so callers reach its ten views through typed final fields
 * instead of repeated lookups. inflate adds the layout's views straight into a parent the caller
 * supplies, then hands that parent to bind. bind finds each view by id below the parent and builds
 * the binding through the private constructor. The parent, not a newly inflated view, becomes the
 * root that getRoot returns. If any view is absent, bind stops at the first missing one and throws
 * with that view's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import org.jw.jwlanguage.R;

public final class ChallengeViewLookBinding implements ViewBinding {
  /**
   * Holds the view that bind was given. After inflate this is the caller's parent, because the
   * layout's views are added into it rather than wrapped in a new root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView challengeLookAnswersRecyclerView;

  @NonNull
  public final Guideline challengeLookContainerGuideline;

  @NonNull
  public final ConstraintLayout challengeLookContentContainer;

  @NonNull
  public final TextView challengeLookHelpText;

  @NonNull
  public final ConstraintLayout challengeLookQuestionContainer;

  @NonNull
  public final TextView challengeLookQuestionMainText;

  @NonNull
  public final RelativeLayout challengeLookQuestionPictureContainer;

  @NonNull
  public final TextView challengeLookQuestionSecondaryText;

  @NonNull
  public final LinearLayout challengeLookQuestionTextCenteringContainer;

  @NonNull
  public final NestedScrollView challengeLookQuestionTextScrollView;

  /**
   * Only bind calls this, and only after every view has been found, so no field is ever null.
   */
  private ChallengeViewLookBinding(@NonNull View rootView,
      @NonNull RecyclerView challengeLookAnswersRecyclerView,
      @NonNull Guideline challengeLookContainerGuideline,
      @NonNull ConstraintLayout challengeLookContentContainer,
      @NonNull TextView challengeLookHelpText,
      @NonNull ConstraintLayout challengeLookQuestionContainer,
      @NonNull TextView challengeLookQuestionMainText,
      @NonNull RelativeLayout challengeLookQuestionPictureContainer,
      @NonNull TextView challengeLookQuestionSecondaryText,
      @NonNull LinearLayout challengeLookQuestionTextCenteringContainer,
      @NonNull NestedScrollView challengeLookQuestionTextScrollView) {
    this.rootView = rootView;
    this.challengeLookAnswersRecyclerView = challengeLookAnswersRecyclerView;
    this.challengeLookContainerGuideline = challengeLookContainerGuideline;
    this.challengeLookContentContainer = challengeLookContentContainer;
    this.challengeLookHelpText = challengeLookHelpText;
    this.challengeLookQuestionContainer = challengeLookQuestionContainer;
    this.challengeLookQuestionMainText = challengeLookQuestionMainText;
    this.challengeLookQuestionPictureContainer = challengeLookQuestionPictureContainer;
    this.challengeLookQuestionSecondaryText = challengeLookQuestionSecondaryText;
    this.challengeLookQuestionTextCenteringContainer = challengeLookQuestionTextCenteringContainer;
    this.challengeLookQuestionTextScrollView = challengeLookQuestionTextScrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeViewLookBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the two-argument inflate below attaches the inflated views to
    // it and bind then searches it. A null parent fails here with the message parent.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, LayoutInflater.inflate adds the inflated content to that parent, so
    // the return value is not needed.
    inflater.inflate(R.layout.challenge_view_look, parent);
    return bind(parent);
  }

  @NonNull
  public static ChallengeViewLookBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when the block is left early, it holds the id of the view
    // that was not found.
    int id;
    // Leaving this labeled block through break skips the return and falls to the throw below.
    // Reaching the end of the block means every lookup succeeded.
    missingId: {
      id = R.id.challengeLookAnswersRecyclerView;
      // findChildViewById returns null when nothing under rootView has the id, and that is treated
      // as a broken layout rather than an optional view.
      RecyclerView challengeLookAnswersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (challengeLookAnswersRecyclerView == null) {
        break missingId;
      }

      id = R.id.challengeLookContainerGuideline;
      Guideline challengeLookContainerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (challengeLookContainerGuideline == null) {
        break missingId;
      }

      id = R.id.challengeLookContentContainer;
      ConstraintLayout challengeLookContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeLookContentContainer == null) {
        break missingId;
      }

      id = R.id.challengeLookHelpText;
      TextView challengeLookHelpText = ViewBindings.findChildViewById(rootView, id);
      if (challengeLookHelpText == null) {
        break missingId;
      }

      id = R.id.challengeLookQuestionContainer;
      ConstraintLayout challengeLookQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeLookQuestionContainer == null) {
        break missingId;
      }

      id = R.id.challengeLookQuestionMainText;
      TextView challengeLookQuestionMainText = ViewBindings.findChildViewById(rootView, id);
      if (challengeLookQuestionMainText == null) {
        break missingId;
      }

      id = R.id.challengeLookQuestionPictureContainer;
      RelativeLayout challengeLookQuestionPictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeLookQuestionPictureContainer == null) {
        break missingId;
      }

      id = R.id.challengeLookQuestionSecondaryText;
      TextView challengeLookQuestionSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (challengeLookQuestionSecondaryText == null) {
        break missingId;
      }

      id = R.id.challengeLookQuestionTextCenteringContainer;
      LinearLayout challengeLookQuestionTextCenteringContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeLookQuestionTextCenteringContainer == null) {
        break missingId;
      }

      id = R.id.challengeLookQuestionTextScrollView;
      NestedScrollView challengeLookQuestionTextScrollView = ViewBindings.findChildViewById(rootView, id);
      if (challengeLookQuestionTextScrollView == null) {
        break missingId;
      }

      // Lookups run in the order written above, so when several views are missing, the first one
      // in that order is the one reported.
      return new ChallengeViewLookBinding(rootView, challengeLookAnswersRecyclerView,
          challengeLookContainerGuideline, challengeLookContentContainer, challengeLookHelpText,
          challengeLookQuestionContainer, challengeLookQuestionMainText,
          challengeLookQuestionPictureContainer, challengeLookQuestionSecondaryText,
          challengeLookQuestionTextCenteringContainer, challengeLookQuestionTextScrollView);
    }
    // getResourceName turns the integer id into its full resource name, so the message names the
    // layout entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null was dereferenced, so every binding here
    // reports a missing view the same way.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
