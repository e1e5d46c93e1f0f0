/*
 * Wraps the language_heading layout: inflate builds the view tree from the resource and passes it
 * to bind, which finds the one required child text view and pairs it with the root cast to
 * LinearLayout. Callers can either inflate fresh views or bind a root that is already inflated.
 * Both paths end in the same lookup, so a layout without the child fails the same way either way.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

/**
 * A view binding class for the {@code language_heading} layout resource.
 *
 * <p>This class provides a typesafe way to bind the views in
 * the layout XML resource {@code @layout/language_heading}.
 */
public final class LanguageHeadingBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it so callers can add it to a container or set it
   * as content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView languageHeadingText;

  private LanguageHeadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView languageHeadingText) {
    this.rootView = rootView;
    this.languageHeadingText = languageHeadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately, so the returned view is always the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.language_heading, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageHeadingBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block with id still set to that child's resource, so the
    // code after the block can name it in the exception.
    missingId: {
      id = R.id.language_heading_text;
      TextView languageHeadingText = ViewBindings.findChildViewById(rootView, id);
      if (languageHeadingText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new LanguageHeadingBinding((LinearLayout) rootView, languageHeadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
