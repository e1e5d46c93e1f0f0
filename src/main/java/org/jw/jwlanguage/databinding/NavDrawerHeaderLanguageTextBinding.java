/*
 * Binds the nav_drawer_header_language_text layout, whose root is itself a TextView, so the
 * binding holds only that root. The two button bindings in this package call bind on their
 * included text child, which means that child must be a TextView. inflate creates a standalone
 * copy.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.jw.jwlanguage.R;

public final class NavDrawerHeaderLanguageTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private NavDrawerHeaderLanguageTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerHeaderLanguageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerHeaderLanguageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_drawer_header_language_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerHeaderLanguageTextBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null argument is rejected here with
    // a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NavDrawerHeaderLanguageTextBinding((TextView) rootView);
  }
}
