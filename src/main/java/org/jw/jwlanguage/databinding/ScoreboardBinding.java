/*
 * Binds the scoreboard layout: a LinearLayout root, also exposed as scoreboard, and nine
 * descendants, namely image views, layouts, two TextSwitchers, a ProgressBar and a
 * ConstraintLayout. The inflate overloads inflate the tree and call bind. bind casts the root,
 * then resolves the nine children one by one in a fixed order, stopping at the first null result.
 * On success every field is set; on failure no binding is built and a NullPointerException names
 * the missing view's resource.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class ScoreboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; bind casts the root once for it.
   */
  @NonNull
  public final LinearLayout scoreboard;

  @NonNull
  public final ImageView scoreboardAudioImageView;

  @NonNull
  public final LinearLayout scoreboardAudioLayout;

  @NonNull
  public final ImageView scoreboardAudioSpeedImageView;

  @NonNull
  public final LinearLayout scoreboardCenterLayout;

  /**
   * Found as a TextSwitcher by ID; the field has the same type as the lookup target, and a view of
   * another type under that ID fails at the implicit cast in bind.
   */
  @NonNull
  public final TextSwitcher scoreboardCorrect;

  @NonNull
  public final ImageView scoreboardExit;

  @NonNull
  public final TextSwitcher scoreboardIncorrect;

  @NonNull
  public final ProgressBar scoreboardProgressBar;

  @NonNull
  public final ConstraintLayout scoreboardTopLayout;

  private ScoreboardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout scoreboard,
      @NonNull ImageView scoreboardAudioImageView, @NonNull LinearLayout scoreboardAudioLayout,
      @NonNull ImageView scoreboardAudioSpeedImageView,
      @NonNull LinearLayout scoreboardCenterLayout, @NonNull TextSwitcher scoreboardCorrect,
      @NonNull ImageView scoreboardExit, @NonNull TextSwitcher scoreboardIncorrect,
      @NonNull ProgressBar scoreboardProgressBar,
      @NonNull ConstraintLayout scoreboardTopLayout) {
    this.rootView = rootView;
    this.scoreboard = scoreboard;
    this.scoreboardAudioImageView = scoreboardAudioImageView;
    this.scoreboardAudioLayout = scoreboardAudioLayout;
    this.scoreboardAudioSpeedImageView = scoreboardAudioSpeedImageView;
    this.scoreboardCenterLayout = scoreboardCenterLayout;
    this.scoreboardCorrect = scoreboardCorrect;
    this.scoreboardExit = scoreboardExit;
    this.scoreboardIncorrect = scoreboardIncorrect;
    this.scoreboardProgressBar = scoreboardProgressBar;
    this.scoreboardTopLayout = scoreboardTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still applying the parent's layout params.
    // Attaching is left to addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.scoreboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when one returns null and the block is left, id holds
    // that view's ID and the code after the block can report it.
    missingId: {
      // The cast sits inside the block but before any lookup, so a wrong root type throws
      // ClassCastException before any child is checked.
      LinearLayout scoreboard = (LinearLayout) rootView;

      id = R.id.scoreboardAudioImageView;
      ImageView scoreboardAudioImageView = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardAudioImageView == null) {
        break missingId;
      }

      id = R.id.scoreboardAudioLayout;
      LinearLayout scoreboardAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardAudioLayout == null) {
        break missingId;
      }

      id = R.id.scoreboardAudioSpeedImageView;
      ImageView scoreboardAudioSpeedImageView = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardAudioSpeedImageView == null) {
        break missingId;
      }

      id = R.id.scoreboardCenterLayout;
      LinearLayout scoreboardCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardCenterLayout == null) {
        break missingId;
      }

      id = R.id.scoreboardCorrect;
      TextSwitcher scoreboardCorrect = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardCorrect == null) {
        break missingId;
      }

      // Example: if only scoreboardExit is absent, the five earlier lookups succeed, id is set to
      // R.id.scoreboardExit, the null check breaks, and the exception names that ID. The three
      // later lookups are never run.
      id = R.id.scoreboardExit;
      ImageView scoreboardExit = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardExit == null) {
        break missingId;
      }

      id = R.id.scoreboardIncorrect;
      TextSwitcher scoreboardIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardIncorrect == null) {
        break missingId;
      }

      id = R.id.scoreboardProgressBar;
      ProgressBar scoreboardProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardProgressBar == null) {
        break missingId;
      }

      id = R.id.scoreboardTopLayout;
      ConstraintLayout scoreboardTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTopLayout == null) {
        break missingId;
      }

      // Reached only once all nine lookups have returned non-null views, so every field is filled.
      return new ScoreboardBinding((LinearLayout) rootView, scoreboard, scoreboardAudioImageView,
          scoreboardAudioLayout, scoreboardAudioSpeedImageView, scoreboardCenterLayout,
          scoreboardCorrect, scoreboardExit, scoreboardIncorrect, scoreboardProgressBar,
          scoreboardTopLayout);
    }
    // Resolves the ID left in id to its package:id/entry resource name and appends it to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
