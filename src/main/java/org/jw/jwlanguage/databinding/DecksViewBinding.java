/*
 * Wraps the decks_view layout in a binding that exposes a RecyclerView, a MaterialButton and its
 * ConstraintLayout root. inflate builds the tree, and bind resolves and checks each required child
 * in turn. Lookups stop at the first missing child, so only that one is reported.
 * decksViewContainer is the same object getRoot returns.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.jw.jwlanguage.R;

public final class DecksViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView decksRecyclerView;

  @NonNull
  public final ConstraintLayout decksViewContainer;

  @NonNull
  public final MaterialButton goToBackupRestoreButton;

  private DecksViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView decksRecyclerView, @NonNull ConstraintLayout decksViewContainer,
      @NonNull MaterialButton goToBackupRestoreButton) {
    this.rootView = rootView;
    this.decksRecyclerView = decksRecyclerView;
    this.decksViewContainer = decksViewContainer;
    this.goToBackupRestoreButton = goToBackupRestoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DecksViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and no parent layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecksViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent makes addView run on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.decks_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecksViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Every lookup that returns null breaks to the throw below; for example, if both children are
    // absent, only decksRecyclerView is named because it is checked first.
    missingId: {
      id = R.id.decksRecyclerView;
      RecyclerView decksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (decksRecyclerView == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById only looks under the root; a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout decksViewContainer = (ConstraintLayout) rootView;

      id = R.id.goToBackupRestoreButton;
      MaterialButton goToBackupRestoreButton = ViewBindings.findChildViewById(rootView, id);
      if (goToBackupRestoreButton == null) {
        break missingId;
      }

      return new DecksViewBinding((ConstraintLayout) rootView, decksRecyclerView,
          decksViewContainer, goToBackupRestoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
