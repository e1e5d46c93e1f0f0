package app.zentabex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.uninstall.BaseFragment
import androidx.recyclerview.widget.DividerItemDecoration
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class ZentaBexFragment : BaseFragment(), ZentaBexHost {
    companion object {}

    /**
     * Assigned in onViewCreated; onResume reads it, so onResume must not run before it or the
     * lateinit access throws.
     */
    lateinit var viewModel: AudioSequencesViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the rootView that inflateView sets up from the given layout.
        inflateView(inflater, container, savedInstanceState, 2131558441)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Needs viewModel already assigned by onViewCreated.
        viewModel.observeMetaData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = getViewModel<AudioSequencesViewModel> { parametersOf(this) }
        // The view model outlives a rotation, so its adapter is pointed at this fragment, not the
        // one that created it.
        viewModel.adapter.host = this
        view.findViewById<RecyclerView>(2131361935)!!.apply {
            layoutManager = LinearLayoutManager(view.context)
            addItemDecoration(
                DividerItemDecoration(
                    view.context, RecyclerView.VERTICAL
                )
            )
            // The adapter comes from the view model rather than being built here.
            adapter = viewModel.adapter
        }
    }

    override fun onDestroyView() {
        // Lets go of this view's rows, which the view model's adapter would otherwise keep.
        view?.findViewById<RecyclerView>(2131361935)?.adapter = null
        super.onDestroyView()
    }
}
