package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

/**
 * The type Audio sequence item spacer binding.
 */
public final class ZentaBexItemSpacerBinding implements ViewBinding {
  /**
   * The same object as zentaBexItemSpacerContainer, and it must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The Audio sequence item spacer container.
   */
  @NonNull
  public final RelativeLayout zentaBexItemSpacerContainer;

  /**
   * The Audio sequence item spacer image.
   */
  @NonNull
  public final ImageView zentaBexItemSpacerImage;

  private ZentaBexItemSpacerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout zentaBexItemSpacerContainer,
      @NonNull ImageView zentaBexItemSpacerImage) {
    this.rootView = rootView;
    this.zentaBexItemSpacerContainer = zentaBexItemSpacerContainer;
    this.zentaBexItemSpacerImage = zentaBexItemSpacerImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate audio sequence item spacer binding.
   *
   * @param inflater the inflater
   * @return the audio sequence item spacer binding
   */
  @NonNull
  public static ZentaBexItemSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate audio sequence item spacer binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the audio sequence item spacer binding
   */
  @NonNull
  public static ZentaBexItemSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it rather than the parent. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.audio_sequence_item_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind audio sequence item spacer binding.
   *
   * @param rootView the root view
   * @return the audio sequence item spacer binding
   */
  @NonNull
  public static ZentaBexItemSpacerBinding bind(@NonNull View rootView) {
    // This cast runs before the lookup, so a root of the wrong type throws ClassCastException
    // whether or not the image exists.
    RelativeLayout zentaBexItemSpacerContainer = (RelativeLayout) rootView;

    int id = R.id.zentaBexItemSpacerImage;
    ImageView zentaBexItemSpacerImage = ViewBindings.findChildViewById(rootView, id);
    // The message names the resource, e.g. "org.jw.jwlanguage:id/zentaBexItemSpacerImage".
    if (zentaBexItemSpacerImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ZentaBexItemSpacerBinding((RelativeLayout) rootView,
        zentaBexItemSpacerContainer, zentaBexItemSpacerImage);
  }
}
