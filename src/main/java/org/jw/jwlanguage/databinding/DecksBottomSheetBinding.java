/*
 * Binds decks_bottom_sheet, a LinearLayout root holding one RecyclerView. inflate creates and
 * optionally attaches the root, and bind finds the list by id or throws, naming the missing id.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class DecksBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child bind looks up, so bind never returns a binding with this unset.
   */
  @NonNull
  public final RecyclerView decksBottomsheetRecyclerView;

  private DecksBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView decksBottomsheetRecyclerView) {
    this.rootView = rootView;
    this.decksBottomsheetRecyclerView = decksBottomsheetRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DecksBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecksBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attachment happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.decks_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecksBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the single id checked, so it is the only name the exception can carry.
      id = R.id.decks_bottomsheet_recycler_view;
      RecyclerView decksBottomsheetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (decksBottomsheetRecyclerView == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens after the lookup, so a wrong root class fails
      // with ClassCastException rather than the missing-view message.
      return new DecksBottomSheetBinding((LinearLayout) rootView, decksBottomsheetRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
