/*
 * Ties the video screen layout to typed references for its exit button and its JWLVideoView, with
 * the ConstraintLayout root returned by getRoot. inflate loads the layout without attaching it,
 * adds it to a given parent only when asked, and passes the root to bind. bind resolves both
 * children by id in order and throws NullPointerException naming the first one that is absent.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.video.JWLVideoView;

public final class VideoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton videoExitButton;

  @NonNull
  public final JWLVideoView videoView;

  private VideoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton videoExitButton, @NonNull JWLVideoView videoView) {
    this.rootView = rootView;
    this.videoExitButton = videoExitButton;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // The exit button is checked before the video view, so a layout missing both reports
    // videoExitButton.
    missingId: {
      id = R.id.videoExitButton;
      ImageButton videoExitButton = ViewBindings.findChildViewById(rootView, id);
      if (videoExitButton == null) {
        break missingId;
      }

      id = R.id.videoView;
      JWLVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // This cast assumes a ConstraintLayout top view. Both children have already been found, so
      // this is the last point that can fail.
      return new VideoActivityBinding((ConstraintLayout) rootView, videoExitButton, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
