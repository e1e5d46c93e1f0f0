/*
 * Wraps the category_presenter layout, whose root is a single LinearLayout, so callers get typed
 * access to it. Both inflate overloads create the view and hand it to bind, which casts the root.
 * The same object backs both getRoot and categoryPresenterContainer.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.jw.jwlanguage.R;

public final class CategoryPresenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout categoryPresenterContainer;

  private CategoryPresenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoryPresenterContainer) {
    this.rootView = rootView;
    this.categoryPresenterContainer = categoryPresenterContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, and the add
    // happens below. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.category_presenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryPresenterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout categoryPresenterContainer = (LinearLayout) rootView;

    return new CategoryPresenterBinding((LinearLayout) rootView, categoryPresenterContainer);
  }
}
