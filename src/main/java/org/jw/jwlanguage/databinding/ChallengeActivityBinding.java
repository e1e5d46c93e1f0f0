package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import org.jw.jwlanguage.R;

/**
 * The type Challenge activity binding.
 */
public final class ChallengeActivityBinding implements ViewBinding {
  /**
   * The same object as challengeActivityFragmentContainer. The layout's root must be a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The Challenge activity fragment container.
   */
  @NonNull
  public final CoordinatorLayout challengeActivityFragmentContainer;

  private ChallengeActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout challengeActivityFragmentContainer) {
    this.rootView = rootView;
    this.challengeActivityFragmentContainer = challengeActivityFragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate challenge activity binding.
   *
   * @param inflater the inflater
   * @return the challenge activity binding
   */
  @NonNull
  public static ChallengeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate challenge activity binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the challenge activity binding
   */
  @NonNull
  public static ChallengeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it rather than the parent. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.challenge_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind challenge activity binding.
   *
   * @param rootView the root view
   * @return the challenge activity binding
   */
  @NonNull
  public static ChallengeActivityBinding bind(@NonNull View rootView) {
    // With no child lookup to dereference rootView, a null would otherwise pass the cast and yield
    // a binding with null fields. Here it throws NullPointerException with message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // The container is the root itself. There are no child views to find.
    CoordinatorLayout challengeActivityFragmentContainer = (CoordinatorLayout) rootView;

    return new ChallengeActivityBinding((CoordinatorLayout) rootView,
        challengeActivityFragmentContainer);
  }
}
