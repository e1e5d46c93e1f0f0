/*
 * Wraps the challenge session presenter layout so callers get its challenge container and its
 * scoreboard sub-binding as typed fields instead of repeated id lookups. Both inflate overloads
 * build the view tree and hand its root to bind. bind resolves every child before constructing the
 * object, so an instance exists only when all its views were found.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class ChallengeSessionPresenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout challengeSessionChallengeContainer;

  @NonNull
  public final ScoreboardBinding scoreboard;

  private ChallengeSessionPresenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout challengeSessionChallengeContainer,
      @NonNull ScoreboardBinding scoreboard) {
    this.rootView = rootView;
    this.challengeSessionChallengeContainer = challengeSessionChallengeContainer;
    this.scoreboard = scoreboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeSessionPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeSessionPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params for it, while false leaves
    // attaching to the flag below; a true flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.challenge_session_presenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeSessionPresenterBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.challengeSessionChallengeContainer;
      ConstraintLayout challengeSessionChallengeContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeSessionChallengeContainer == null) {
        break missingId;
      }

      id = R.id.scoreboard;
      View scoreboard = ViewBindings.findChildViewById(rootView, id);
      if (scoreboard == null) {
        break missingId;
      }
      ScoreboardBinding binding_scoreboard = ScoreboardBinding.bind(scoreboard);

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ChallengeSessionPresenterBinding((ConstraintLayout) rootView,
          challengeSessionChallengeContainer, binding_scoreboard);
    }
    // Reached only through a break, so id still holds the first required view that was absent, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
