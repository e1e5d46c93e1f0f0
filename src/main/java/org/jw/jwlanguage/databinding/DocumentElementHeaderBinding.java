/*
 * Binds the document_element_header layout's two ImageViews and its RelativeLayout root. inflate
 * builds the tree, and bind looks up both images in order, throwing with the first missing id's
 * resource name. Unlike the other bindings here, the root has no public field of its own and is
 * reachable only through getRoot.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class DocumentElementHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView docElementHeaderLogo;

  @NonNull
  public final ImageView docElementHeaderLogoBackground;

  private DocumentElementHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView docElementHeaderLogo,
      @NonNull ImageView docElementHeaderLogoBackground) {
    this.rootView = rootView;
    this.docElementHeaderLogo = docElementHeaderLogo;
    this.docElementHeaderLogoBackground = docElementHeaderLogoBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentElementHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentElementHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by addView, not the inflater, so true needs a non-null parent.
    View root = inflater.inflate(R.layout.document_element_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentElementHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.docElementHeaderLogo;
      ImageView docElementHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (docElementHeaderLogo == null) {
        break missingId;
      }

      // Checked only after docElementHeaderLogo is found, so if both are absent the message names
      // docElementHeaderLogo.
      id = R.id.docElementHeaderLogoBackground;
      ImageView docElementHeaderLogoBackground = ViewBindings.findChildViewById(rootView, id);
      if (docElementHeaderLogoBackground == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups; a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      return new DocumentElementHeaderBinding((RelativeLayout) rootView, docElementHeaderLogo,
          docElementHeaderLogoBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
