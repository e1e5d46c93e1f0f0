/*
 * Collects the views of the fragment_grammar_permutations layout, including a nested
 * SentenceOverviewBinding for the subtree with id grammarPermutationTabletLandscapeEmptyState.
 * inflate creates the layout unattached and hands its root to bind. bind looks up each required
 * child in order, binds the included subtree through SentenceOverviewBinding.bind, and either
 * builds the object or throws naming the first id not found. The root ConstraintLayout serves both
 * as rootView and as grammarPermutationLayout.
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

/**
 * Auto-generated class from fragment_grammar_permutations
 */
public final class FragmentGrammarPermutationsBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. It is the same object as
   * grammarPermutationLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout grammarControlsContainer;

  @NonNull
  public final ScrollView grammarControlsScrollView;

  /**
   * Filled by casting the root in bind, not by searching, so it is always the same view as
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout grammarPermutationLayout;

  @NonNull
  public final ConstraintLayout grammarPermutationMainLayout;

  @NonNull
  public final ImageView grammarPermutationOverflowIcon;

  @NonNull
  public final TextView grammarPermutationPrimaryText;

  @NonNull
  public final TextView grammarPermutationRomanizedText;

  @NonNull
  public final LinearLayout grammarPermutationTabletLandscapeDivider;

  /**
   * Holds a binding rather than a view. Callers reach the views of the included layout through
   * this object's own fields, and its root is the view found by id
   * grammarPermutationTabletLandscapeEmptyState.
   */
  @NonNull
  public final SentenceOverviewBinding grammarPermutationTabletLandscapeEmptyState;

  @NonNull
  public final RecyclerView grammarPermutationTabletLandscapeMultiPurposeRecyclerView;

  @NonNull
  public final TextView grammarPermutationTargetText;

  @NonNull
  public final LinearLayout grammarPermutationTextCenteringContainer;

  @NonNull
  public final ConstraintLayout grammarPermutationTextContainer;

  /**
   * Private, so instances come only from bind after every lookup has passed. Note the parameter
   * for the empty state takes the nested binding, not the raw view.
   */
  private FragmentGrammarPermutationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout grammarControlsContainer, @NonNull ScrollView grammarControlsScrollView,
      @NonNull ConstraintLayout grammarPermutationLayout,
      @NonNull ConstraintLayout grammarPermutationMainLayout,
      @NonNull ImageView grammarPermutationOverflowIcon,
      @NonNull TextView grammarPermutationPrimaryText,
      @NonNull TextView grammarPermutationRomanizedText,
      @NonNull LinearLayout grammarPermutationTabletLandscapeDivider,
      @NonNull SentenceOverviewBinding grammarPermutationTabletLandscapeEmptyState,
      @NonNull RecyclerView grammarPermutationTabletLandscapeMultiPurposeRecyclerView,
      @NonNull TextView grammarPermutationTargetText,
      @NonNull LinearLayout grammarPermutationTextCenteringContainer,
      @NonNull ConstraintLayout grammarPermutationTextContainer) {
    this.rootView = rootView;
    this.grammarControlsContainer = grammarControlsContainer;
    this.grammarControlsScrollView = grammarControlsScrollView;
    this.grammarPermutationLayout = grammarPermutationLayout;
    this.grammarPermutationMainLayout = grammarPermutationMainLayout;
    this.grammarPermutationOverflowIcon = grammarPermutationOverflowIcon;
    this.grammarPermutationPrimaryText = grammarPermutationPrimaryText;
    this.grammarPermutationRomanizedText = grammarPermutationRomanizedText;
    this.grammarPermutationTabletLandscapeDivider = grammarPermutationTabletLandscapeDivider;
    this.grammarPermutationTabletLandscapeEmptyState = grammarPermutationTabletLandscapeEmptyState;
    this.grammarPermutationTabletLandscapeMultiPurposeRecyclerView = grammarPermutationTabletLandscapeMultiPurposeRecyclerView;
    this.grammarPermutationTargetText = grammarPermutationTargetText;
    this.grammarPermutationTextCenteringContainer = grammarPermutationTextCenteringContainer;
    this.grammarPermutationTextContainer = grammarPermutationTextContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrammarPermutationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the view is created detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrammarPermutationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that bind sees the layout's own root, then
    // attaches by hand if asked. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_grammar_permutations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrammarPermutationsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that after a break the message names the missing view.
    int id;
    // Any failed lookup breaks to the throw after this block. Reaching the return means all twelve
    // id lookups succeeded.
    missingId: {
      id = R.id.grammarControlsContainer;
      LinearLayout grammarControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (grammarControlsContainer == null) {
        break missingId;
      }

      id = R.id.grammarControlsScrollView;
      ScrollView grammarControlsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (grammarControlsScrollView == null) {
        break missingId;
      }

      // The root is cast, not looked up, because the lookup only searches below it. This happens
      // after the two controls lookups, so a wrong root type shows up as ClassCastException only
      // once those views exist.
      ConstraintLayout grammarPermutationLayout = (ConstraintLayout) rootView;

      id = R.id.grammarPermutationMainLayout;
      ConstraintLayout grammarPermutationMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (grammarPermutationMainLayout == null) {
        break missingId;
      }

      id = R.id.grammarPermutationOverflowIcon;
      ImageView grammarPermutationOverflowIcon = ViewBindings.findChildViewById(rootView, id);
      if (grammarPermutationOverflowIcon == null) {
        break missingId;
      }

      id = R.id.grammarPermutationPrimaryText;
      TextView grammarPermutationPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (grammarPermutationPrimaryText == null) {
        break missingId;
      }

      id = R.id.grammarPermutationRomanizedText;
      TextView grammarPermutationRomanizedText = ViewBindings.findChildViewById(rootView, id);
      if (grammarPermutationRomanizedText == null) {
        break missingId;
      }

      id = R.id.grammarPermutationTabletLandscapeDivider;
      LinearLayout grammarPermutationTabletLandscapeDivider = ViewBindings.findChildViewById(rootView, id);
      if (grammarPermutationTabletLandscapeDivider == null) {
        break missingId;
      }

      id = R.id.grammarPermutationTabletLandscapeEmptyState;
      // Fetched as a plain View because its subtree is wrapped by a separate binding class rather
      // than stored directly.
      View grammarPermutationTabletLandscapeEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (grammarPermutationTabletLandscapeEmptyState == null) {
        break missingId;
      }
      // Binds the included subtree. This method catches nothing that SentenceOverviewBinding.bind
      // throws, so a view missing inside the included layout is not reported through the
      // missing-id message below.
      SentenceOverviewBinding grammarPermutationTabletLandscapeEmptyStateBinding = SentenceOverviewBinding.bind(grammarPermutationTabletLandscapeEmptyState);

      id = R.id.grammarPermutationTabletLandscapeMultiPurposeRecyclerView;
      RecyclerView grammarPermutationTabletLandscapeMultiPurposeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (grammarPermutationTabletLandscapeMultiPurposeRecyclerView == null) {
        break missingId;
      }

      id = R.id.grammarPermutationTargetText;
      TextView grammarPermutationTargetText = ViewBindings.findChildViewById(rootView, id);
      if (grammarPermutationTargetText == null) {
        break missingId;
      }

      id = R.id.grammarPermutationTextCenteringContainer;
      LinearLayout grammarPermutationTextCenteringContainer = ViewBindings.findChildViewById(rootView, id);
      if (grammarPermutationTextCenteringContainer == null) {
        break missingId;
      }

      id = R.id.grammarPermutationTextContainer;
      ConstraintLayout grammarPermutationTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (grammarPermutationTextContainer == null) {
        break missingId;
      }

      // Passes the nested binding object in the slot for the empty state, and the same root twice:
      // once as rootView and once as grammarPermutationLayout.
      return new FragmentGrammarPermutationsBinding((ConstraintLayout) rootView,
          grammarControlsContainer, grammarControlsScrollView, grammarPermutationLayout,
          grammarPermutationMainLayout, grammarPermutationOverflowIcon,
          grammarPermutationPrimaryText, grammarPermutationRomanizedText,
          grammarPermutationTabletLandscapeDivider, grammarPermutationTabletLandscapeEmptyStateBinding,
          grammarPermutationTabletLandscapeMultiPurposeRecyclerView,
          grammarPermutationTargetText, grammarPermutationTextCenteringContainer,
          grammarPermutationTextContainer);
    }
    // Turns the numeric id into its resource name, for example
    // "org.jw.jwlanguage:id/grammarPermutationTargetText", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
