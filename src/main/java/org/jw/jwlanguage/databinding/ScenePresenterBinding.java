/*
 * Binds the scene_presenter layout, exposing only its LinearLayout root, which appears both as
 * getRoot and as scenePresenterContainer. bind rejects a null view, casts it and wraps it, with no
 * child lookups; the inflate overloads create the view and delegate to bind.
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

public final class ScenePresenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout scenePresenterContainer;

  private ScenePresenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout scenePresenterContainer) {
    this.rootView = rootView;
    this.scenePresenterContainer = scenePresenterContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScenePresenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenePresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params. The addView below does
    // the actual attach and requires parent to be non-null.
    View root = inflater.inflate(R.layout.scene_presenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenePresenterBinding bind(@NonNull View rootView) {
    // A null argument stops here with a NullPointerException labelled "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // The container is the root view itself, and the cast throws ClassCastException for any other
    // view type.
    LinearLayout scenePresenterContainer = (LinearLayout) rootView;

    return new ScenePresenterBinding((LinearLayout) rootView, scenePresenterContainer);
  }
}
