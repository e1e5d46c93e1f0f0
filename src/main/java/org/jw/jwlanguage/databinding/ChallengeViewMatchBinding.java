/*
 * Gives typed access to the answers RecyclerView and help text of challenge_view_match. inflate
 * adds the layout into a required parent, and bind then looks up both views below that parent,
 * throwing if either is absent.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import org.jw.jwlanguage.R;

public final class ChallengeViewMatchBinding implements ViewBinding {
  /**
   * Set to the parent passed to inflate, because the layout's views are added into that parent
   * instead of a new root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView challengeMatchAnswersRecyclerView;

  @NonNull
  public final TextView challengeMatchHelpText;

  private ChallengeViewMatchBinding(@NonNull View rootView,
      @NonNull RecyclerView challengeMatchAnswersRecyclerView,
      @NonNull TextView challengeMatchHelpText) {
    this.rootView = rootView;
    this.challengeMatchAnswersRecyclerView = challengeMatchAnswersRecyclerView;
    this.challengeMatchHelpText = challengeMatchHelpText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeViewMatchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory: the two-argument inflate attaches the content to it and bind
    // searches it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.challenge_view_match, parent);
    return bind(parent);
  }

  @NonNull
  public static ChallengeViewMatchBinding bind(@NonNull View rootView) {
    int id;
    // The RecyclerView is checked before the help text, so when both are missing the
    // RecyclerView's id is reported.
    missingId: {
      id = R.id.challengeMatchAnswersRecyclerView;
      RecyclerView challengeMatchAnswersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (challengeMatchAnswersRecyclerView == null) {
        break missingId;
      }

      id = R.id.challengeMatchHelpText;
      TextView challengeMatchHelpText = ViewBindings.findChildViewById(rootView, id);
      if (challengeMatchHelpText == null) {
        break missingId;
      }

      return new ChallengeViewMatchBinding(rootView, challengeMatchAnswersRecyclerView,
          challengeMatchHelpText);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
