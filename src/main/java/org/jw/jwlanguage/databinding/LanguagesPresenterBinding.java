/*
 * Binds the languages_presenter layout: a LinearLayout root with banner views (an image, its
 * RelativeLayout, two texts, two LinearLayouts and a text) and a content LinearLayout with a
 * RecyclerView. inflate creates the tree and passes it to bind, which fetches nine children by id
 * in field order and reuses the root itself as languagesPresenterContainer. A missing child stops
 * the lookup and raises an exception that names it, so no partial binding is ever returned.
 * Callers reach the views through public final fields and the root through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

/**
 * A view binding class for the {@code languages_presenter} layout resource.
 *
 * <p>This class provides a typesafe way to bind the views in
 * the layout XML resource {@code @layout/languages_presenter}.
 */
public final class LanguagesPresenterBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object that bind also stores in
   * languagesPresenterContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chooseLanguageBannerImage;

  @NonNull
  public final RelativeLayout chooseLanguageBannerImageLayout;

  @NonNull
  public final TextView chooseLanguageBannerImageText;

  @NonNull
  public final TextView chooseLanguageBannerImageTextLanguageName;

  @NonNull
  public final LinearLayout chooseLanguageBannerLayout;

  @NonNull
  public final TextView chooseLanguageBannerText;

  @NonNull
  public final LinearLayout chooseLanguageBannerTextLayout;

  /**
   * Not looked up by id: bind assigns the root view here, so this field and getRoot refer to the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout languagesPresenterContainer;

  @NonNull
  public final LinearLayout languagesPresenterContentLayout;

  /**
   * Looked up last, so a layout that lacks both this and an earlier child reports only the earlier
   * one.
   */
  @NonNull
  public final RecyclerView languagesRecyclerView;

  /**
   * Parameters follow field order. Several share a type, so two arguments swapped at the call site
   * would still compile but would assign the wrong views.
   */
  private LanguagesPresenterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chooseLanguageBannerImage,
      @NonNull RelativeLayout chooseLanguageBannerImageLayout,
      @NonNull TextView chooseLanguageBannerImageText,
      @NonNull TextView chooseLanguageBannerImageTextLanguageName,
      @NonNull LinearLayout chooseLanguageBannerLayout,
      @NonNull TextView chooseLanguageBannerText,
      @NonNull LinearLayout chooseLanguageBannerTextLayout,
      @NonNull LinearLayout languagesPresenterContainer,
      @NonNull LinearLayout languagesPresenterContentLayout,
      @NonNull RecyclerView languagesRecyclerView) {
    this.rootView = rootView;
    this.chooseLanguageBannerImage = chooseLanguageBannerImage;
    this.chooseLanguageBannerImageLayout = chooseLanguageBannerImageLayout;
    this.chooseLanguageBannerImageText = chooseLanguageBannerImageText;
    this.chooseLanguageBannerImageTextLanguageName = chooseLanguageBannerImageTextLanguageName;
    this.chooseLanguageBannerLayout = chooseLanguageBannerLayout;
    this.chooseLanguageBannerText = chooseLanguageBannerText;
    this.chooseLanguageBannerTextLayout = chooseLanguageBannerTextLayout;
    this.languagesPresenterContainer = languagesPresenterContainer;
    this.languagesPresenterContentLayout = languagesPresenterContentLayout;
    this.languagesRecyclerView = languagesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguagesPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguagesPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's root, not the parent; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.languages_presenter, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguagesPresenterBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id it is about to search for, then breaks out if the search returns
    // null, so id holds the missing view's id when control reaches the throw. Example: with no
    // chooseLanguageBannerText in the layout, five lookups succeed, id becomes
    // R.id.chooseLanguageBannerText, the block exits, and the last three lookups never run.
    missingId: {
      id = R.id.chooseLanguageBannerImage;
      ImageView chooseLanguageBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (chooseLanguageBannerImage == null) {
        break missingId;
      }

      id = R.id.chooseLanguageBannerImageLayout;
      RelativeLayout chooseLanguageBannerImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseLanguageBannerImageLayout == null) {
        break missingId;
      }

      id = R.id.chooseLanguageBannerImageText;
      TextView chooseLanguageBannerImageText = ViewBindings.findChildViewById(rootView, id);
      if (chooseLanguageBannerImageText == null) {
        break missingId;
      }

      id = R.id.chooseLanguageBannerImageTextLanguageName;
      TextView chooseLanguageBannerImageTextLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (chooseLanguageBannerImageTextLanguageName == null) {
        break missingId;
      }

      id = R.id.chooseLanguageBannerLayout;
      LinearLayout chooseLanguageBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseLanguageBannerLayout == null) {
        break missingId;
      }

      id = R.id.chooseLanguageBannerText;
      TextView chooseLanguageBannerText = ViewBindings.findChildViewById(rootView, id);
      if (chooseLanguageBannerText == null) {
        break missingId;
      }

      id = R.id.chooseLanguageBannerTextLayout;
      LinearLayout chooseLanguageBannerTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseLanguageBannerTextLayout == null) {
        break missingId;
      }

      // The root needs no search. If it were not a LinearLayout, this cast would throw
      // ClassCastException before the content layout lookup.
      LinearLayout languagesPresenterContainer = (LinearLayout) rootView;

      id = R.id.languagesPresenterContentLayout;
      LinearLayout languagesPresenterContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (languagesPresenterContentLayout == null) {
        break missingId;
      }

      id = R.id.languagesRecyclerView;
      RecyclerView languagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (languagesRecyclerView == null) {
        break missingId;
      }

      // All ten views are non-null here; the root appears twice, once as rootView and once as the
      // container.
      return new LanguagesPresenterBinding((LinearLayout) rootView, chooseLanguageBannerImage,
          chooseLanguageBannerImageLayout, chooseLanguageBannerImageText,
          chooseLanguageBannerImageTextLanguageName, chooseLanguageBannerLayout,
          chooseLanguageBannerText, chooseLanguageBannerTextLayout, languagesPresenterContainer,
          languagesPresenterContentLayout, languagesRecyclerView);
    }
    // getResourceName gives the qualified name in the form package:id/entry, which the message
    // appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
