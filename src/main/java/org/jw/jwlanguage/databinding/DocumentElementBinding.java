/*
 * Binds the document_element layout, whose root is a RelativeLayout, to thirteen public fields:
 * six TextViews, a Space, a ConstraintLayout, a LinearLayout and four RelativeLayouts, one of them
 * the root. inflate builds the tree and passes it to bind. bind casts the root first and then
 * looks up the other twelve views in a fixed order. Binding succeeds only if all twelve exist; the
 * first missing one stops the chain and is reported by resource name.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class DocumentElementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself under another name; getRoot returns the same object.
   */
  @NonNull
  public final RelativeLayout docElement;

  @NonNull
  public final TextView docElementAuxiliaryText;

  @NonNull
  public final RelativeLayout docElementLeftLayout;

  @NonNull
  public final TextView docElementPrimaryText;

  @NonNull
  public final ConstraintLayout docElementRightLayout;

  @NonNull
  public final TextView docElementRomanizedAuxiliaryText;

  @NonNull
  public final TextView docElementRomanizedText;

  @NonNull
  public final TextView docElementSecondaryText;

  @NonNull
  public final TextView docElementTargetText;

  @NonNull
  public final LinearLayout docElementTextLayout;

  @NonNull
  public final RelativeLayout elementCardIconContainer;

  /**
   * A Space, so it only takes up layout room and draws nothing, yet bind still requires it to be
   * present.
   */
  @NonNull
  public final Space elementCardIndent;

  @NonNull
  public final RelativeLayout pictureContainer;

  /**
   * Private; reached only from bind once every lookup has succeeded.
   */
  private DocumentElementBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout docElement, @NonNull TextView docElementAuxiliaryText,
      @NonNull RelativeLayout docElementLeftLayout, @NonNull TextView docElementPrimaryText,
      @NonNull ConstraintLayout docElementRightLayout,
      @NonNull TextView docElementRomanizedAuxiliaryText,
      @NonNull TextView docElementRomanizedText, @NonNull TextView docElementSecondaryText,
      @NonNull TextView docElementTargetText, @NonNull LinearLayout docElementTextLayout,
      @NonNull RelativeLayout elementCardIconContainer, @NonNull Space elementCardIndent,
      @NonNull RelativeLayout pictureContainer) {
    this.rootView = rootView;
    this.docElement = docElement;
    this.docElementAuxiliaryText = docElementAuxiliaryText;
    this.docElementLeftLayout = docElementLeftLayout;
    this.docElementPrimaryText = docElementPrimaryText;
    this.docElementRightLayout = docElementRightLayout;
    this.docElementRomanizedAuxiliaryText = docElementRomanizedAuxiliaryText;
    this.docElementRomanizedText = docElementRomanizedText;
    this.docElementSecondaryText = docElementSecondaryText;
    this.docElementTargetText = docElementTargetText;
    this.docElementTextLayout = docElementTextLayout;
    this.elementCardIconContainer = elementCardIconContainer;
    this.elementCardIndent = elementCardIndent;
    this.pictureContainer = pictureContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout, narrowing the View return declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static DocumentElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.document_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentElementBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Unlike the other bindings here, the root cast comes before any id is assigned. That compiles
    // because the cast cannot break out, so every break still follows an assignment to id.
    missingId: {
      // Cast rather than looked up because findChildViewById searches only below the root; a root
      // that is not a RelativeLayout throws ClassCastException before any lookup.
      RelativeLayout docElement = (RelativeLayout) rootView;

      // Checks run in declaration order, so with docElementAuxiliaryText and pictureContainer both
      // missing, only docElementAuxiliaryText is reported.
      id = R.id.docElementAuxiliaryText;
      TextView docElementAuxiliaryText = ViewBindings.findChildViewById(rootView, id);
      if (docElementAuxiliaryText == null) {
        break missingId;
      }

      id = R.id.docElementLeftLayout;
      RelativeLayout docElementLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (docElementLeftLayout == null) {
        break missingId;
      }

      id = R.id.docElementPrimaryText;
      TextView docElementPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (docElementPrimaryText == null) {
        break missingId;
      }

      id = R.id.docElementRightLayout;
      ConstraintLayout docElementRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (docElementRightLayout == null) {
        break missingId;
      }

      id = R.id.docElementRomanizedAuxiliaryText;
      TextView docElementRomanizedAuxiliaryText = ViewBindings.findChildViewById(rootView, id);
      if (docElementRomanizedAuxiliaryText == null) {
        break missingId;
      }

      id = R.id.docElementRomanizedText;
      TextView docElementRomanizedText = ViewBindings.findChildViewById(rootView, id);
      if (docElementRomanizedText == null) {
        break missingId;
      }

      id = R.id.docElementSecondaryText;
      TextView docElementSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (docElementSecondaryText == null) {
        break missingId;
      }

      id = R.id.docElementTargetText;
      TextView docElementTargetText = ViewBindings.findChildViewById(rootView, id);
      if (docElementTargetText == null) {
        break missingId;
      }

      id = R.id.docElementTextLayout;
      LinearLayout docElementTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (docElementTextLayout == null) {
        break missingId;
      }

      id = R.id.elementCardIconContainer;
      RelativeLayout elementCardIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (elementCardIconContainer == null) {
        break missingId;
      }

      id = R.id.elementCardIndent;
      Space elementCardIndent = ViewBindings.findChildViewById(rootView, id);
      if (elementCardIndent == null) {
        break missingId;
      }

      // Last required view; if it alone is absent, all eleven earlier lookups have already run and
      // their results are dropped by the throw.
      id = R.id.pictureContainer;
      RelativeLayout pictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (pictureContainer == null) {
        break missingId;
      }

      // rootView and docElement receive the same cast root, so the two always refer to one view.
      return new DocumentElementBinding((RelativeLayout) rootView, docElement,
          docElementAuxiliaryText, docElementLeftLayout, docElementPrimaryText,
          docElementRightLayout, docElementRomanizedAuxiliaryText, docElementRomanizedText,
          docElementSecondaryText, docElementTargetText, docElementTextLayout,
          elementCardIconContainer, elementCardIndent, pictureContainer);
    }
    // getResourceName yields a name of the form package:id/entry, for example one ending in
    // id/elementCardIndent when the Space is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
