/*
 * Wraps the fragment_category layout. bind requires one child, categoryDocumentsRecyclerView, and
 * treats the root LinearLayout as categoryPresenterContainer, so both rootView and that field hold
 * the same object.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

/**
 * Auto-generated class from fragment_category
 */
public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoryDocumentsRecyclerView;

  /**
   * The same view as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout categoryPresenterContainer;

  private FragmentCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoryDocumentsRecyclerView,
      @NonNull LinearLayout categoryPresenterContainer) {
    this.rootView = rootView;
    this.categoryDocumentsRecyclerView = categoryDocumentsRecyclerView;
    this.categoryPresenterContainer = categoryPresenterContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's top view, then attaches by hand. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup that can fail. Breaking out of the labeled block leads to the exception
    // below with id still set.
    missingId: {
      id = R.id.categoryDocumentsRecyclerView;
      RecyclerView categoryDocumentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryDocumentsRecyclerView == null) {
        break missingId;
      }

      // Cast instead of lookup, because the root itself is this container. A root of any other
      // type throws ClassCastException here.
      LinearLayout categoryPresenterContainer = (LinearLayout) rootView;

      return new FragmentCategoryBinding((LinearLayout) rootView, categoryDocumentsRecyclerView,
          categoryPresenterContainer);
    }
    // Builds the message from the resource name of the absent view, for example
    // "org.jw.jwlanguage:id/categoryDocumentsRecyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
