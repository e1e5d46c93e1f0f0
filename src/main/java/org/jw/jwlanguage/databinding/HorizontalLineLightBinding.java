/*
 * Wraps a layout that has no child views with ids, so the binding holds only the root View, of any
 * View type. inflate and bind return a binding as long as a non-null root is supplied.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.jw.jwlanguage.R;

public final class HorizontalLineLightBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HorizontalLineLightBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalLineLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalLineLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.horizontal_line_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalLineLightBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only failure bind can report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HorizontalLineLightBinding(rootView);
  }
}
