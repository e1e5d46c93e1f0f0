/*
 * Wraps the video card layout: a CardView root holding a title, a logo, icons, a donut progress
 * indicator and a spinner, each exposed as a public final field. inflate loads the layout
 * unattached, adds it to the parent only when asked, and calls bind. bind looks up nine children
 * one at a time in a fixed order and stops at the first null, reporting that id. The root is held
 * twice, as the private rootView behind getRoot and as the public videoCard field. All fields are
 * set once in the private constructor.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.circleprogress.DonutProgress;

import org.jw.jwlanguage.R;

public final class VideoCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout videoBottomLayout;

  /**
   * This is the root CardView itself, the same object getRoot returns.
   */
  @NonNull
  public final CardView videoCard;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final ConstraintLayout videoIconLayout;

  @NonNull
  public final ImageView videoLogo;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final ImageView videoOverflowIcon;

  @NonNull
  public final ImageView videoPlayIcon;

  @NonNull
  public final DonutProgress videoProgressDonut;

  @NonNull
  public final ProgressBar videoProgressSpinner;

  private VideoCardBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout videoBottomLayout, @NonNull CardView videoCard,
      @NonNull ImageView videoIcon, @NonNull ConstraintLayout videoIconLayout,
      @NonNull ImageView videoLogo, @NonNull TextView videoName,
      @NonNull ImageView videoOverflowIcon, @NonNull ImageView videoPlayIcon,
      @NonNull DonutProgress videoProgressDonut, @NonNull ProgressBar videoProgressSpinner) {
    this.rootView = rootView;
    this.videoBottomLayout = videoBottomLayout;
    this.videoCard = videoCard;
    this.videoIcon = videoIcon;
    this.videoIconLayout = videoIconLayout;
    this.videoLogo = videoLogo;
    this.videoName = videoName;
    this.videoOverflowIcon = videoOverflowIcon;
    this.videoPlayIcon = videoPlayIcon;
    this.videoProgressDonut = videoProgressDonut;
    this.videoProgressSpinner = videoProgressSpinner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Lookups run in a fixed order: bottom layout, icon, icon layout, logo, name, overflow icon,
    // play icon, donut, spinner. A layout lacking both videoLogo and videoName therefore fails on
    // videoLogo.
    missingId: {
      id = R.id.video_bottom_layout;
      // The found view is cast to the variable's type, so a view of another class under this id
      // throws ClassCastException rather than the missing-view message.
      ConstraintLayout videoBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoBottomLayout == null) {
        break missingId;
      }

      // The card is taken straight from rootView with no lookup, so it can never trigger the
      // missing-id path. A root that is not a CardView throws ClassCastException here.
      CardView videoCard = (CardView) rootView;

      id = R.id.videoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.video_icon_layout;
      ConstraintLayout videoIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoIconLayout == null) {
        break missingId;
      }

      id = R.id.videoLogo;
      ImageView videoLogo = ViewBindings.findChildViewById(rootView, id);
      if (videoLogo == null) {
        break missingId;
      }

      id = R.id.videoName;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.videoOverflowIcon;
      ImageView videoOverflowIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoOverflowIcon == null) {
        break missingId;
      }

      id = R.id.videoPlayIcon;
      ImageView videoPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayIcon == null) {
        break missingId;
      }

      id = R.id.videoProgressDonut;
      DonutProgress videoProgressDonut = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressDonut == null) {
        break missingId;
      }

      id = R.id.videoProgressSpinner;
      ProgressBar videoProgressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressSpinner == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several are ImageViews and two
      // are ConstraintLayouts, so swapping neighbours still compiles but binds the wrong views.
      return new VideoCardBinding((CardView) rootView, videoBottomLayout, videoCard, videoIcon,
          videoIconLayout, videoLogo, videoName, videoOverflowIcon, videoPlayIcon,
          videoProgressDonut, videoProgressSpinner);
    }
    // getResourceName turns the integer id into its full resource name for the message; it runs
    // only after a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
