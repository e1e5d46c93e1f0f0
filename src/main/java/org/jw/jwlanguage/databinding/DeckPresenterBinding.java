/*
 * Binds deck_presenter, a layout whose only bound view is its LinearLayout root, exposed both
 * through getRoot and as deckPresenterContainer.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import org.jw.jwlanguage.R;

public final class DeckPresenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deckPresenterContainer;

  private DeckPresenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deckPresenterContainer) {
    this.rootView = rootView;
    this.deckPresenterContainer = deckPresenterContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeckPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeckPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deck_presenter, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeckPresenterBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is rejected here with the
    // message rootView instead.
    Objects.requireNonNull(rootView, "rootView");

    // The container is the root view itself. A root of any other class throws ClassCastException
    // here.
    LinearLayout deckPresenterContainer = (LinearLayout) rootView;

    return new DeckPresenterBinding((LinearLayout) rootView, deckPresenterContainer);
  }
}
