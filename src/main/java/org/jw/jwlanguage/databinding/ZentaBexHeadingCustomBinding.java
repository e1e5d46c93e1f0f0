/*
 * Binds the audio_sequence_heading_custom layout, a LinearLayout root holding one required
 * TextView, so callers reach that text view as a field. inflate builds the tree and passes its
 * root to bind, which throws a NullPointerException if the text view is missing.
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

public final class ZentaBexHeadingCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView zentaBexHeadingCustom;

  private ZentaBexHeadingCustomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView zentaBexHeadingCustom) {
    this.rootView = rootView;
    this.zentaBexHeadingCustom = zentaBexHeadingCustom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZentaBexHeadingCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZentaBexHeadingCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always gets the layout's own root rather than the
    // parent. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.audio_sequence_heading_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZentaBexHeadingCustomBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block; the null check throws directly, naming the id
    // as package:id/zentaBexHeadingCustom.
    int id = R.id.zentaBexHeadingCustom;
    TextView zentaBexHeadingCustom = ViewBindings.findChildViewById(rootView, id);
    if (zentaBexHeadingCustom == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast without a check, so a root that is not a LinearLayout throws a
    // ClassCastException here.
    return new ZentaBexHeadingCustomBinding((LinearLayout) rootView,
        zentaBexHeadingCustom);
  }
}
