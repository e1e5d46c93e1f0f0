/*
 * Gives typed access to the views of the main layout: a CoordinatorLayout root holding a drawer
 * layout, its RecyclerView, a toolbar and a fragment container. The inflate overloads build the
 * hierarchy and pass its root to bind. bind looks up each required child by id and throws if any
 * is absent, so a MainBinding returned by bind holds no null view field.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.jw.jwlanguage.R;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DrawerLayout drawerRecyclerLayout;

  @NonNull
  public final RecyclerView drawerRecyclerView;

  @NonNull
  public final Toolbar jwlToolbar;

  @NonNull
  public final CoordinatorLayout topCoordinatorLayout;

  @NonNull
  public final FrameLayout topFragmentContainer;

  private MainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DrawerLayout drawerRecyclerLayout, @NonNull RecyclerView drawerRecyclerView,
      @NonNull Toolbar jwlToolbar, @NonNull CoordinatorLayout topCoordinatorLayout,
      @NonNull FrameLayout topFragmentContainer) {
    this.rootView = rootView;
    this.drawerRecyclerLayout = drawerRecyclerLayout;
    this.drawerRecyclerView = drawerRecyclerView;
    this.jwlToolbar = jwlToolbar;
    this.topCoordinatorLayout = topCoordinatorLayout;
    this.topFragmentContainer = topFragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens on the next line. If
    // attachToParent is true and parent is null, that line throws a NullPointerException.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A break leaves this block with id still holding the lookup that returned null. For example,
    // if no toolbar is found, id is R.id.jwl_toolbar and the message names that entry.
    missingId: {
      id = R.id.drawer_recycler_layout;
      DrawerLayout drawerRecyclerLayout = rootView.findViewById(id);
      if (drawerRecyclerLayout == null) {
        break missingId;
      }

      id = R.id.drawer_recycler_view;
      RecyclerView drawerRecyclerView = rootView.findViewById(id);
      if (drawerRecyclerView == null) {
        break missingId;
      }

      id = R.id.jwl_toolbar;
      Toolbar jwlToolbar = rootView.findViewById(id);
      if (jwlToolbar == null) {
        break missingId;
      }

      // The root itself is this container, so it needs no lookup and cannot be missing. A root of
      // another type fails here with a ClassCastException.
      CoordinatorLayout topCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.top_fragment_container;
      FrameLayout topFragmentContainer = rootView.findViewById(id);
      if (topFragmentContainer == null) {
        break missingId;
      }

      return new MainBinding((CoordinatorLayout) rootView, drawerRecyclerLayout, drawerRecyclerView,
          jwlToolbar, topCoordinatorLayout, topFragmentContainer);
    }
    // Only a failed lookup reaches this line, and getResourceName turns the int id into its full
    // package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
