/*
 * Turns the decks_presenter layout into a typed holder. inflate builds the view tree and passes it
 * to bind, which looks up the one required child and casts the root. bind then either returns a
 * binding or throws, naming the missing id. rootView and decksPresenterContainer end up as the
 * same CoordinatorLayout object.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.view.util.EmptyStateView;

public final class DecksPresenterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EmptyStateView decksEmptyStateView;

  @NonNull
  public final CoordinatorLayout decksPresenterContainer;

  private DecksPresenterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmptyStateView decksEmptyStateView,
      @NonNull CoordinatorLayout decksPresenterContainer) {
    this.rootView = rootView;
    this.decksEmptyStateView = decksEmptyStateView;
    this.decksPresenterContainer = decksPresenterContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DecksPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecksPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than the inflater, so passing true for
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.decks_presenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecksPresenterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.decksEmptyStateView;
      EmptyStateView decksEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (decksEmptyStateView == null) {
        break missingId;
      }

      // findChildViewById searches below the root, not the root itself, so the container is the
      // root cast directly; a root of another type throws ClassCastException here.
      CoordinatorLayout decksPresenterContainer = (CoordinatorLayout) rootView;

      return new DecksPresenterBinding((CoordinatorLayout) rootView, decksEmptyStateView,
          decksPresenterContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
