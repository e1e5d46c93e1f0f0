package org.jw.jwlanguage.activity.grammar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import org.jw.jwlanguage.databinding.FragmentGrammarSentencesBinding
import org.jw.jwlanguage.view.BaseFragment
import org.jw.jwlanguage.view.decoration.ElementLineDivider

/**
 * Displays the selected sentences for a given tag.
 */
class GrammarSentencesFragment: BaseFragment() {

    // This property is only valid between onCreateView and onDestroyView.
    private var _binding: FragmentGrammarSentencesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so the activity is read only after the fragment is attached. The cast throws if the
     * host is not a GrammarActivity.
     */
    private val viewModel: GrammarActivityViewModel by lazy {
        (activity as GrammarActivity).viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentGrammarSentencesBinding.inflate(inflater, container, false)

        rootView = binding.root
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize the sentences recycler view that is part of the fragment.
        val sentencesRecyclerView = binding.sentencesRecyclerView

        sentencesRecyclerView.itemAnimator = DefaultItemAnimator()
        // Lets the recycler view skip resizing itself when its items change.
        sentencesRecyclerView.setHasFixedSize(true)
        sentencesRecyclerView.addItemDecoration(ElementLineDivider(requireContext()))

        // Connect the recycler view to the view model's adapter.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        sentencesRecyclerView.layoutManager = layoutManager
        // The adapter is owned by the view model, so its items and selection outlive this view.
        // Passing true removes and recycles views left from any previous adapter.
        sentencesRecyclerView.swapAdapter(viewModel.grammarSentencesAdapter, true)
    }

    override fun supportsUpNavigation(): Boolean {
        return true
    }

    /**
     * No title is set when there is no selected tag or it has no sentenceTagPair.
     */
    override fun onResume() {
        super.onResume()

        // Set the activity title to the selected tag.
        viewModel.selectedTag.element?.
            sentenceTagPair?.
            let { setActivityTitle(it.primaryTagName) }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detach the view model's adapter so it does not keep this view registered.
        binding.sentencesRecyclerView.adapter = null

        // Clear the binding.
        _binding = null
    }
}
