/*
 * Shows the saved audio sequences in a vertical list inside the GaldaRa activity. The adapter
 * lives in a view model that is created with the analytics service and this fragment. Row actions
 * return through ZentaBexListener: selecting and deleting go to the view model, creating and
 * editing open the editor on GaldaRaActivity, and done pops the back stack. The view model
 * refreshes on every resume.
 */
package org.jw.jwlanguage.activity.galdara.zentabex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jw.jwlanguage.JWLViewModelProvider
import org.jw.jwlanguage.R
import org.jw.jwlanguage.activity.galdara.GaldaRaActivity
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.ZentaBex
import org.jw.jwlanguage.view.BaseFragment

class AudioSequencesFragment : BaseFragment(), ZentaBexListener {

    private lateinit var viewModel: AudioSequencesViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflateRootView(inflater, container, savedInstanceState, R.layout.audio_sequences_fragment)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // viewModel is lateinit and set only here; onResume and the callbacks rely on the view
        // having been created first.
        viewModel = JWLViewModelProvider.of(this, arrayOf(analyticsService, this) ).get(AudioSequencesViewModel::class.java)
        // The view model outlives a rotation, so its adapter is pointed at this fragment, not the
        // one that created it.
        viewModel.audioSequencesAdapter.zentaBexListener = this

        // Setup recycle view
        val recyclerView: RecyclerView = view.findViewById(R.id.audioSequencesRecyclerView)
        // The RecyclerView's own size does not depend on its contents, so adapter changes need not
        // trigger a relayout.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.addItemDecoration(ZentaBexLineDivider(view.context))
        recyclerView.adapter = viewModel.audioSequencesAdapter
    }

    override fun onDestroyView() {
        // Lets go of this view's rows, which the view model's adapter would otherwise keep.
        view?.findViewById<RecyclerView>(R.id.audioSequencesRecyclerView)?.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Reloads on each resume so that changes made while the fragment was paused, such as in
        // the editor, are shown.
        viewModel.refresh()
    }

    /**
     * Passes 0 instead of an existing id. The cast throws unless the host is GaldaRaActivity.
     */
    override fun onCreateZentaBex() {
        (activity as GaldaRaActivity).showZentaBexEditorFragment(0)
    }

    /**
     * The same cast applies here: it throws unless the host is GaldaRaActivity.
     */
    override fun onEditZentaBex(zentaBexId: Int) {
        (activity as GaldaRaActivity).showZentaBexEditorFragment(zentaBexId)
    }

    override fun onSelectedZentaBexChanged(zentaBex: ZentaBex) {
        viewModel.selectZentaBex(zentaBex)
    }

    override fun onZentaBexDeleteClicked(zentaBex: ZentaBex) {
        viewModel.deleteZentaBex(zentaBex)
    }

    /**
     * This returns to the previous back-stack entry; if the fragment is detached, activity is null
     * and nothing happens.
     */
    override fun onZentaBexDoneClicked() {
        val supportFragmentManager = activity?.supportFragmentManager
        supportFragmentManager?.popBackStack()
    }

    // Bundle Support
    companion object {
        /**
         * The title is translated when this runs, so it uses the language current at creation.
         */
        fun createArguments(): Bundle {
            val arguments = Bundle()
            arguments.putString(BundleKeyTitle, LanguageState.getTranslatedString(AppStringKey.AUDIO_LESSON_SEQUENCES))
            return arguments
        }

        private const val BundleKeyTitle = "Title"
    }
}
