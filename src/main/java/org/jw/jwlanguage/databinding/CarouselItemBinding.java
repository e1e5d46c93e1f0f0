/*
 * Wraps the carousel item layout and gives typed access to its six child views plus its root. Both
 * inflate overloads end in bind, which looks up each child by ID and builds the binding only when
 * all six are found. The root must be a ConstraintLayout, since bind casts it to one before
 * handing it to the private constructor. Every field is final and set once, so a binding stays
 * tied to the one view tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

/**
 * The type Carousel item binding.
 */
public final class CarouselItemBinding implements ViewBinding {
  /**
   * Always the view that was passed to bind, so getRoot hands back that same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Carousel item bottom text.
   */
  @NonNull
  public final TextView carouselItemBottomText;

  /**
   * The Carousel item content container.
   */
  @NonNull
  public final ConstraintLayout carouselItemContentContainer;

  /**
   * The Carousel item details layout.
   */
  @NonNull
  public final LinearLayout carouselItemDetailsLayout;

  /**
   * The Carousel item image.
   */
  @NonNull
  public final ImageView carouselItemImage;

  /**
   * The Carousel item left container.
   */
  @NonNull
  public final ConstraintLayout carouselItemLeftContainer;

  /**
   * The Carousel item top text.
   */
  @NonNull
  public final TextView carouselItemTopText;

  /**
   * Only bind calls this, after checking each child view, so no field holds null.
   */
  private CarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView carouselItemBottomText,
      @NonNull ConstraintLayout carouselItemContentContainer,
      @NonNull LinearLayout carouselItemDetailsLayout, @NonNull ImageView carouselItemImage,
      @NonNull ConstraintLayout carouselItemLeftContainer,
      @NonNull TextView carouselItemTopText) {
    this.rootView = rootView;
    this.carouselItemBottomText = carouselItemBottomText;
    this.carouselItemContentContainer = carouselItemContentContainer;
    this.carouselItemDetailsLayout = carouselItemDetailsLayout;
    this.carouselItemImage = carouselItemImage;
    this.carouselItemLeftContainer = carouselItemLeftContainer;
    this.carouselItemTopText = carouselItemTopText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate carousel item binding.
   *
   * @param inflater the inflater
   * @return the carousel item binding
   */
  @NonNull
  public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate carousel item binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the carousel item binding
   */
  @NonNull
  public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards lets the layout take the
    // parent's layout params without the inflater attaching it.
    View root = inflater.inflate(R.layout.carousel_item, parent, false);
    // When attachToParent is true, parent must be non-null, because the view is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind carousel item binding.
   *
   * @param rootView the root view
   * @return the carousel item binding
   */
  @NonNull
  public static CarouselItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found.
    int id;
    // Checks run in field order, and the first absent view ends the block; if both the image and
    // the top text are missing, only carouselItemImage appears in the message.
    missingId: {
      id = R.id.carouselItemBottomText;
      TextView carouselItemBottomText = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemBottomText == null) {
        break missingId;
      }

      id = R.id.carouselItemContentContainer;
      ConstraintLayout carouselItemContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemContentContainer == null) {
        break missingId;
      }

      id = R.id.carouselItemDetailsLayout;
      LinearLayout carouselItemDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemDetailsLayout == null) {
        break missingId;
      }

      id = R.id.carouselItemImage;
      ImageView carouselItemImage = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemImage == null) {
        break missingId;
      }

      id = R.id.carouselItemLeftContainer;
      ConstraintLayout carouselItemLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemLeftContainer == null) {
        break missingId;
      }

      id = R.id.carouselItemTopText;
      TextView carouselItemTopText = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemTopText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new CarouselItemBinding((ConstraintLayout) rootView, carouselItemBottomText,
          carouselItemContentContainer, carouselItemDetailsLayout, carouselItemImage,
          carouselItemLeftContainer, carouselItemTopText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the full resource
    // name of that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
