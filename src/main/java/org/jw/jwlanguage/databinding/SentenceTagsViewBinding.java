/*
 * Binds the sentence_tags_view layout, a ConstraintLayout root holding one RecyclerView. Both
 * inflate overloads pass the new root to bind, which finds the RecyclerView by id or throws naming
 * it. The root doubles as sentenceTagsViewContainer.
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

public final class SentenceTagsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView sentenceTagsRecyclerView;

  @NonNull
  public final ConstraintLayout sentenceTagsViewContainer;

  private SentenceTagsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView sentenceTagsRecyclerView,
      @NonNull ConstraintLayout sentenceTagsViewContainer) {
    this.rootView = rootView;
    this.sentenceTagsRecyclerView = sentenceTagsRecyclerView;
    this.sentenceTagsViewContainer = sentenceTagsViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentenceTagsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentenceTagsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because attachToParent is handled by hand below. If the flag is
    // true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.sentence_tags_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentenceTagsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Only the RecyclerView lookup can break out of this block, so a failure message always names
    // sentenceTagsRecyclerView.
    missingId: {
      id = R.id.sentenceTagsRecyclerView;
      RecyclerView sentenceTagsRecyclerView = rootView.findViewById(id);
      if (sentenceTagsRecyclerView == null) {
        break missingId;
      }

      // The root is reused as the container, so getRoot and sentenceTagsViewContainer return the
      // same object. Any other root type throws a ClassCastException.
      ConstraintLayout sentenceTagsViewContainer = (ConstraintLayout) rootView;

      return new SentenceTagsViewBinding((ConstraintLayout) rootView, sentenceTagsRecyclerView,
          sentenceTagsViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
