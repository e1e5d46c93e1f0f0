/*
 * Data-binding mapper that turns an inflated root view into its generated binding for three
 * layouts: a divider and two grammar fragments. A sparse array maps layout resource ids to the
 * internal indices 1 to 3. b looks up the index, checks the view's tag against the expected layout
 * tag, builds the binding from a small views array, stores it on the view under a fixed tag id and
 * sets its dirty flags. a lists one library mapper as a dependency.
 */
package org.jw.jwlanguage;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import bindings.DividerBinding;
import bindings.GrammarSentencesFragmentBinding;
import bindings.GrammarTagsFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Capacity 3 matches the three entries added below; any id not put here reads back as 0.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(2131558467, 1);
        layoutIds.put(2131558480, 2);
        layoutIds.put(2131558481, 3);
    }

    @Override
    public final List<DataBinderMapper> a() {
        // Builds a new one-element list on each call, holding the base adapters mapper.
        ArrayList arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding b(View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown id, so any layout not registered above
        // yields null rather than an exception.
        int layoutId2 = layoutIds.get(layoutId);
        if (layoutId2 <= 0) {
            return null;
        }
        // A registered layout whose root has no tag is treated as an error, not as a null result.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (layoutId2 == 1) {
            if (!"layout/divider_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for divider is invalid. Received: " + tag);
            }
            Object[] mapBindings = new Object[1];
            ViewDataBinding.j0(view, mapBindings, null, true);
            DividerBinding dividerBinding = new DividerBinding(view);
            // dirtyFlags is set to -1 (all bits) during setup, then narrowed to 1 under the
            // binding's monitor before k0 is called.
            dividerBinding.dirtyFlags = -1L;
            ((ImageView) mapBindings[0]).setTag(null);
            // The view in slot 0 has its tag cleared first, and then the root keeps the binding
            // under this tag id.
            view.setTag(2131362059, dividerBinding);
            synchronized (dividerBinding) {
                dividerBinding.dirtyFlags = 1L;
            }
            dividerBinding.k0();
            return dividerBinding;
        }
        if (layoutId2 == 2) {
            if (!"layout/fragment_grammar_sentences_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for fragment_grammar_sentences is invalid. Received: " + tag);
            }
            Object sIncludes = GrammarSentencesFragmentBinding.viewsWithIds;
            SparseIntArray sViewsWithIds = GrammarSentencesFragmentBinding.viewsWithIds;
            Object[] mapBindings = new Object[2];
            // Both fragment layouts pass their class's viewsWithIds table and a two-slot array,
            // and expect a ConstraintLayout in slot 0 and a RecyclerView in slot 1.
            ViewDataBinding.j0(view, mapBindings, sViewsWithIds, true);
            GrammarSentencesFragmentBinding binding = new GrammarSentencesFragmentBinding(view, (RecyclerView) mapBindings[1]);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) mapBindings[0]).setTag(null);
            view.setTag(2131362059, binding);
            synchronized (binding) {
                binding.dirtyFlags = 1L;
            }
            binding.k0();
            return binding;
        }
        // Same steps as the sentences layout, with the tags fragment's table and binding class.
        if (layoutId2 == 3) {
            if (!"layout/fragment_grammar_tags_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for fragment_grammar_tags is invalid. Received: " + tag);
            }
            Object sIncludes2 = GrammarTagsFragmentBinding.viewsWithIds;
            SparseIntArray sViewsWithIds2 = GrammarTagsFragmentBinding.viewsWithIds;
            Object[] mapBindings = new Object[2];
            ViewDataBinding.j0(view, mapBindings, sViewsWithIds2, true);
            GrammarTagsFragmentBinding binding = new GrammarTagsFragmentBinding(view, (RecyclerView) mapBindings[1]);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) mapBindings[0]).setTag(null);
            view.setTag(2131362059, binding);
            synchronized (binding) {
                binding.dirtyFlags = 1L;
            }
            binding.k0();
            return binding;
        }
        // Reached only for an index other than 1 to 3, and the static block never adds one.
        return null;
    }
}
