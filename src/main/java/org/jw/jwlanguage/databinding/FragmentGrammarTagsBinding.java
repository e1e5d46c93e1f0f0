/*
 * Declares the data-binding class for fragment_grammar_tags, exposing grammarTagsRecyclerView as a
 * final field. The static inflate and bind overloads all end in ViewDataBinding, which creates the
 * subclass instance registered for this layout id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.jw.jwlanguage.R;

/**
 * Auto-generated class from fragment_grammar_tags
 */
public abstract class FragmentGrammarTagsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView grammarTagsRecyclerView;

  /**
   * For subclasses only. _localFieldCount tells ViewDataBinding how many observable fields the
   * concrete binding will watch.
   */
  protected FragmentGrammarTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull RecyclerView grammarTagsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.grammarTagsRecyclerView = grammarTagsRecyclerView;
  }

  @NonNull
  public static FragmentGrammarTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default binding component and forwards to the overload that takes one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGrammarTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_grammar_tags and returns its binding, attaching
    // to parent only when attachToParent is true.
    return ViewDataBinding.<FragmentGrammarTagsBinding>inflateInternal(inflater, R.layout.fragment_grammar_tags, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentGrammarTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component. The target overload inflates with a null parent and does not
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGrammarTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with a null parent, so no parent layout params are applied.
    return ViewDataBinding.<FragmentGrammarTagsBinding>inflateInternal(inflater, R.layout.fragment_grammar_tags, null, false, component);
  }

  @NonNull
  public static FragmentGrammarTagsBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGrammarTagsBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind finds the binding for the view and layout id. The cast holds only for a
    // view inflated from fragment_grammar_tags.
    return (FragmentGrammarTagsBinding)bind(component, view, R.layout.fragment_grammar_tags);
  }
}
