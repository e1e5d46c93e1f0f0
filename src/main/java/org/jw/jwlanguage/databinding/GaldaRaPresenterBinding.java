/*
 * Binds the views of the audio_lesson_presenter layout to typed public fields, so callers reach
 * them without doing their own lookups. Both inflate overloads build the layout and pass its root
 * to bind, and a caller may also pass an already inflated root to bind directly. bind looks up
 * each required child by id. The first child it cannot find stops it with a NullPointerException
 * that names that id, so any binding it returns holds every view. The root must be a
 * CoordinatorLayout, and it backs both getRoot and galdaRaPresenterContainer.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import org.jw.jwlanguage.R;

public final class GaldaRaPresenterBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind also stores this same object in
   * galdaRaPresenterContainer.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout galdaRaContainer;

  @NonNull
  public final ImageView galdaRaExit;

  @NonNull
  public final FrameLayout galdaRaHeader;

  @NonNull
  public final TextSwitcher galdaRaHeaderText;

  @NonNull
  public final ConstraintLayout galdaRaNotAvailableLayout;

  /**
   * bind does not look this up by id; it fills it with the root view cast to CoordinatorLayout, so
   * it is the very object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout galdaRaPresenterContainer;

  @NonNull
  public final ImageView audioPlaybackOrderToggle;

  @NonNull
  public final ConstraintLayout audioToolbar;

  @NonNull
  public final LinearLayout audioToolbarContainer;

  @NonNull
  public final ImageView audioToolbarNextIcon;

  @NonNull
  public final LinearLayout audioToolbarPlayControlsContainer;

  @NonNull
  public final ImageView audioToolbarPlayIcon;

  @NonNull
  public final ImageView audioToolbarPreviousIcon;

  @NonNull
  public final ViewPager cardViewPager;

  @NonNull
  public final TextView noPhrasesFoundText;

  @NonNull
  public final TextView updateYourSettingsText;

  /**
   * Private, so bind is the only way to build an instance. Several parameters share a type (five
   * ImageViews, three ConstraintLayouts), so swapping two of them in bind's call would still
   * compile but point a field at the wrong view.
   */
  private GaldaRaPresenterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout galdaRaContainer, @NonNull ImageView galdaRaExit,
      @NonNull FrameLayout galdaRaHeader, @NonNull TextSwitcher galdaRaHeaderText,
      @NonNull ConstraintLayout galdaRaNotAvailableLayout,
      @NonNull CoordinatorLayout galdaRaPresenterContainer,
      @NonNull ImageView audioPlaybackOrderToggle, @NonNull ConstraintLayout audioToolbar,
      @NonNull LinearLayout audioToolbarContainer, @NonNull ImageView audioToolbarNextIcon,
      @NonNull LinearLayout audioToolbarPlayControlsContainer,
      @NonNull ImageView audioToolbarPlayIcon, @NonNull ImageView audioToolbarPreviousIcon,
      @NonNull ViewPager cardViewPager, @NonNull TextView noPhrasesFoundText,
      @NonNull TextView updateYourSettingsText) {
    this.rootView = rootView;
    this.galdaRaContainer = galdaRaContainer;
    this.galdaRaExit = galdaRaExit;
    this.galdaRaHeader = galdaRaHeader;
    this.galdaRaHeaderText = galdaRaHeaderText;
    this.galdaRaNotAvailableLayout = galdaRaNotAvailableLayout;
    this.galdaRaPresenterContainer = galdaRaPresenterContainer;
    this.audioPlaybackOrderToggle = audioPlaybackOrderToggle;
    this.audioToolbar = audioToolbar;
    this.audioToolbarContainer = audioToolbarContainer;
    this.audioToolbarNextIcon = audioToolbarNextIcon;
    this.audioToolbarPlayControlsContainer = audioToolbarPlayControlsContainer;
    this.audioToolbarPlayIcon = audioToolbarPlayIcon;
    this.audioToolbarPreviousIcon = audioToolbarPreviousIcon;
    this.cardViewPager = cardViewPager;
    this.noPhrasesFoundText = noPhrasesFoundText;
    this.updateYourSettingsText = updateYourSettingsText;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from one, and the caller must add getRoot()
   * to a view tree itself.
   */
  @NonNull
  public static GaldaRaPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build layout parameters for the root.
   * attachToRoot is always false, so the inflater returns the layout's own root rather than the
   * parent.
   */
  @NonNull
  public static GaldaRaPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_lesson_presenter, parent, false);
    // If attachToParent is true, parent must be non-null, or this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GaldaRaPresenterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, the break leaves it set to that
    // id, so the error path below can name the missing view.
    int id;
    // This labeled block works as a forward jump. Each failed lookup breaks out to the shared
    // error path after the block, and only full success returns from inside it.
    missingId: {
      id = R.id.galdaRaContainer;
      // findChildViewById searches the root's descendants and yields null when no view has the id.
      // Its result is cast to the declared type, so a view with this id but another class throws a
      // ClassCastException instead of the missing-view error.
      ConstraintLayout galdaRaContainer = ViewBindings.findChildViewById(rootView, id);
      if (galdaRaContainer == null) {
        break missingId;
      }

      id = R.id.galdaRaExit;
      ImageView galdaRaExit = ViewBindings.findChildViewById(rootView, id);
      if (galdaRaExit == null) {
        break missingId;
      }

      id = R.id.galdaRaHeader;
      FrameLayout galdaRaHeader = ViewBindings.findChildViewById(rootView, id);
      if (galdaRaHeader == null) {
        break missingId;
      }

      id = R.id.galdaRaHeaderText;
      TextSwitcher galdaRaHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (galdaRaHeaderText == null) {
        break missingId;
      }

      id = R.id.galdaRaNotAvailableLayout;
      ConstraintLayout galdaRaNotAvailableLayout = ViewBindings.findChildViewById(rootView, id);
      if (galdaRaNotAvailableLayout == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the root is not a CoordinatorLayout. It runs only
      // after the five lookups above succeed, so a missing earlier view is reported first.
      CoordinatorLayout galdaRaPresenterContainer = (CoordinatorLayout) rootView;

      id = R.id.audioPlaybackOrderToggle;
      ImageView audioPlaybackOrderToggle = ViewBindings.findChildViewById(rootView, id);
      if (audioPlaybackOrderToggle == null) {
        break missingId;
      }

      id = R.id.audioToolbar;
      ConstraintLayout audioToolbar = ViewBindings.findChildViewById(rootView, id);
      if (audioToolbar == null) {
        break missingId;
      }

      id = R.id.audioToolbarContainer;
      LinearLayout audioToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioToolbarContainer == null) {
        break missingId;
      }

      id = R.id.audioToolbarNextIcon;
      ImageView audioToolbarNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioToolbarNextIcon == null) {
        break missingId;
      }

      id = R.id.audioToolbarPlayControlsContainer;
      LinearLayout audioToolbarPlayControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioToolbarPlayControlsContainer == null) {
        break missingId;
      }

      id = R.id.audioToolbarPlayIcon;
      ImageView audioToolbarPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioToolbarPlayIcon == null) {
        break missingId;
      }

      id = R.id.audioToolbarPreviousIcon;
      ImageView audioToolbarPreviousIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioToolbarPreviousIcon == null) {
        break missingId;
      }

      id = R.id.cardViewPager;
      ViewPager cardViewPager = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPager == null) {
        break missingId;
      }

      id = R.id.noPhrasesFoundText;
      TextView noPhrasesFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noPhrasesFoundText == null) {
        break missingId;
      }

      id = R.id.updateYourSettingsText;
      TextView updateYourSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (updateYourSettingsText == null) {
        break missingId;
      }

      return new GaldaRaPresenterBinding((CoordinatorLayout) rootView, galdaRaContainer,
          galdaRaExit, galdaRaHeader, galdaRaHeaderText,
          galdaRaNotAvailableLayout, galdaRaPresenterContainer, audioPlaybackOrderToggle,
          audioToolbar, audioToolbarContainer, audioToolbarNextIcon,
          audioToolbarPlayControlsContainer, audioToolbarPlayIcon, audioToolbarPreviousIcon,
          cardViewPager, noPhrasesFoundText, updateYourSettingsText);
    }
    // Example: if only audioToolbarPlayIcon is absent, id still holds R.id.audioToolbarPlayIcon,
    // and getResourceName gives a name of the form package:id/audioToolbarPlayIcon. Only the first
    // missing view in lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
