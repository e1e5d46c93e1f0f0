/*
 * Binds the views of the activity_grammar layout to typed fields. The inflate overloads build the
 * view tree and hand its root to bind. bind looks up each required child by id and either builds
 * the binding or throws an exception naming the first id it could not find. The root must be a
 * CoordinatorLayout, and it is exposed both through getRoot and as
 * grammarActivityCoordinatorLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

public final class ActivityGrammarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout grammarActivityCoordinatorLayout;

  @NonNull
  public final FrameLayout grammarActivityFragmentContainer;

  @NonNull
  public final Toolbar grammarToolbar;

  private ActivityGrammarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout grammarActivityCoordinatorLayout,
      @NonNull FrameLayout grammarActivityFragmentContainer, @NonNull Toolbar grammarToolbar) {
    this.rootView = rootView;
    this.grammarActivityCoordinatorLayout = grammarActivityCoordinatorLayout;
    this.grammarActivityFragmentContainer = grammarActivityFragmentContainer;
    this.grammarToolbar = grammarToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrammarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrammarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater can still use the
    // parent's layout params. The root is then added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_grammar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrammarBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      // The root itself serves as the coordinator field, and this cast throws ClassCastException
      // when the layout's root is some other view type.
      CoordinatorLayout grammarActivityCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.grammarActivityFragmentContainer;
      FrameLayout grammarActivityFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (grammarActivityFragmentContainer == null) {
        break missingId;
      }

      id = R.id.grammar_toolbar;
      Toolbar grammarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (grammarToolbar == null) {
        break missingId;
      }

      return new ActivityGrammarBinding((CoordinatorLayout) rootView,
          grammarActivityCoordinatorLayout, grammarActivityFragmentContainer, grammarToolbar);
    }
    // Reached only by a break, while id still holds the last id tried. The message therefore names
    // the first missing view, for example grammar_toolbar when only the fragment container was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
