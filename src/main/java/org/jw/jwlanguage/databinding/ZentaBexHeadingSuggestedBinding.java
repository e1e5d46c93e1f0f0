/*
 * Binds the audio_sequence_heading_suggested layout, whose LinearLayout root must contain one
 * TextView, and exposes that text view as a final field. Both inflate overloads end in bind, which
 * is the only caller of the private constructor and throws a NullPointerException when the text
 * view is absent.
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

public final class ZentaBexHeadingSuggestedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView zentaBexHeadingSuggested;

  private ZentaBexHeadingSuggestedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView zentaBexHeadingSuggested) {
    this.rootView = rootView;
    this.zentaBexHeadingSuggested = zentaBexHeadingSuggested;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZentaBexHeadingSuggestedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZentaBexHeadingSuggestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // expects. Attaching is done separately, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.audio_sequence_heading_suggested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZentaBexHeadingSuggestedBinding bind(@NonNull View rootView) {
    // findChildViewById searches below the root and yields null if no view has this id.
    int id = R.id.zentaBexHeadingSuggested;
    TextView zentaBexHeadingSuggested = ViewBindings.findChildViewById(rootView, id);
    if (zentaBexHeadingSuggested == null) {
      // getResourceName turns the numeric id into its full name, so the message ends with
      // package:id/zentaBexHeadingSuggested rather than a number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // An unchecked cast: a root of any class other than LinearLayout throws a ClassCastException
    // here, after the child was found.
    return new ZentaBexHeadingSuggestedBinding((LinearLayout) rootView,
        zentaBexHeadingSuggested);
  }
}
