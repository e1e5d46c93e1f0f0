/*
 * Holds one row of the video resolution bottom sheet: an image view and a name text view under a
 * LinearLayout root. inflate loads the row layout unattached, adds it to the parent only when
 * attachToParent is true, and passes the root to bind. bind resolves the two children by id, the
 * image first, and builds the binding. If either child is missing, bind throws
 * NullPointerException with that view's resource name.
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

import org.jw.jwlanguage.R;

public final class VideoResolutionBottomSheetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView videoResolutionItemImageView;

  @NonNull
  public final TextView videoResolutionItemName;

  private VideoResolutionBottomSheetItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView videoResolutionItemImageView, @NonNull TextView videoResolutionItemName) {
    this.rootView = rootView;
    this.videoResolutionItemImageView = videoResolutionItemImageView;
    this.videoResolutionItemName = videoResolutionItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoResolutionBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added through
   * parent.addView.
   */
  @NonNull
  public static VideoResolutionBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_resolution_bottom_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoResolutionBottomSheetItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // The image is looked up first, so a row missing both children reports
    // videoResolutionItemImageView.
    missingId: {
      id = R.id.videoResolutionItemImageView;
      ImageView videoResolutionItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoResolutionItemImageView == null) {
        break missingId;
      }

      id = R.id.videoResolutionItemName;
      TextView videoResolutionItemName = ViewBindings.findChildViewById(rootView, id);
      if (videoResolutionItemName == null) {
        break missingId;
      }

      // The root must be a LinearLayout. This cast is the only type check on the root, and it runs
      // only after both children are found.
      return new VideoResolutionBottomSheetItemBinding((LinearLayout) rootView,
          videoResolutionItemImageView, videoResolutionItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
