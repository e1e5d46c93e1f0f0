/*
 * Binds the challenge summary presenter layout, whose root is a CoordinatorLayout, exposing its
 * exit icon, two buttons, metrics grid, text views and inner layout as typed fields. Either
 * inflate overload creates the tree and passes its root to bind. bind looks up each child in a
 * fixed order and builds the binding only when every one is present. The root doubles as one of
 * the exposed views, so getRoot and challengeSummaryPresenterContainer return the same object.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.jw.jwlanguage.R;

public final class ChallengeSummaryPresenterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton challengeSummaryDifferentActivityButton;

  @NonNull
  public final ImageView challengeSummaryExit;

  @NonNull
  public final GridLayout challengeSummaryMetricsGridLayout;

  @NonNull
  public final TextView challengeSummaryNbrCorrectText;

  @NonNull
  public final TextView challengeSummaryNbrIncorrectText;

  /**
   * Same object as rootView: bind assigns the root here instead of searching for it, because this
   * id belongs to the root itself.
   */
  @NonNull
  public final CoordinatorLayout challengeSummaryPresenterContainer;

  @NonNull
  public final LinearLayout challengeSummaryPresenterLayout;

  @NonNull
  public final TextView challengeSummaryPrimaryText;

  @NonNull
  public final TextView challengeSummaryScorePercentageText;

  @NonNull
  public final TextView challengeSummaryTargetText;

  @NonNull
  public final MaterialButton challengeSummaryTryItAgainButton;

  private ChallengeSummaryPresenterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton challengeSummaryDifferentActivityButton,
      @NonNull ImageView challengeSummaryExit,
      @NonNull GridLayout challengeSummaryMetricsGridLayout,
      @NonNull TextView challengeSummaryNbrCorrectText,
      @NonNull TextView challengeSummaryNbrIncorrectText,
      @NonNull CoordinatorLayout challengeSummaryPresenterContainer,
      @NonNull LinearLayout challengeSummaryPresenterLayout,
      @NonNull TextView challengeSummaryPrimaryText,
      @NonNull TextView challengeSummaryScorePercentageText,
      @NonNull TextView challengeSummaryTargetText,
      @NonNull MaterialButton challengeSummaryTryItAgainButton) {
    this.rootView = rootView;
    this.challengeSummaryDifferentActivityButton = challengeSummaryDifferentActivityButton;
    this.challengeSummaryExit = challengeSummaryExit;
    this.challengeSummaryMetricsGridLayout = challengeSummaryMetricsGridLayout;
    this.challengeSummaryNbrCorrectText = challengeSummaryNbrCorrectText;
    this.challengeSummaryNbrIncorrectText = challengeSummaryNbrIncorrectText;
    this.challengeSummaryPresenterContainer = challengeSummaryPresenterContainer;
    this.challengeSummaryPresenterLayout = challengeSummaryPresenterLayout;
    this.challengeSummaryPrimaryText = challengeSummaryPrimaryText;
    this.challengeSummaryScorePercentageText = challengeSummaryScorePercentageText;
    this.challengeSummaryTargetText = challengeSummaryTargetText;
    this.challengeSummaryTryItAgainButton = challengeSummaryTryItAgainButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeSummaryPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the inflated tree gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeSummaryPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done by addView below, so the same root reaches
    // bind either way. A true flag with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.challenge_summary_presenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeSummaryPresenterBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block id still names
    // the view that was missing. For example, if only the percentage text is absent, the seven
    // lookups before it pass and the message names challengeSummaryScorePercentageText.
    missingId: {
      id = R.id.challengeSummaryDifferentActivityButton;
      // findChildViewById is generic, so this assignment casts the result; a view with this id but
      // another type throws ClassCastException instead of breaking out.
      MaterialButton challengeSummaryDifferentActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (challengeSummaryDifferentActivityButton == null) {
        break missingId;
      }

      id = R.id.challengeSummaryExit;
      ImageView challengeSummaryExit = ViewBindings.findChildViewById(rootView, id);
      if (challengeSummaryExit == null) {
        break missingId;
      }

      id = R.id.challengeSummaryMetricsGridLayout;
      GridLayout challengeSummaryMetricsGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (challengeSummaryMetricsGridLayout == null) {
        break missingId;
      }

      id = R.id.challengeSummaryNbrCorrectText;
      TextView challengeSummaryNbrCorrectText = ViewBindings.findChildViewById(rootView, id);
      if (challengeSummaryNbrCorrectText == null) {
        break missingId;
      }

      id = R.id.challengeSummaryNbrIncorrectText;
      TextView challengeSummaryNbrIncorrectText = ViewBindings.findChildViewById(rootView, id);
      if (challengeSummaryNbrIncorrectText == null) {
        break missingId;
      }

      // No lookup here: the root carries this id, and findChildViewById searches only below the
      // root, so it would not find it. The cast fails if the root is not a CoordinatorLayout.
      CoordinatorLayout challengeSummaryPresenterContainer = (CoordinatorLayout) rootView;

      id = R.id.challengeSummaryPresenterLayout;
      LinearLayout challengeSummaryPresenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (challengeSummaryPresenterLayout == null) {
        break missingId;
      }

      id = R.id.challengeSummaryPrimaryText;
      TextView challengeSummaryPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (challengeSummaryPrimaryText == null) {
        break missingId;
      }

      id = R.id.challengeSummaryScorePercentageText;
      TextView challengeSummaryScorePercentageText = ViewBindings.findChildViewById(rootView, id);
      if (challengeSummaryScorePercentageText == null) {
        break missingId;
      }

      id = R.id.challengeSummaryTargetText;
      TextView challengeSummaryTargetText = ViewBindings.findChildViewById(rootView, id);
      if (challengeSummaryTargetText == null) {
        break missingId;
      }

      id = R.id.challengeSummaryTryItAgainButton;
      MaterialButton challengeSummaryTryItAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (challengeSummaryTryItAgainButton == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root and once as the container field, in the
      // constructor's positional parameter order, so adding or reordering a view means changing
      // both lists together.
      return new ChallengeSummaryPresenterBinding((CoordinatorLayout) rootView,
          challengeSummaryDifferentActivityButton, challengeSummaryExit,
          challengeSummaryMetricsGridLayout, challengeSummaryNbrCorrectText,
          challengeSummaryNbrIncorrectText, challengeSummaryPresenterContainer,
          challengeSummaryPresenterLayout, challengeSummaryPrimaryText,
          challengeSummaryScorePercentageText, challengeSummaryTargetText,
          challengeSummaryTryItAgainButton);
    }
    // Only a break reaches this line; a full match always returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
