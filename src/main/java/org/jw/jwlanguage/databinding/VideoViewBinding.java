/*
 * Binds a layout whose root is itself a JWLVideoView, so there are no children to look up. bind
 * checks the root for null, then casts it once for the videoView field and once for the root, so
 * both fields hold the same object.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.video.JWLVideoView;

public final class VideoViewBinding implements ViewBinding {
  @NonNull
  private final JWLVideoView rootView;

  @NonNull
  public final JWLVideoView videoView;

  private VideoViewBinding(@NonNull JWLVideoView rootView, @NonNull JWLVideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public JWLVideoView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding with null fields would be
    // built instead of failing here with the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    JWLVideoView videoView = (JWLVideoView) rootView;

    return new VideoViewBinding((JWLVideoView) rootView, videoView);
  }
}
