/*
 * Binds the language_presenter_cell layout, whose root is a RelativeLayout with an image view and
 * two text views for a language name and an alternate name. inflate creates the tree and passes it
 * to bind. bind looks up the three children in a fixed order and builds the holder only when all
 * of them are found. Otherwise it throws, naming the first child that is missing.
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

/**
 * A view binding class for the {@code language_presenter_cell} layout resource.
 *
 * <p>This class provides a typesafe way to bind the views in
 * the layout XML resource {@code @layout/language_presenter_cell}.
 */
public final class LanguagePresenterCellBinding implements ViewBinding {
  /**
   * Same view that getRoot returns; it is typed RelativeLayout because bind casts the root to that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView languagePresenterLanguageIconAvailable;

  @NonNull
  public final TextView languagePresenterLanguageName;

  @NonNull
  public final TextView languagePresenterLanguageNameAlternate;

  private LanguagePresenterCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView languagePresenterLanguageIconAvailable,
      @NonNull TextView languagePresenterLanguageName,
      @NonNull TextView languagePresenterLanguageNameAlternate) {
    this.rootView = rootView;
    this.languagePresenterLanguageIconAvailable = languagePresenterLanguageIconAvailable;
    this.languagePresenterLanguageName = languagePresenterLanguageName;
    this.languagePresenterLanguageNameAlternate = languagePresenterLanguageNameAlternate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguagePresenterCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguagePresenterCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the cell's own root. Attaching, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.language_presenter_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguagePresenterCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, then name, then alternate name, and each assigns id before searching. For
    // example, if the name view is absent, the block exits with id equal to
    // R.id.languagePresenterLanguageName, and the alternate name is never searched.
    missingId: {
      id = R.id.languagePresenterLanguageIconAvailable;
      ImageView languagePresenterLanguageIconAvailable = ViewBindings.findChildViewById(rootView, id);
      if (languagePresenterLanguageIconAvailable == null) {
        break missingId;
      }

      id = R.id.languagePresenterLanguageName;
      TextView languagePresenterLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (languagePresenterLanguageName == null) {
        break missingId;
      }

      id = R.id.languagePresenterLanguageNameAlternate;
      TextView languagePresenterLanguageNameAlternate = ViewBindings.findChildViewById(rootView, id);
      if (languagePresenterLanguageNameAlternate == null) {
        break missingId;
      }

      // This cast runs only after all three children were found, and throws ClassCastException
      // when the root is not a RelativeLayout.
      return new LanguagePresenterCellBinding((RelativeLayout) rootView,
          languagePresenterLanguageIconAvailable, languagePresenterLanguageName,
          languagePresenterLanguageNameAlternate);
    }
    // Turns the numeric id of the failed lookup into its full resource name for the message; the
    // exception thrown is a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
