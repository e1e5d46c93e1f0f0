/*
 * Binds the audio_lesson layout to typed fields: a divider image, four text views for primary,
 * romanized, secondary and target text, two scroll containers, and the ConstraintLayout root. The
 * root is exposed both through getRoot and as flashcardContainer. inflate builds the view tree and
 * passes its root to bind. bind looks up the seven children by id in a fixed order and either
 * builds the binding or throws an exception naming the first missing id.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class GaldaRaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the fields below except flashcardContainer, this is filled by an id lookup under the root
   * in bind, so each must exist in the layout or bind throws.
   */
  @NonNull
  public final ImageView audioFlashcardDividerImageView;

  @NonNull
  public final TextView audioFlashcardTextPrimary;

  @NonNull
  public final TextView audioFlashcardTextRomanized;

  @NonNull
  public final TextView audioFlashcardTextSecondary;

  @NonNull
  public final TextView audioFlashcardTextTarget;

  @NonNull
  public final ScrollView galdaRaPrimaryContainer;

  @NonNull
  public final ScrollView galdaRaTargetContainer;

  /**
   * Not looked up; it is set to the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout flashcardContainer;

  private GaldaRaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioFlashcardDividerImageView,
      @NonNull TextView audioFlashcardTextPrimary, @NonNull TextView audioFlashcardTextRomanized,
      @NonNull TextView audioFlashcardTextSecondary, @NonNull TextView audioFlashcardTextTarget,
      @NonNull ScrollView galdaRaPrimaryContainer,
      @NonNull ScrollView galdaRaTargetContainer,
      @NonNull ConstraintLayout flashcardContainer) {
    this.rootView = rootView;
    this.audioFlashcardDividerImageView = audioFlashcardDividerImageView;
    this.audioFlashcardTextPrimary = audioFlashcardTextPrimary;
    this.audioFlashcardTextRomanized = audioFlashcardTextRomanized;
    this.audioFlashcardTextSecondary = audioFlashcardTextSecondary;
    this.audioFlashcardTextTarget = audioFlashcardTextTarget;
    this.galdaRaPrimaryContainer = galdaRaPrimaryContainer;
    this.galdaRaTargetContainer = galdaRaTargetContainer;
    this.flashcardContainer = flashcardContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GaldaRaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent, which leaves the root detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GaldaRaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so the parent only supplies layout params. The manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.audio_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GaldaRaBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // Each failed lookup breaks out of this block to the throw below, skipping the constructor
    // call, while success returns from inside it.
    missingId: {
      id = R.id.audioFlashcardDividerImageView;
      ImageView audioFlashcardDividerImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioFlashcardDividerImageView == null) {
        break missingId;
      }

      id = R.id.audioFlashcardTextPrimary;
      TextView audioFlashcardTextPrimary = ViewBindings.findChildViewById(rootView, id);
      if (audioFlashcardTextPrimary == null) {
        break missingId;
      }

      id = R.id.audioFlashcardTextRomanized;
      TextView audioFlashcardTextRomanized = ViewBindings.findChildViewById(rootView, id);
      if (audioFlashcardTextRomanized == null) {
        break missingId;
      }

      id = R.id.audioFlashcardTextSecondary;
      TextView audioFlashcardTextSecondary = ViewBindings.findChildViewById(rootView, id);
      if (audioFlashcardTextSecondary == null) {
        break missingId;
      }

      id = R.id.audioFlashcardTextTarget;
      TextView audioFlashcardTextTarget = ViewBindings.findChildViewById(rootView, id);
      if (audioFlashcardTextTarget == null) {
        break missingId;
      }

      id = R.id.galdaRaPrimaryContainer;
      ScrollView galdaRaPrimaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (galdaRaPrimaryContainer == null) {
        break missingId;
      }

      id = R.id.galdaRaTargetContainer;
      ScrollView galdaRaTargetContainer = ViewBindings.findChildViewById(rootView, id);
      if (galdaRaTargetContainer == null) {
        break missingId;
      }

      // The cast happens only after all seven lookups succeed, so a missing child is reported
      // before a wrong root type raises ClassCastException.
      ConstraintLayout flashcardContainer = (ConstraintLayout) rootView;

      return new GaldaRaBinding((ConstraintLayout) rootView, audioFlashcardDividerImageView,
          audioFlashcardTextPrimary, audioFlashcardTextRomanized, audioFlashcardTextSecondary,
          audioFlashcardTextTarget, galdaRaPrimaryContainer, galdaRaTargetContainer,
          flashcardContainer);
    }
    // Example: if audioFlashcardTextSecondary is absent, id still holds
    // R.id.audioFlashcardTextSecondary and getResourceName turns it into the full resource name
    // for the message. The target text and both scroll containers are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
