/*
 * Shows the grammar tag list by attaching the adapter kept in GrammarActivity's view model to this
 * fragment's RecyclerView. Beyond that, the fragment only configures the list and sets the screen
 * title. The view binding exists only between onCreateView and onDestroyView, and the adapter is
 * detached before the view is released.
 */
package org.jw.jwlanguage.activity.grammar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.databinding.FragmentGrammarTagsBinding
import org.jw.jwlanguage.view.BaseFragment
import org.jw.jwlanguage.view.decoration.ElementLineDivider

/**
 * The fragment for sentence unit (grammar) overview. The actual view functionality is handled by the
 * grammar tags adapter of the activity's view model.
 */
class GrammarTagsFragment : BaseFragment() {
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentGrammarTagsBinding? = null

    override fun supportsUpNavigation(): Boolean {
        return true
    }

    /**
     * Assumes the host activity is a GrammarActivity; it is first evaluated in onViewCreated.
     */
    private val viewModel: GrammarActivityViewModel by lazy { (activity as GrammarActivity).viewModel }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentGrammarTagsBinding.inflate(inflater, container, false)
        rootView = binding.root

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.grammarTagsRecyclerView.also {
            it.itemAnimator = DefaultItemAnimator()
            // Declares that content changes do not resize the RecyclerView itself.
            it.setHasFixedSize(true)
            it.addItemDecoration(ElementLineDivider(requireContext()))
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Passing true removes and recycles any views left from a previous adapter instead of
            // reusing them.
            it.swapAdapter(viewModel.grammarTagsAdapter, true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so the title comes back when the user returns to this screen.
        setActivityTitle(LanguageState.getTranslatedString(AppStringKey.COMMON_GRAMMAR))
    }

    override fun onDestroyView() {
        // Done before super while the binding is still valid, so the view model's adapter no
        // longer points at the discarded RecyclerView.
        binding.grammarTagsRecyclerView.adapter = null
        super.onDestroyView()
        _binding = null
    }
}
