/*
 * Binds the document_card layout, whose root is a CardView, to eleven typed fields: image views,
 * layouts, name and size texts, a DonutProgress and a ProgressBar. inflate creates the view tree
 * and always ends in bind. bind resolves the children one by one in a fixed order and builds the
 * binding only when all ten looked-up views exist. The first missing one aborts the chain and is
 * reported by resource name. documentCard is not looked up; it is the root itself.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.circleprogress.DonutProgress;

import org.jw.jwlanguage.R;

public final class DocumentCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView documentActionIcon;

  @NonNull
  public final ConstraintLayout documentBottomLayout;

  /**
   * Same object as the private rootView; bind fills both from the one cast of the root.
   */
  @NonNull
  public final CardView documentCard;

  @NonNull
  public final ImageView documentIcon;

  @NonNull
  public final ConstraintLayout documentIconLayout;

  @NonNull
  public final ImageView documentLogo;

  @NonNull
  public final TextView documentName;

  @NonNull
  public final DonutProgress documentProgressDonut;

  @NonNull
  public final ProgressBar documentProgressSpinner;

  @NonNull
  public final TextView documentSize;

  @NonNull
  public final LinearLayout documentSizeLayout;

  /**
   * Private, so it is reached only from bind after every lookup has come back non-null.
   */
  private DocumentCardBinding(@NonNull CardView rootView, @NonNull ImageView documentActionIcon,
      @NonNull ConstraintLayout documentBottomLayout, @NonNull CardView documentCard,
      @NonNull ImageView documentIcon, @NonNull ConstraintLayout documentIconLayout,
      @NonNull ImageView documentLogo, @NonNull TextView documentName,
      @NonNull DonutProgress documentProgressDonut, @NonNull ProgressBar documentProgressSpinner,
      @NonNull TextView documentSize, @NonNull LinearLayout documentSizeLayout) {
    this.rootView = rootView;
    this.documentActionIcon = documentActionIcon;
    this.documentBottomLayout = documentBottomLayout;
    this.documentCard = documentCard;
    this.documentIcon = documentIcon;
    this.documentIconLayout = documentIconLayout;
    this.documentLogo = documentLogo;
    this.documentName = documentName;
    this.documentProgressDonut = documentProgressDonut;
    this.documentProgressSpinner = documentProgressSpinner;
    this.documentSize = documentSize;
    this.documentSizeLayout = documentSizeLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and its layout params are not built from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; addView then attaches it,
    // which fails on a null parent.
    View root = inflater.inflate(R.layout.document_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The checks run in declaration order, so with several views missing only the first, starting
    // at document_action_icon, is reported.
    missingId: {
      id = R.id.document_action_icon;
      ImageView documentActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (documentActionIcon == null) {
        break missingId;
      }

      id = R.id.document_bottom_layout;
      ConstraintLayout documentBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentBottomLayout == null) {
        break missingId;
      }

      // Assigned by cast because the root is not among the views findChildViewById searches; it
      // throws ClassCastException if the root is not a CardView.
      CardView documentCard = (CardView) rootView;

      id = R.id.document_icon;
      ImageView documentIcon = ViewBindings.findChildViewById(rootView, id);
      if (documentIcon == null) {
        break missingId;
      }

      id = R.id.document_icon_layout;
      ConstraintLayout documentIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentIconLayout == null) {
        break missingId;
      }

      id = R.id.document_logo;
      ImageView documentLogo = ViewBindings.findChildViewById(rootView, id);
      if (documentLogo == null) {
        break missingId;
      }

      id = R.id.document_name;
      TextView documentName = ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      id = R.id.document_progress_donut;
      DonutProgress documentProgressDonut = ViewBindings.findChildViewById(rootView, id);
      if (documentProgressDonut == null) {
        break missingId;
      }

      id = R.id.document_progress_spinner;
      ProgressBar documentProgressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (documentProgressSpinner == null) {
        break missingId;
      }

      id = R.id.document_size;
      TextView documentSize = ViewBindings.findChildViewById(rootView, id);
      if (documentSize == null) {
        break missingId;
      }

      id = R.id.document_size_layout;
      LinearLayout documentSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentSizeLayout == null) {
        break missingId;
      }

      // rootView and documentCard get the same object, so the binding's root and its card field
      // always match.
      return new DocumentCardBinding((CardView) rootView, documentActionIcon, documentBottomLayout,
          documentCard, documentIcon, documentIconLayout, documentLogo, documentName,
          documentProgressDonut, documentProgressSpinner, documentSize, documentSizeLayout);
    }
    // getResourceName gives a package:type/entry name, for example one ending in id/document_logo
    // when that ImageView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
