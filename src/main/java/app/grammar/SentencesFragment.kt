/*
 * Lists the chosen chapter's sentences through the view model's tagSelection adapter and titles
 * the screen with that chapter's tag name. GrammarSentenceListObserver clears, refills and
 * notifies that adapter on each chapter change. This fragment only attaches the adapter and never
 * edits its items.
 */
package app.grammar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.uninstall.BaseFragment
import app.content2.ChapterState
import app.decorations.SentenceItemDecoration
import org.jw.jwlanguage.R

/**
 * The phone's sentences of the selected tag, whose adapter the activity's view model owns.
 */
class SentencesFragment : BaseFragment() {

    /**
     * ViewModelProviderFunction kinds 0, 1 and 2 give the store, creation extras and factory. The
     * view model is created on first read, in onViewCreated.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: GrammarViewModel2 by createViewModelLazy(
        GrammarViewModel2::class,
        ViewModelProviderFunction(this, 0) as () -> ViewModelStore,
        ViewModelProviderFunction(this, 1) as () -> CreationExtras,
        ViewModelProviderFunction(this, 2) as () -> ViewModelProvider.Factory
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflateView(inflater, container, savedInstanceState, R.layout.fragment_grammar_sentences)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.sentencesRecyclerView).apply {
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
            addItemDecoration(SentenceItemDecoration())
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Because the adapter belongs to the view model, items filled in before this view
            // existed appear at once. Passing true recycles the rows of any earlier adapter.
            swapAdapter(viewModel.tagSelection, true)
        }
    }

    /**
     * Reads the subject's current value. With no chapter, a chapter without content, or a null tag
     * name, the title is left as it was. For example, content whose primaryTagName is "Verbs"
     * gives the title "Verbs".
     */
    override fun onResume() {
        super.onResume()
        // The title is the selected tag's name.
        ((viewModel.sentenceSubject.value?.value as ChapterState?)?.content)?.primaryTagName
            ?.let { setActivityTitle(it) }
    }
}
