package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

/**
 * The type Audio sequence item language binding.
 */
public final class ZentaBexItemLanguageBinding implements ViewBinding {
  /**
   * The same object as zentaBexItemLanguageContainer. Both come from one cast of the view
   * passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The Audio sequence item language container.
   */
  @NonNull
  public final RelativeLayout zentaBexItemLanguageContainer;

  /**
   * The Audio sequence item language text view.
   */
  @NonNull
  public final TextView zentaBexItemLanguageTextView;

  /**
   * The Audio sequence item language text view space.
   */
  @NonNull
  public final Space zentaBexItemLanguageTextViewSpace;

  /**
   * The Audio sequence item target speed image view.
   */
  @NonNull
  public final ImageView zentaBexItemTargetSpeedImageView;

  private ZentaBexItemLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout zentaBexItemLanguageContainer,
      @NonNull TextView zentaBexItemLanguageTextView,
      @NonNull Space zentaBexItemLanguageTextViewSpace,
      @NonNull ImageView zentaBexItemTargetSpeedImageView) {
    this.rootView = rootView;
    this.zentaBexItemLanguageContainer = zentaBexItemLanguageContainer;
    this.zentaBexItemLanguageTextView = zentaBexItemLanguageTextView;
    this.zentaBexItemLanguageTextViewSpace = zentaBexItemLanguageTextViewSpace;
    this.zentaBexItemTargetSpeedImageView = zentaBexItemTargetSpeedImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate audio sequence item language binding.
   *
   * @param inflater the inflater
   * @return the audio sequence item language binding
   */
  @NonNull
  public static ZentaBexItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent LayoutParams are applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate audio sequence item language binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the audio sequence item language binding
   */
  @NonNull
  public static ZentaBexItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the inflated root, not the parent. Attaching
    // happens separately below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.audio_sequence_item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind audio sequence item language binding.
   *
   * @param rootView the root view
   * @return the audio sequence item language binding
   */
  @NonNull
  public static ZentaBexItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so leaving the block reports the first missing view.
    missingId: {
      // The container is the root view itself rather than a child lookup. A root that is not a
      // RelativeLayout throws ClassCastException here, before any ID is checked.
      RelativeLayout zentaBexItemLanguageContainer = (RelativeLayout) rootView;

      id = R.id.zentaBexItemLanguageTextView;
      TextView zentaBexItemLanguageTextView = ViewBindings.findChildViewById(rootView, id);
      if (zentaBexItemLanguageTextView == null) {
        break missingId;
      }

      id = R.id.zentaBexItemLanguageTextViewSpace;
      Space zentaBexItemLanguageTextViewSpace = ViewBindings.findChildViewById(rootView, id);
      if (zentaBexItemLanguageTextViewSpace == null) {
        break missingId;
      }

      id = R.id.zentaBexItemTargetSpeedImageView;
      ImageView zentaBexItemTargetSpeedImageView = ViewBindings.findChildViewById(rootView, id);
      if (zentaBexItemTargetSpeedImageView == null) {
        break missingId;
      }

      return new ZentaBexItemLanguageBinding((RelativeLayout) rootView,
          zentaBexItemLanguageContainer, zentaBexItemLanguageTextView,
          zentaBexItemLanguageTextViewSpace, zentaBexItemTargetSpeedImageView);
    }
    // For a missing space, the message ends in
    // "org.jw.jwlanguage:id/zentaBexItemLanguageTextViewSpace".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
