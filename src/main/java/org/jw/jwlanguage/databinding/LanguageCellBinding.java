/*
 * Binds one language cell: a RelativeLayout root holding two icon images, an icon layout with a
 * progress spinner, a primary and an alternate name text, and a name layout. Both inflate
 * overloads funnel into bind, which looks up all seven children by id in a fixed order. Lookup
 * stops at the first absent child, whose id is named in a NullPointerException, so a returned cell
 * has every field non-null. Unlike some sibling bindings, the root is not exposed as a separate
 * public field; callers reach it only through getRoot.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class LanguageCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The available and installed icons are separate views, so callers can set each one's state on
   * its own.
   */
  @NonNull
  public final ImageView languageIconAvailable;

  @NonNull
  public final ImageView languageIconInstalled;

  @NonNull
  public final RelativeLayout languageIconLayout;

  /**
   * Progress spinner found by id in the cell, alongside the two icons and their layout.
   */
  @NonNull
  public final ProgressBar languageIconProgressSpinner;

  @NonNull
  public final TextView languageName;

  /**
   * Second name text, bound separately from languageName so each can be set on its own.
   */
  @NonNull
  public final TextView languageNameAlternate;

  @NonNull
  public final RelativeLayout languageNameLayout;

  private LanguageCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView languageIconAvailable, @NonNull ImageView languageIconInstalled,
      @NonNull RelativeLayout languageIconLayout,
      @NonNull ProgressBar languageIconProgressSpinner, @NonNull TextView languageName,
      @NonNull TextView languageNameAlternate, @NonNull RelativeLayout languageNameLayout) {
    this.rootView = rootView;
    this.languageIconAvailable = languageIconAvailable;
    this.languageIconInstalled = languageIconInstalled;
    this.languageIconLayout = languageIconLayout;
    this.languageIconProgressSpinner = languageIconProgressSpinner;
    this.languageName = languageName;
    this.languageNameAlternate = languageNameAlternate;
    this.languageNameLayout = languageNameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    View root = inflater.inflate(R.layout.language_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run available icon, installed icon, icon layout, spinner, name, alternate name,
      // then name layout; when several are missing, only the first in this order is reported.
      id = R.id.languageIconAvailable;
      ImageView languageIconAvailable = ViewBindings.findChildViewById(rootView, id);
      if (languageIconAvailable == null) {
        break missingId;
      }

      id = R.id.languageIconInstalled;
      ImageView languageIconInstalled = ViewBindings.findChildViewById(rootView, id);
      if (languageIconInstalled == null) {
        break missingId;
      }

      id = R.id.languageIconLayout;
      RelativeLayout languageIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageIconLayout == null) {
        break missingId;
      }

      id = R.id.languageIconProgressSpinner;
      ProgressBar languageIconProgressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (languageIconProgressSpinner == null) {
        break missingId;
      }

      id = R.id.languageName;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      id = R.id.languageNameAlternate;
      TextView languageNameAlternate = ViewBindings.findChildViewById(rootView, id);
      if (languageNameAlternate == null) {
        break missingId;
      }

      // The name layout is searched last, so it is reported only when all six earlier children
      // were found.
      id = R.id.languageNameLayout;
      RelativeLayout languageNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageNameLayout == null) {
        break missingId;
      }

      // The unchecked cast requires a RelativeLayout root; any other root type throws
      // ClassCastException here, after all seven lookups have succeeded.
      return new LanguageCellBinding((RelativeLayout) rootView, languageIconAvailable,
          languageIconInstalled, languageIconLayout, languageIconProgressSpinner, languageName,
          languageNameAlternate, languageNameLayout);
    }
    // id holds the last lookup attempted, which on this path is always the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
