/*
 * Binds the sentences_view layout, a ConstraintLayout root with one RecyclerView. Inflation passes
 * the root to bind, which requires that RecyclerView by id and reuses the root as
 * sentencesViewContainer.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.jw.jwlanguage.R;

public final class SentencesViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView sentencesRecyclerView;

  @NonNull
  public final ConstraintLayout sentencesViewContainer;

  private SentencesViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView sentencesRecyclerView,
      @NonNull ConstraintLayout sentencesViewContainer) {
    this.rootView = rootView;
    this.sentencesRecyclerView = sentencesRecyclerView;
    this.sentencesViewContainer = sentencesViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentencesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentencesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation, and adding to it happens separately.
    // That add needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sentences_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentencesViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // The only break out of this block is the RecyclerView lookup, so the error after it can only
    // name sentencesRecyclerView.
    missingId: {
      id = R.id.sentencesRecyclerView;
      RecyclerView sentencesRecyclerView = rootView.findViewById(id);
      if (sentencesRecyclerView == null) {
        break missingId;
      }

      // The container needs no id lookup because it is the root, so getRoot and
      // sentencesViewContainer return one object. A root that is not a ConstraintLayout throws a
      // ClassCastException.
      ConstraintLayout sentencesViewContainer = (ConstraintLayout) rootView;

      return new SentencesViewBinding((ConstraintLayout) rootView, sentencesRecyclerView,
          sentencesViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
