package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

/**
 * The type Audio sequence item edit binding.
 */
public final class ZentaBexItemEditBinding implements ViewBinding {
  /**
   * The same view passed to bind and returned by getRoot. bind casts it to RelativeLayout, so the
   * layout's root element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The Audio sequence item audio speed container.
   */
  @NonNull
  public final RelativeLayout zentaBexItemAudioSpeedContainer;

  /**
   * The Audio sequence item audio speed spinner.
   */
  @NonNull
  public final AppCompatSpinner zentaBexItemAudioSpeedSpinner;

  /**
   * The Audio sequence item grab icon.
   */
  @NonNull
  public final ImageView zentaBexItemGrabIcon;

  /**
   * The Audio sequence item type container.
   */
  @NonNull
  public final RelativeLayout zentaBexItemTypeContainer;

  /**
   * The Audio sequence item type spinner.
   */
  @NonNull
  public final AppCompatSpinner zentaBexItemTypeSpinner;

  /**
   * Instances come only from bind, which passes every view only after finding it, so no field is
   * ever null.
   */
  private ZentaBexItemEditBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout zentaBexItemAudioSpeedContainer,
      @NonNull AppCompatSpinner zentaBexItemAudioSpeedSpinner,
      @NonNull ImageView zentaBexItemGrabIcon,
      @NonNull RelativeLayout zentaBexItemTypeContainer,
      @NonNull AppCompatSpinner zentaBexItemTypeSpinner) {
    this.rootView = rootView;
    this.zentaBexItemAudioSpeedContainer = zentaBexItemAudioSpeedContainer;
    this.zentaBexItemAudioSpeedSpinner = zentaBexItemAudioSpeedSpinner;
    this.zentaBexItemGrabIcon = zentaBexItemGrabIcon;
    this.zentaBexItemTypeContainer = zentaBexItemTypeContainer;
    this.zentaBexItemTypeSpinner = zentaBexItemTypeSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate audio sequence item edit binding.
   *
   * @param inflater the inflater
   * @return the audio sequence item edit binding
   */
  @NonNull
  public static ZentaBexItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent LayoutParams and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate audio sequence item edit binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the audio sequence item edit binding
   */
  @NonNull
  public static ZentaBexItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. The parent still supplies LayoutParams, and
    // inflate returns the new root rather than the parent, which is what bind needs. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.audio_sequence_item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind audio sequence item edit binding.
   *
   * @param rootView the root view
   * @return the audio sequence item edit binding
   */
  @NonNull
  public static ZentaBexItemEditBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. The first view not found leaves the block
    // with id naming that view, and no later view is looked up.
    missingId: {
      id = R.id.zentaBexItemAudioSpeedContainer;
      RelativeLayout zentaBexItemAudioSpeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (zentaBexItemAudioSpeedContainer == null) {
        break missingId;
      }

      id = R.id.zentaBexItemAudioSpeedSpinner;
      AppCompatSpinner zentaBexItemAudioSpeedSpinner = ViewBindings.findChildViewById(rootView, id);
      if (zentaBexItemAudioSpeedSpinner == null) {
        break missingId;
      }

      id = R.id.zentaBexItemGrabIcon;
      ImageView zentaBexItemGrabIcon = ViewBindings.findChildViewById(rootView, id);
      if (zentaBexItemGrabIcon == null) {
        break missingId;
      }

      id = R.id.zentaBexItemTypeContainer;
      RelativeLayout zentaBexItemTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (zentaBexItemTypeContainer == null) {
        break missingId;
      }

      id = R.id.zentaBexItemTypeSpinner;
      AppCompatSpinner zentaBexItemTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (zentaBexItemTypeSpinner == null) {
        break missingId;
      }

      return new ZentaBexItemEditBinding((RelativeLayout) rootView,
          zentaBexItemAudioSpeedContainer, zentaBexItemAudioSpeedSpinner,
          zentaBexItemGrabIcon, zentaBexItemTypeContainer,
          zentaBexItemTypeSpinner);
    }
    // Resource names take the form package:type/entry, e.g.
    // "org.jw.jwlanguage:id/zentaBexItemGrabIcon" when the grab icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
