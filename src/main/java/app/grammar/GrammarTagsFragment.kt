/*
 * Shows the view model's sentenceSelection adapter as a vertical list and titles the screen with
 * the translated grammar label. The adapter lives in the view model, not in the fragment, so when
 * the view is rebuilt onViewCreated only attaches it again.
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
import app.decorations.SentenceItemDecoration
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.AppStringKey

/**
 * The phone's grammar overview: the list of sentence tags, whose adapter the activity's view model owns.
 */
class GrammarTagsFragment : BaseFragment() {

    /**
     * GrammarViewModelGetter kinds 0, 1 and 2 supply the store, creation extras and factory. The
     * instance is created on first read, which here is in onViewCreated.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: GrammarViewModel2 by createViewModelLazy(
        GrammarViewModel2::class,
        GrammarViewModelGetter(this, 0) as () -> ViewModelStore,
        GrammarViewModelGetter(this, 1) as () -> CreationExtras,
        GrammarViewModelGetter(this, 2) as () -> ViewModelProvider.Factory
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflateView(inflater, container, savedInstanceState, R.layout.fragment_grammar_tags)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.grammarTagsRecyclerView).apply {
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
            addItemDecoration(SentenceItemDecoration())
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Passing true removes and recycles any rows bound to an earlier adapter, so none of
            // them linger when the view is recreated.
            swapAdapter(viewModel.sentenceSelection, true)
        }
    }

    override fun onResume() {
        super.onResume()
        // The title is set on each resume, not just once, so it is put back whenever the fragment
        // returns to the front.
        setActivityTitle(uiBinding.translate(AppStringKey.COMMON_GRAMMAR))
    }
}
