/*
 * Binds the choose_phrases_bottom_sheet layout, whose root must be a LinearLayout. It exposes two
 * matching groups of views, one for all phrases and one for viewed phrases, each with a layout, an
 * image, a text layout, a title and a description. Callers either use inflate, which builds the
 * view tree and passes its root to bind, or call bind directly on an existing tree. bind looks up
 * all ten views by id in the order the fields are declared and throws on the first one that is
 * absent, so a binding never holds a null view.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class ChoosePhrasesBottomSheetBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class, so getRoot returns it without
   * a further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allPhrasesDescription;

  @NonNull
  public final ImageView allPhrasesImageView;

  @NonNull
  public final RelativeLayout allPhrasesLayout;

  @NonNull
  public final LinearLayout allPhrasesTextLayout;

  @NonNull
  public final TextView allPhrasesTitle;

  @NonNull
  public final TextView viewedPhrasesDescription;

  @NonNull
  public final ImageView viewedPhrasesImageView;

  @NonNull
  public final RelativeLayout viewedPhrasesLayout;

  @NonNull
  public final LinearLayout viewedPhrasesTextLayout;

  @NonNull
  public final TextView viewedPhrasesTitle;

  private ChoosePhrasesBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allPhrasesDescription, @NonNull ImageView allPhrasesImageView,
      @NonNull RelativeLayout allPhrasesLayout, @NonNull LinearLayout allPhrasesTextLayout,
      @NonNull TextView allPhrasesTitle, @NonNull TextView viewedPhrasesDescription,
      @NonNull ImageView viewedPhrasesImageView, @NonNull RelativeLayout viewedPhrasesLayout,
      @NonNull LinearLayout viewedPhrasesTextLayout, @NonNull TextView viewedPhrasesTitle) {
    this.rootView = rootView;
    this.allPhrasesDescription = allPhrasesDescription;
    this.allPhrasesImageView = allPhrasesImageView;
    this.allPhrasesLayout = allPhrasesLayout;
    this.allPhrasesTextLayout = allPhrasesTextLayout;
    this.allPhrasesTitle = allPhrasesTitle;
    this.viewedPhrasesDescription = viewedPhrasesDescription;
    this.viewedPhrasesImageView = viewedPhrasesImageView;
    this.viewedPhrasesLayout = viewedPhrasesLayout;
    this.viewedPhrasesTextLayout = viewedPhrasesTextLayout;
    this.viewedPhrasesTitle = viewedPhrasesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoosePhrasesBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // parent until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoosePhrasesBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters for the root. Attachment
    // is always false here and is handled by hand below.
    View root = inflater.inflate(R.layout.choose_phrases_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. When it is false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ChoosePhrasesBottomSheetBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the throw below can name it if that lookup fails.
    int id;
    missingId: {
      id = R.id.allPhrasesDescription;
      TextView allPhrasesDescription = ViewBindings.findChildViewById(rootView, id);
      if (allPhrasesDescription == null) {
        break missingId;
      }

      id = R.id.allPhrasesImageView;
      ImageView allPhrasesImageView = ViewBindings.findChildViewById(rootView, id);
      if (allPhrasesImageView == null) {
        break missingId;
      }

      id = R.id.allPhrasesLayout;
      RelativeLayout allPhrasesLayout = ViewBindings.findChildViewById(rootView, id);
      if (allPhrasesLayout == null) {
        break missingId;
      }

      id = R.id.allPhrasesTextLayout;
      LinearLayout allPhrasesTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (allPhrasesTextLayout == null) {
        break missingId;
      }

      id = R.id.allPhrasesTitle;
      TextView allPhrasesTitle = ViewBindings.findChildViewById(rootView, id);
      if (allPhrasesTitle == null) {
        break missingId;
      }

      // The viewed-phrases lookups mirror the all-phrases ones above, and a missing id in either
      // group stops bind at that point.
      id = R.id.viewedPhrasesDescription;
      TextView viewedPhrasesDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewedPhrasesDescription == null) {
        break missingId;
      }

      id = R.id.viewedPhrasesImageView;
      ImageView viewedPhrasesImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewedPhrasesImageView == null) {
        break missingId;
      }

      id = R.id.viewedPhrasesLayout;
      RelativeLayout viewedPhrasesLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewedPhrasesLayout == null) {
        break missingId;
      }

      id = R.id.viewedPhrasesTextLayout;
      LinearLayout viewedPhrasesTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewedPhrasesTextLayout == null) {
        break missingId;
      }

      id = R.id.viewedPhrasesTitle;
      TextView viewedPhrasesTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewedPhrasesTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every child was found. If the root is some
      // other view class, this throws ClassCastException instead of the missing-view error.
      return new ChoosePhrasesBottomSheetBinding((LinearLayout) rootView, allPhrasesDescription,
          allPhrasesImageView, allPhrasesLayout, allPhrasesTextLayout, allPhrasesTitle,
          viewedPhrasesDescription, viewedPhrasesImageView, viewedPhrasesLayout,
          viewedPhrasesTextLayout, viewedPhrasesTitle);
    }
    // Reached only through a break. getResourceName converts the failing id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
