/*
 * Binds the phrases_view_all layout, a LinearLayout root holding content, pill and
 * recycler-container LinearLayouts. bind first takes the root itself as the container, then looks
 * up the three children by id. It throws a NullPointerException naming the first one it cannot
 * find. The binding therefore exposes the root twice: once through getRoot and once as
 * phrasesViewAllContainer.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class PhrasesViewAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: the container is the layout's root, so it is filled from a cast
   * rather than an id search.
   */
  @NonNull
  public final LinearLayout phrasesViewAllContainer;

  @NonNull
  public final LinearLayout phrasesViewAllContentLayout;

  @NonNull
  public final LinearLayout phrasesViewAllPillLayout;

  @NonNull
  public final LinearLayout phrasesViewAllRecyclerContainerLayout;

  private PhrasesViewAllBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout phrasesViewAllContainer,
      @NonNull LinearLayout phrasesViewAllContentLayout,
      @NonNull LinearLayout phrasesViewAllPillLayout,
      @NonNull LinearLayout phrasesViewAllRecyclerContainerLayout) {
    this.rootView = rootView;
    this.phrasesViewAllContainer = phrasesViewAllContainer;
    this.phrasesViewAllContentLayout = phrasesViewAllContentLayout;
    this.phrasesViewAllPillLayout = phrasesViewAllPillLayout;
    this.phrasesViewAllRecyclerContainerLayout = phrasesViewAllRecyclerContainerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhrasesViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhrasesViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.phrases_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhrasesViewAllBinding bind(@NonNull View rootView) {
    // Because the cast comes before the lookups, a root that is not a LinearLayout fails with
    // ClassCastException even when every child is present.
    LinearLayout phrasesViewAllContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      // The children are searched in the order content, pill, recycler container, and id keeps the
      // last one tried. A missing pill layout therefore produces a message ending in the pill
      // layout's resource name.
      id = R.id.phrasesViewAllContentLayout;
      LinearLayout phrasesViewAllContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (phrasesViewAllContentLayout == null) {
        break missingId;
      }

      id = R.id.phrasesViewAllPillLayout;
      LinearLayout phrasesViewAllPillLayout = ViewBindings.findChildViewById(rootView, id);
      if (phrasesViewAllPillLayout == null) {
        break missingId;
      }

      id = R.id.phrasesViewAllRecyclerContainerLayout;
      LinearLayout phrasesViewAllRecyclerContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (phrasesViewAllRecyclerContainerLayout == null) {
        break missingId;
      }

      return new PhrasesViewAllBinding(phrasesViewAllContainer, phrasesViewAllContainer,
          phrasesViewAllContentLayout, phrasesViewAllPillLayout,
          phrasesViewAllRecyclerContainerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
