/*
 * Binds the document_curator_toolbar layout to thirteen final fields: four ImageViews, two
 * TextViews, two RelativeLayouts and five LinearLayouts, one of which is the root. inflate creates
 * the tree and always ends in bind. bind resolves the other twelve children in a fixed order and
 * builds the binding only if none is missing; otherwise it throws with the first missing view's
 * resource name. The fields are set once in the private constructor and cannot be reassigned, so a
 * binding describes one view tree for its whole life.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class DocumentCuratorToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView docCurateActionEnterSelectionMode;

  @NonNull
  public final ImageView docCurateActionExitSelectionMode;

  @NonNull
  public final ImageView docCurateActionSelectAll;

  @NonNull
  public final TextView docCurateActionSelectedCount;

  @NonNull
  public final TextView docCurateActionSummary;

  @NonNull
  public final ImageView docCurateActionUninstall;

  /**
   * Same object as rootView; it comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout documentCuratorToolbar;

  @NonNull
  public final RelativeLayout selectionModeLayout;

  @NonNull
  public final LinearLayout selectionModeLayoutLeft;

  @NonNull
  public final LinearLayout selectionModeLayoutRight;

  @NonNull
  public final RelativeLayout summaryModeLayout;

  @NonNull
  public final LinearLayout summaryModeLayoutLeft;

  @NonNull
  public final LinearLayout summaryModeLayoutRight;

  /**
   * Only bind calls this, and only after all twelve lookups have returned views.
   */
  private DocumentCuratorToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView docCurateActionEnterSelectionMode,
      @NonNull ImageView docCurateActionExitSelectionMode,
      @NonNull ImageView docCurateActionSelectAll, @NonNull TextView docCurateActionSelectedCount,
      @NonNull TextView docCurateActionSummary, @NonNull ImageView docCurateActionUninstall,
      @NonNull LinearLayout documentCuratorToolbar, @NonNull RelativeLayout selectionModeLayout,
      @NonNull LinearLayout selectionModeLayoutLeft,
      @NonNull LinearLayout selectionModeLayoutRight, @NonNull RelativeLayout summaryModeLayout,
      @NonNull LinearLayout summaryModeLayoutLeft, @NonNull LinearLayout summaryModeLayoutRight) {
    this.rootView = rootView;
    this.docCurateActionEnterSelectionMode = docCurateActionEnterSelectionMode;
    this.docCurateActionExitSelectionMode = docCurateActionExitSelectionMode;
    this.docCurateActionSelectAll = docCurateActionSelectAll;
    this.docCurateActionSelectedCount = docCurateActionSelectedCount;
    this.docCurateActionSummary = docCurateActionSummary;
    this.docCurateActionUninstall = docCurateActionUninstall;
    this.documentCuratorToolbar = documentCuratorToolbar;
    this.selectionModeLayout = selectionModeLayout;
    this.selectionModeLayoutLeft = selectionModeLayoutLeft;
    this.selectionModeLayoutRight = selectionModeLayoutRight;
    this.summaryModeLayout = summaryModeLayout;
    this.summaryModeLayoutLeft = summaryModeLayoutLeft;
    this.summaryModeLayoutRight = summaryModeLayoutRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout, narrower than the View the ViewBinding interface
    // declares.
    return rootView;
  }

  @NonNull
  public static DocumentCuratorToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentCuratorToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below, not by the inflater, so a true value needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.document_curator_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentCuratorToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups go in declaration order; for example, if docCurateActionSummary and
    // summaryModeLayout are both absent, only docCurateActionSummary is named, since breaking
    // skips every later check.
    missingId: {
      id = R.id.docCurateActionEnterSelectionMode;
      ImageView docCurateActionEnterSelectionMode = ViewBindings.findChildViewById(rootView, id);
      if (docCurateActionEnterSelectionMode == null) {
        break missingId;
      }

      id = R.id.docCurateActionExitSelectionMode;
      ImageView docCurateActionExitSelectionMode = ViewBindings.findChildViewById(rootView, id);
      if (docCurateActionExitSelectionMode == null) {
        break missingId;
      }

      id = R.id.docCurateActionSelectAll;
      ImageView docCurateActionSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (docCurateActionSelectAll == null) {
        break missingId;
      }

      id = R.id.docCurateActionSelectedCount;
      TextView docCurateActionSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (docCurateActionSelectedCount == null) {
        break missingId;
      }

      id = R.id.docCurateActionSummary;
      TextView docCurateActionSummary = ViewBindings.findChildViewById(rootView, id);
      if (docCurateActionSummary == null) {
        break missingId;
      }

      id = R.id.docCurateActionUninstall;
      ImageView docCurateActionUninstall = ViewBindings.findChildViewById(rootView, id);
      if (docCurateActionUninstall == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root is taken by cast; a root
      // that is not a LinearLayout throws ClassCastException here, before the later lookups run.
      LinearLayout documentCuratorToolbar = (LinearLayout) rootView;

      // The two mode groups and their left and right halves are each required; a layout missing
      // any of them makes bind throw even though the action views were found.
      id = R.id.selectionModeLayout;
      RelativeLayout selectionModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionModeLayout == null) {
        break missingId;
      }

      id = R.id.selectionModeLayoutLeft;
      LinearLayout selectionModeLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (selectionModeLayoutLeft == null) {
        break missingId;
      }

      id = R.id.selectionModeLayoutRight;
      LinearLayout selectionModeLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (selectionModeLayoutRight == null) {
        break missingId;
      }

      id = R.id.summaryModeLayout;
      RelativeLayout summaryModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryModeLayout == null) {
        break missingId;
      }

      id = R.id.summaryModeLayoutLeft;
      LinearLayout summaryModeLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (summaryModeLayoutLeft == null) {
        break missingId;
      }

      id = R.id.summaryModeLayoutRight;
      LinearLayout summaryModeLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (summaryModeLayoutRight == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and documentCuratorToolbar, so getRoot and that
      // field return the same view.
      return new DocumentCuratorToolbarBinding((LinearLayout) rootView,
          docCurateActionEnterSelectionMode, docCurateActionExitSelectionMode,
          docCurateActionSelectAll, docCurateActionSelectedCount, docCurateActionSummary,
          docCurateActionUninstall, documentCuratorToolbar, selectionModeLayout,
          selectionModeLayoutLeft, selectionModeLayoutRight, summaryModeLayout,
          summaryModeLayoutLeft, summaryModeLayoutRight);
    }
    // Reached only through a break, so id always holds an id that was looked up and came back
    // null; getResourceName turns it into a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
