package app.zentabex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.uninstall.BaseFragment
import app.coroutine.dispatch.LambdaDispatcher
import com.google.android.material.datepicker.h_2
import app.coroutine.u_2
import j4.r_2

class ZentaBexFragment : BaseFragment(), ZentaBexHost {
    companion object

    /**
     * Assigned in U; Q reads it, so Q must not run before U or the lateinit access throws.
     */
    lateinit var viewModel: AudioSequencesViewModel

    override fun K(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the rootView that inflateView sets up from the given layout.
        inflateView(inflater, container, savedInstanceState, 2131558441)
        return rootView
    }

    override fun Q() {
        super.Q()
        // Needs viewModel already assigned by U.
        viewModel.observeMetaData()
    }

    override fun U(view: View, savedInstanceState: Bundle?) {
        super.U(view, savedInstanceState)
        val dispatcher = LambdaDispatcher(12, this)
        val remembered = n()
        val hostState = f()
        val defaultViewModelCreationExtras = u_2.L(this)
        val viewModelClass = AudioSequencesViewModel::class
        val viewModel0 = r_2.t(
            viewModelClass,
            remembered,
            hostState,
            defaultViewModelCreationExtras,
            dispatcher
        )
        viewModel = viewModel0 as AudioSequencesViewModel
        view.findViewById<RecyclerView>(2131361935).apply {
            layoutManager = LinearLayoutManager(1)
            g(
                h_2(
                    view.context
                )
            )
            // The adapter comes from the view model rather than being built here.
            adapter = viewModel.adapter
        }
    }
}
