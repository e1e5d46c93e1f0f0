/*
 * Wraps the empty_state_view layout. bind finds the title and description texts under the root and
 * uses the root ConstraintLayout itself as emptyStateLayout; inflate creates the layout and
 * delegates to bind.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

/**
 * Auto-generated class from empty_state_view
 */
public final class EmptyStateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyStateDescriptionText;

  @NonNull
  public final ConstraintLayout emptyStateLayout;

  @NonNull
  public final TextView emptyStateTitleText;

  /**
   * rootView and emptyStateLayout receive the same object from bind, so getRoot() and
   * emptyStateLayout always refer to one view.
   */
  private EmptyStateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyStateDescriptionText, @NonNull ConstraintLayout emptyStateLayout,
      @NonNull TextView emptyStateTitleText) {
    this.rootView = rootView;
    this.emptyStateDescriptionText = emptyStateDescriptionText;
    this.emptyStateLayout = emptyStateLayout;
    this.emptyStateTitleText = emptyStateTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, so bind receives the layout's own root.
    // Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.empty_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw after the block, with id still naming the view that
    // was not found.
    missingId: {
      id = R.id.emptyStateDescriptionText;
      TextView emptyStateDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateDescriptionText == null) {
        break missingId;
      }

      // The root plays this role, so it is cast instead of searched for, because the lookup only
      // searches below the root. A non-ConstraintLayout root fails here with ClassCastException
      // before the title is checked.
      ConstraintLayout emptyStateLayout = (ConstraintLayout) rootView;

      id = R.id.emptyStateTitleText;
      TextView emptyStateTitleText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitleText == null) {
        break missingId;
      }

      return new EmptyStateViewBinding((ConstraintLayout) rootView, emptyStateDescriptionText,
          emptyStateLayout, emptyStateTitleText);
    }
    // Converts the failing id to its resource name, for example
    // "org.jw.jwlanguage:id/emptyStateTitleText", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
