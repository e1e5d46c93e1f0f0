/*
 * Binds the sentences_presenter layout: a CoordinatorLayout root containing left and right
 * RelativeLayouts and a LinearLayout divider. Inflation hands the root to bind, which casts it and
 * then looks up the three children in order. It throws with the name of the first missing id. On
 * success every field is non-null and sentencesPresenterContainer is the root itself.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import org.jw.jwlanguage.R;

public final class SentencesPresenterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout sentencesPresenterContainer;

  @NonNull
  public final RelativeLayout sentencesPresenterContainerLeft;

  @NonNull
  public final RelativeLayout sentencesPresenterContainerRight;

  @NonNull
  public final LinearLayout sentencesPresenterDivider;

  private SentencesPresenterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout sentencesPresenterContainer,
      @NonNull RelativeLayout sentencesPresenterContainerLeft,
      @NonNull RelativeLayout sentencesPresenterContainerRight,
      @NonNull LinearLayout sentencesPresenterDivider) {
    this.rootView = rootView;
    this.sentencesPresenterContainer = sentencesPresenterContainer;
    this.sentencesPresenterContainerLeft = sentencesPresenterContainerLeft;
    this.sentencesPresenterContainerRight = sentencesPresenterContainerRight;
    this.sentencesPresenterDivider = sentencesPresenterDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentencesPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentencesPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the parent supplies layout params but the view is not
    // yet added to it. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.sentences_presenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentencesPresenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      // Here the cast comes first, before id is ever set. A root of the wrong type therefore fails
      // with a ClassCastException instead of the missing-view message, and that path never reads
      // id.
      CoordinatorLayout sentencesPresenterContainer = (CoordinatorLayout) rootView;

      // Each id is set just before its lookup, so a break leaves it naming the view not found. For
      // example, if the right container is missing, the message names
      // sentencesPresenterContainerRight.
      id = R.id.sentencesPresenterContainerLeft;
      RelativeLayout sentencesPresenterContainerLeft = rootView.findViewById(id);
      if (sentencesPresenterContainerLeft == null) {
        break missingId;
      }

      id = R.id.sentencesPresenterContainerRight;
      RelativeLayout sentencesPresenterContainerRight = rootView.findViewById(id);
      if (sentencesPresenterContainerRight == null) {
        break missingId;
      }

      id = R.id.sentencesPresenterDivider;
      LinearLayout sentencesPresenterDivider = rootView.findViewById(id);
      if (sentencesPresenterDivider == null) {
        break missingId;
      }

      return new SentencesPresenterBinding((CoordinatorLayout) rootView,
          sentencesPresenterContainer, sentencesPresenterContainerLeft,
          sentencesPresenterContainerRight, sentencesPresenterDivider);
    }
    // getResourceName expands the int id into package:type/name text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
