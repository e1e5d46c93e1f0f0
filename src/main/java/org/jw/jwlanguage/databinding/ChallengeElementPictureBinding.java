package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

/**
 * The type Challenge element picture binding.
 */
public final class ChallengeElementPictureBinding implements ViewBinding {
  /**
   * The layout's root must be a LinearLayout. The exposed picture container is a RelativeLayout
   * found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Challenge element picture container.
   */
  @NonNull
  public final RelativeLayout challengeElementPictureContainer;

  private ChallengeElementPictureBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout challengeElementPictureContainer) {
    this.rootView = rootView;
    this.challengeElementPictureContainer = challengeElementPictureContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate challenge element picture binding.
   *
   * @param inflater the inflater
   * @return the challenge element picture binding
   */
  @NonNull
  public static ChallengeElementPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate challenge element picture binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the challenge element picture binding
   */
  @NonNull
  public static ChallengeElementPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the new root for bind. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.challenge_element_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind challenge element picture binding.
   *
   * @param rootView the root view
   * @return the challenge element picture binding
   */
  @NonNull
  public static ChallengeElementPictureBinding bind(@NonNull View rootView) {
    // The picture container is the only required child. Its absence throws at once, naming
    // "org.jw.jwlanguage:id/challengeElementPictureContainer".
    int id = R.id.challengeElementPictureContainer;
    RelativeLayout challengeElementPictureContainer = ViewBindings.findChildViewById(rootView, id);
    if (challengeElementPictureContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the container is found.
    return new ChallengeElementPictureBinding((LinearLayout) rootView,
        challengeElementPictureContainer);
  }
}
