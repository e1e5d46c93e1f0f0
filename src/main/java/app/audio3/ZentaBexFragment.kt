/*
 * Builds an editing screen: inflates the audio sequence layout, then in onViewCreated resolves
 * ZentaBexViewModel and binds its adapter to a bottom-stacked RecyclerView with drag and swipe
 * support. Add, cancel and save controls each get a ViewClickListener carrying its own integer
 * code, and their labels come from uiBinding translations. The save button is also driven by the
 * view model's paused LiveData. scrollToBottom and showPopupMenu rely on state set in
 * onViewCreated, so they only work after the view exists.
 */
package app.audio3

import org.jw.jwlanguage.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

import org.koin.java.KoinJavaComponent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import org.jw.jwlanguage.activity.galdara.zentabex.ZentaBexLineDivider

import androidx.recyclerview.widget.ItemTouchHelper

import org.jw.jwlanguage.data.model.AppStringKey

import app.playback.DispatchLambda
import app.content.ObserverWrapper
import app.content.ServiceFactory

import app.content3.LanguageRepository
import app.content3.ValueSource

import app.content.uninstall.BaseFragment
import ui.drag.DragSwipeCallback


import java.util.ArrayList

class ZentaBexFragment : BaseFragment() {

    /**
     * Both lateinit fields are assigned only in onViewCreated, so calling scrollToBottom before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ZentaBexViewModel
    lateinit var recyclerView: RecyclerView
    /**
     * A single listener instance, created with code 0, is shared by every popup that showPopupMenu
     * builds.
     */
    val menuListener = ActionMenuListener(this, 0,)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?  {
        // The View handed back is rootView, read after inflateView has run with the audio sequence
        // layout.
        inflateView(inflater, container, savedInstanceState, R.layout.fragment_audio_sequence)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an "ZentaBexId" argument the id falls back to 0, and that value still
        // reaches the view-model factory.
        val wordId = arguments?.getInt("ZentaBexId") ?: 0
        // The view model is obtained through Koin with parameters built from wordId and the
        // constant 5.
        viewModel = getViewModel<ZentaBexViewModel>(
            parameters = ServiceFactory(wordId, 5) as () -> org.koin.core.parameter.ParametersHolder
        )

        recyclerView = view.findViewById(R.id.zentaBexRecyclerViewId)!!
        recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(recyclerView.context)
        // With stackFromEnd set, a short list sits against the bottom edge instead of the top.
        layoutManager.stackFromEnd = true
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(ZentaBexLineDivider(recyclerView.getContext()))

        val adapter = viewModel.adapter
        // Attach the drag/swipe helper to the list, detaching it from any previous one first
        ItemTouchHelper(DragSwipeCallback(adapter)).attachToRecyclerView(recyclerView)
        recyclerView.setAdapter(adapter)

        // Codes 0 to 3 tell the add area, add icon, cancel and save clicks apart inside
        // ViewClickListener.
        view.findViewById<ViewGroup>(R.id.addZentaBexItemClickableAreaId)!!.setOnClickListener(
            ViewClickListener(this, 0,)
        )
        view.findViewById<View>(R.id.addZentaBexItemIconId)!!.setOnClickListener(
            ViewClickListener(this, 1,)
        )

        view.findViewById<TextView>(R.id.zentaBexItemAddZentaBexItemTextViewId)!!.text =
            uiBinding.translate(AppStringKey.AUDIO_LESSON_ADD_SEQUENCE_ITEM)

        val cancelButton = view.findViewById<MaterialButton>(R.id.zentaBexCancelButtonId)!!
        cancelButton.text = uiBinding.translate(AppStringKey.COMMON_CANCEL)
        cancelButton.setOnClickListener(ViewClickListener(this, 2,))

        val saveButton = view.findViewById<MaterialButton>(R.id.zentaBexSaveButtonId)!!
        saveButton.text = uiBinding.translate(AppStringKey.COMMON_SAVE)
        saveButton.setOnClickListener(ViewClickListener(this, 3,))

        // Observation is tied to viewLifecycleOwner, so it stops when the view is destroyed;
        // DispatchLambda receives saveButton with code 2.
        viewModel.paused.observe(
            viewLifecycleOwner,
            ObserverWrapper(DispatchLambda(2, saveButton), 4)
        )
    }

    fun scrollToBottom() {
        // Only scrolls when the list can still move downward, i.e. its end is not already in view.
        if (recyclerView.canScrollVertically(1)) {
            // The value passed is one less than itemCount: 5 gives 4; a null adapter gives 1 - 1 = 0.
            recyclerView.scrollToPosition((recyclerView.getAdapter()?.itemCount ?: 1) - 1)
        }
    }

    fun showPopupMenu(view: View) {
        // A new popup, anchored to the given view, is built on each call.
        val popup = PopupMenu(view.getContext(), view)
        popup.setOnMenuItemClickListener(menuListener)
        popup.inflate(R.menu.overflow_menu_audio)
        // All three item titles are replaced at runtime: the first two with language names from
        // the Koin-provided repository, the third with the translated pause string.
        popup.getMenu().findItem(R.id.overflowMenuAudioMenuItem01Id)
            .setTitle((KoinJavaComponent.get<ValueSource>(ValueSource::class.java) as LanguageRepository).getFallbackLanguageName())
        popup.getMenu().findItem(R.id.overflowMenuAudioMenuItem02Id)
            .setTitle((KoinJavaComponent.get<ValueSource>(ValueSource::class.java) as LanguageRepository).getUserLanguageName())
        popup.getMenu().findItem(R.id.overflowMenuAudioMenuItem03Id)
            .setTitle(uiBinding.translate(AppStringKey.COMMON_PAUSE))
        popup.show()
    }

    companion object
}
