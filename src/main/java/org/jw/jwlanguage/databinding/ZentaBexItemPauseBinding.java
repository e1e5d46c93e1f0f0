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
 * The type Audio sequence item pause binding.
 */
public final class ZentaBexItemPauseBinding implements ViewBinding {
  /**
   * The same object as zentaBexItemPauseIconContainer. The layout's root must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The Audio sequence item pause icon.
   */
  @NonNull
  public final ImageView zentaBexItemPauseIcon;

  /**
   * The Audio sequence item pause icon container.
   */
  @NonNull
  public final RelativeLayout zentaBexItemPauseIconContainer;

  private ZentaBexItemPauseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView zentaBexItemPauseIcon,
      @NonNull RelativeLayout zentaBexItemPauseIconContainer) {
    this.rootView = rootView;
    this.zentaBexItemPauseIcon = zentaBexItemPauseIcon;
    this.zentaBexItemPauseIconContainer = zentaBexItemPauseIconContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate audio sequence item pause binding.
   *
   * @param inflater the inflater
   * @return the audio sequence item pause binding
   */
  @NonNull
  public static ZentaBexItemPauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate audio sequence item pause binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the audio sequence item pause binding
   */
  @NonNull
  public static ZentaBexItemPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it rather than the parent. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.audio_sequence_item_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind audio sequence item pause binding.
   *
   * @param rootView the root view
   * @return the audio sequence item pause binding
   */
  @NonNull
  public static ZentaBexItemPauseBinding bind(@NonNull View rootView) {
    // With one required child, the missing-ID throw is inline.
    int id = R.id.zentaBexItemPauseIcon;
    ImageView zentaBexItemPauseIcon = ViewBindings.findChildViewById(rootView, id);
    if (zentaBexItemPauseIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The icon container is the root itself. This cast runs only after the icon is found, so a
    // missing icon is reported before a wrong root type.
    RelativeLayout zentaBexItemPauseIconContainer = (RelativeLayout) rootView;

    return new ZentaBexItemPauseBinding((RelativeLayout) rootView, zentaBexItemPauseIcon,
        zentaBexItemPauseIconContainer);
  }
}
