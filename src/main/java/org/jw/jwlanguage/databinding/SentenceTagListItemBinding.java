/*
 * Binds the sentence_tag_list_item layout, exposing its icon, its text and its ConstraintLayout
 * root. Both inflate overloads inflate the layout and pass the root to bind, which requires both
 * children and throws, naming the first one absent.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class SentenceTagListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sentenceTagIcon;

  @NonNull
  public final TextView sentenceTagText;

  @NonNull
  public final ConstraintLayout sentenceTagViewItemLayout;

  private SentenceTagListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sentenceTagIcon, @NonNull TextView sentenceTagText,
      @NonNull ConstraintLayout sentenceTagViewItemLayout) {
    this.rootView = rootView;
    this.sentenceTagIcon = sentenceTagIcon;
    this.sentenceTagText = sentenceTagText;
    this.sentenceTagViewItemLayout = sentenceTagViewItemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentenceTagListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating without a parent: the root gets no layout params from a parent, and the
    // caller attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentenceTagListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and addView below does the attaching. So
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.sentence_tag_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentenceTagListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The icon is checked first, so if both children are absent, the icon's id is the one
      // reported.
      id = R.id.sentenceTagIcon;
      ImageView sentenceTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (sentenceTagIcon == null) {
        break missingId;
      }

      id = R.id.sentenceTagText;
      TextView sentenceTagText = ViewBindings.findChildViewById(rootView, id);
      if (sentenceTagText == null) {
        break missingId;
      }

      // The cast happens only after both lookups pass, so a missing child is reported before a
      // root of the wrong type would throw ClassCastException.
      ConstraintLayout sentenceTagViewItemLayout = (ConstraintLayout) rootView;

      return new SentenceTagListItemBinding((ConstraintLayout) rootView, sentenceTagIcon,
          sentenceTagText, sentenceTagViewItemLayout);
    }
    // Maps the id left in place by the break to its resource name and appends it to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
