/*
 * Binds the scene_card layout: a CardView root, also exposed as sceneCard, containing an ImageView
 * and a TextView found by the IDs scene_logo and scene_name. inflate produces the view and calls
 * bind. bind casts the root, finds both children and throws with the missing ID's name if either
 * is absent.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class SceneCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView sceneCard;

  @NonNull
  public final ImageView sceneLogo;

  @NonNull
  public final TextView sceneName;

  private SceneCardBinding(@NonNull CardView rootView, @NonNull CardView sceneCard,
      @NonNull ImageView sceneLogo, @NonNull TextView sceneName) {
    this.rootView = rootView;
    this.sceneCard = sceneCard;
    this.sceneLogo = sceneLogo;
    this.sceneName = sceneName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the optional addView does the attaching, so attachToParent true
    // with a null parent is not allowed.
    View root = inflater.inflate(R.layout.scene_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneCardBinding bind(@NonNull View rootView) {
    // This cast runs before the lookups, so a non-CardView root fails with ClassCastException
    // ahead of any missing-ID error.
    CardView sceneCard = (CardView) rootView;

    int id;
    // id tracks the lookup in progress, so a break reports that view. With both absent, scene_logo
    // is named because it is checked first.
    missingId: {
      id = R.id.scene_logo;
      ImageView sceneLogo = ViewBindings.findChildViewById(rootView, id);
      if (sceneLogo == null) {
        break missingId;
      }

      id = R.id.scene_name;
      TextView sceneName = ViewBindings.findChildViewById(rootView, id);
      if (sceneName == null) {
        break missingId;
      }

      return new SceneCardBinding((CardView) rootView, sceneCard, sceneLogo, sceneName);
    }
    // Converts the ID to its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
