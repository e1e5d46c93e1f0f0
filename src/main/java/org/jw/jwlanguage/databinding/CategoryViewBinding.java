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
 * The type Category view binding.
 */
public final class CategoryViewBinding implements ViewBinding {
  /**
   * The same object as categoryViewContainer, and it must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Category view container.
   */
  @NonNull
  public final LinearLayout categoryViewContainer;

  /**
   * The Documents recycler view.
   */
  @NonNull
  public final RecyclerView documentsRecyclerView;

  private CategoryViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoryViewContainer, @NonNull RecyclerView documentsRecyclerView) {
    this.rootView = rootView;
    this.categoryViewContainer = categoryViewContainer;
    this.documentsRecyclerView = documentsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate category view binding.
   *
   * @param inflater the inflater
   * @return the category view binding
   */
  @NonNull
  public static CategoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate category view binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the category view binding
   */
  @NonNull
  public static CategoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the new root for bind. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.category_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind category view binding.
   *
   * @param rootView the root view
   * @return the category view binding
   */
  @NonNull
  public static CategoryViewBinding bind(@NonNull View rootView) {
    // This cast runs before the lookup, so a wrong root type throws ClassCastException before the
    // recycler view is checked.
    LinearLayout categoryViewContainer = (LinearLayout) rootView;

    int id = R.id.documentsRecyclerView;
    RecyclerView documentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (documentsRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is passed twice, so categoryViewContainer and getRoot() are the same view.
    return new CategoryViewBinding((LinearLayout) rootView, categoryViewContainer,
        documentsRecyclerView);
  }
}
