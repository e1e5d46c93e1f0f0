/*
 * Binds the drawer layout, drawer recycler view, toolbar and fragment container of the
 * activity_main layout to typed fields. The CoordinatorLayout root is exposed both through getRoot
 * and as topCoordinatorLayout. inflate builds the tree from the layout and passes its root to
 * bind. bind looks up four children by id in a fixed order and stops at the first one absent,
 * throwing an exception that names it.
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
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is a descendant of the root, not the root, so bind finds it by id rather than by casting.
   */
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

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only lends layout params. When attachToParent is true the
    // view is added to the parent afterwards, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so whichever lookup fails leaves the matching id
      // behind for the message below.
      id = R.id.drawer_recycler_layout;
      DrawerLayout drawerRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerRecyclerLayout == null) {
        break missingId;
      }

      id = R.id.drawer_recycler_view;
      RecyclerView drawerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (drawerRecyclerView == null) {
        break missingId;
      }

      id = R.id.jwl_toolbar;
      Toolbar jwlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (jwlToolbar == null) {
        break missingId;
      }

      // The cast runs only after the three lookups above succeed. A root that is not a
      // CoordinatorLayout throws ClassCastException here, not the missing-view exception.
      CoordinatorLayout topCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.top_fragment_container;
      FrameLayout topFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (topFragmentContainer == null) {
        break missingId;
      }

      return new ActivityMainBinding((CoordinatorLayout) rootView, drawerRecyclerLayout,
          drawerRecyclerView, jwlToolbar, topCoordinatorLayout, topFragmentContainer);
    }
    // Example: if drawer_recycler_view is absent, the break leaves id at R.id.drawer_recycler_view
    // and getResourceName turns it into its full resource name. jwl_toolbar and
    // top_fragment_container are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
