/*
 * Declares the data-binding class for fragment_grammar_sentences, exposing sentencesRecyclerView
 * as a final field. Each static inflate and bind overload ends in ViewDataBinding, which creates
 * the concrete subclass instance for this layout id. FragmentGrammarSentencesBindingImpl is such a
 * subclass, and it fills the field from its mapped views. The overloads without a component pass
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
 * Auto-generated class from fragment_grammar_sentences
 */
public abstract class FragmentGrammarSentencesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView sentencesRecyclerView;

  /**
   * Called only by subclasses. _localFieldCount is passed to ViewDataBinding as the number of
   * observable fields the binding watches, and the Impl class passes 0.
   */
  protected FragmentGrammarSentencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull RecyclerView sentencesRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sentencesRecyclerView = sentencesRecyclerView;
  }

  @NonNull
  public static FragmentGrammarSentencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default binding component and defers to the overload that takes one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGrammarSentencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_grammar_sentences and returns the binding for it,
    // attaching to parent only when attachToParent is true.
    return ViewDataBinding.<FragmentGrammarSentencesBinding>inflateInternal(inflater, R.layout.fragment_grammar_sentences, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentGrammarSentencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component. The chosen overload then inflates with a null parent
    // and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGrammarSentencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGrammarSentencesBinding>inflateInternal(inflater, R.layout.fragment_grammar_sentences, null, false, component);
  }

  @NonNull
  public static FragmentGrammarSentencesBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGrammarSentencesBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves the binding for the view and layout id. The cast holds only if
    // that view was inflated from fragment_grammar_sentences.
    return (FragmentGrammarSentencesBinding)bind(component, view, R.layout.fragment_grammar_sentences);
  }
}
