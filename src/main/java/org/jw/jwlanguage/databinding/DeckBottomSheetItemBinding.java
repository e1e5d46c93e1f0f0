/*
 * Binds deck_bottom_sheet_item, a RelativeLayout root holding an image and a name text. inflate
 * creates the root and passes it to bind, which finds both children by id and throws on the first
 * one that is missing.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class DeckBottomSheetItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deckItemImageView;

  @NonNull
  public final TextView deckItemName;

  private DeckBottomSheetItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deckItemImageView, @NonNull TextView deckItemName) {
    this.rootView = rootView;
    this.deckItemImageView = deckItemImageView;
    this.deckItemName = deckItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeckBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeckBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The view is added to it below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.deck_bottom_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeckBottomSheetItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up first, so its id is the one reported when both children are
      // missing.
      id = R.id.deckItemImageView;
      ImageView deckItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (deckItemImageView == null) {
        break missingId;
      }

      id = R.id.deckItemName;
      TextView deckItemName = ViewBindings.findChildViewById(rootView, id);
      if (deckItemName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after the
      // lookups have succeeded.
      return new DeckBottomSheetItemBinding((RelativeLayout) rootView, deckItemImageView,
          deckItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
