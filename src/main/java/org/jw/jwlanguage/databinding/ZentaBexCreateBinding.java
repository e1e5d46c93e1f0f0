/*
 * Gives typed access to the views of the audio_sequence_create layout, whose root is a
 * LinearLayout. inflate builds the view tree and hands its root to bind. Only bind calls the
 * private constructor, after finding the icon, the text view and the MaterialButton by id. If any
 * of them has no matching descendant, bind throws a NullPointerException naming the first such id.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.jw.jwlanguage.R;

public final class ZentaBexCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView zentaBexCreateIcon;

  @NonNull
  public final TextView zentaBexCreateTextView;

  @NonNull
  public final MaterialButton zentaBexDoneButton;

  private ZentaBexCreateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView zentaBexCreateIcon, @NonNull TextView zentaBexCreateTextView,
      @NonNull MaterialButton zentaBexDoneButton) {
    this.rootView = rootView;
    this.zentaBexCreateIcon = zentaBexCreateIcon;
    this.zentaBexCreateTextView = zentaBexCreateTextView;
    this.zentaBexDoneButton = zentaBexDoneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout parameters, and the caller must add getRoot() to a view
   * tree itself.
   */
  @NonNull
  public static ZentaBexCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZentaBexCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Any attaching is done by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.audio_sequence_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZentaBexCreateBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, skipping the return, with id naming the view that
    // was not found.
    missingId: {
      id = R.id.zentaBexCreateIcon;
      ImageView zentaBexCreateIcon = ViewBindings.findChildViewById(rootView, id);
      if (zentaBexCreateIcon == null) {
        break missingId;
      }

      id = R.id.zentaBexCreateTextView;
      TextView zentaBexCreateTextView = ViewBindings.findChildViewById(rootView, id);
      if (zentaBexCreateTextView == null) {
        break missingId;
      }

      id = R.id.zentaBexDoneButton;
      MaterialButton zentaBexDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (zentaBexDoneButton == null) {
        break missingId;
      }

      // The cast to LinearLayout has no check, so a root of another class throws a
      // ClassCastException instead of the missing-view error.
      return new ZentaBexCreateBinding((LinearLayout) rootView, zentaBexCreateIcon,
          zentaBexCreateTextView, zentaBexDoneButton);
    }
    // Only the first missing id in lookup order is named. For example, a layout lacking both the
    // icon and the done button reports only the icon, as package:id/zentaBexCreateIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
