/*
 * Binds the resolution bottom sheet layout, a LinearLayout root holding one RecyclerView, to typed
 * fields. inflate loads the layout unattached, adds it to a parent only on request, and hands the
 * root to bind. Because there is only one required child, bind checks it directly and throws
 * NullPointerException naming the id if it is absent, without a labeled block.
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

public final class VideoResolutionsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView videoResolutionsBottomsheetRecyclerView;

  private VideoResolutionsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView videoResolutionsBottomsheetRecyclerView) {
    this.rootView = rootView;
    this.videoResolutionsBottomsheetRecyclerView = videoResolutionsBottomsheetRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoResolutionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoResolutionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_resolutions_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoResolutionsBottomSheetBinding bind(@NonNull View rootView) {
    // The same id is passed to getResourceName below, so the error message names the
    // RecyclerView's resource.
    int id = R.id.video_resolutions_bottomsheet_recycler_view;
    RecyclerView videoResolutionsBottomsheetRecyclerView =
        ViewBindings.findChildViewById(rootView, id);
    if (videoResolutionsBottomsheetRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new VideoResolutionsBottomSheetBinding((LinearLayout) rootView,
        videoResolutionsBottomsheetRecyclerView);
  }
}
