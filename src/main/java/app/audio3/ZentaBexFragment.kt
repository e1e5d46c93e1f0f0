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
import com.google.android.material.datepicker.h_2

import app.coroutine.u_2

import org.jw.jwlanguage.data.model.AppStringKey

import app.playback.DispatchLambda
import app.content.ObserverWrapper
import app.content.ServiceFactory

import app.content3.LanguageRepository
import app.content3.ValueSource

import app.content.uninstall.BaseFragment
import ui.drag.DragSwipeCallback

import o2.p_2
import o2.s_2

import java.util.ArrayList

class ZentaBexFragment : BaseFragment() {

    lateinit var viewModel: ZentaBexViewModel
    lateinit var recyclerView: RecyclerView
    /**
     * One listener instance serves every popup this fragment shows.
     */
    val menuListener = ActionMenuListener(this, 0,)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?  {
        super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_audio_sequence)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an "ZentaBexId" argument the id falls back to 0, and that value still
        // reaches the view-model factory.
        val wordId = arguments?.getInt("ZentaBexId") ?: 0
        viewModel = getViewModel<ZentaBexViewModel>(
            parameters = ServiceFactory(wordId, 5)
        )

        recyclerView = view.findViewById(R.id.zentaBexRecyclerViewId)!!
        recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(recyclerView.context)
        layoutManager.g1(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.g(h_2(recyclerView.getContext()))

        val adapter = viewModel.adapter
        // Attach the drag/swipe helper to the list, detaching it from any previous one first
        val itemTouchHelper = s_2(DragSwipeCallback(adapter))
        val previousRecyclerView = itemTouchHelper.r
        // Attaching to the list it already holds does nothing; otherwise all state tied to the
        // previous list is released first.
        if (previousRecyclerView !== recyclerView) {
            val itemTouchListener = itemTouchHelper.z
            if (previousRecyclerView != null) {
                previousRecyclerView.X(itemTouchHelper)
                val attached = itemTouchHelper.r
                attached.L.remove(itemTouchListener)
                if (attached.M === itemTouchListener) {
                    attached.M = null
                }
                itemTouchHelper.r.a0?.remove(itemTouchHelper)
                // Pending recover animations are cancelled before the list is cleared, so none
                // keep running against the detached list.
                val recoverAnimations = itemTouchHelper.p
                for (i in recoverAnimations.size - 1 downTo 0) {
                    val recoverAnimation = recoverAnimations[0] as p_2
                    recoverAnimation.g.cancel()
                    itemTouchHelper.m.d(itemTouchHelper.r, recoverAnimation.e)
                }
                recoverAnimations.clear()
                itemTouchHelper.w = null
                val velocityTracker = itemTouchHelper.t
                if (velocityTracker != null) {
                    // A recycled VelocityTracker must not be used again, so the field is nulled to
                    // force a fresh one later.
                    velocityTracker.recycle()
                    itemTouchHelper.t = null
                }
                val gestureListener = itemTouchHelper.y
                if (gestureListener != null) {
                    gestureListener.w = false
                    itemTouchHelper.y = null
                }
                if (itemTouchHelper.x != null) {
                    itemTouchHelper.x = null
                }
            }
            // The new list is stored before its resources and context are read for the dimensions
            // and touch slop.
            itemTouchHelper.r = recyclerView
            val resources = recyclerView.resources
            itemTouchHelper.f = resources.getDimension(2131165403)
            itemTouchHelper.g = resources.getDimension(2131165402)
            itemTouchHelper.q = ViewConfiguration.get(itemTouchHelper.r.context).scaledTouchSlop
            itemTouchHelper.r.g(itemTouchHelper)
            itemTouchHelper.r.L.add(itemTouchListener)
            val attached = itemTouchHelper.r
            // This list is created lazily, so the first helper attached to a list allocates it.
            if (attached.a0 == null) {
                attached.a0 = ArrayList()
            }
            attached.a0.add(itemTouchHelper)
            itemTouchHelper.y = o2.r_2(itemTouchHelper)
            itemTouchHelper.x = T2.g(itemTouchHelper.r.context, itemTouchHelper.y)
        }
        recyclerView.setAdapter(adapter)

        view.findViewById<ViewGroup>(R.id.addZentaBexItemClickableAreaId)!!.setOnClickListener(
            ViewClickListener(this, 0,)
        )
        view.findViewById<View>(R.id.addZentaBexItemIconId)!!.setOnClickListener(
            ViewClickListener(this, 1,)
        )

        view.findViewById<TextView>(R.id.zentaBexItemAddZentaBexItemTextViewId)!!.text =
            uiState.getString(AppStringKey.AUDIO_LESSON_ADD_SEQUENCE_ITEM)

        val cancelButton = view.findViewById<MaterialButton>(R.id.zentaBexCancelButtonId)!!
        cancelButton.text = uiState.getString(AppStringKey.COMMON_CANCEL)
        cancelButton.setOnClickListener(ViewClickListener(this, 2,))

        val saveButton = view.findViewById<MaterialButton>(R.id.zentaBexSaveButtonId)!!
        saveButton.text = uiState.getString(AppStringKey.COMMON_SAVE)
        saveButton.setOnClickListener(ViewClickListener(this, 3,))

        viewModel.contentReady.e(
            viewLifecycleOwner,
            ObserverWrapper(DispatchLambda(2, saveButton), 4)
        )
    }

    fun scrollToBottom() {
        // Only scrolls when the list can still move upward, i.e. its start is not already in view.
        if (recyclerView.canScrollVertically(-1)) {
            // The value passed is one less than a(): 5 gives 4; a null adapter gives 1 - 1 = 0.
            recyclerView.c0((recyclerView.getAdapter()?.a() ?: 1) - 1)
        }
    }

    fun showPopupMenu(view: View) {
        val popup = PopupMenu(view.getContext(), view)
        popup.setOnMenuItemClickListener(menuListener)
        // The menu must be inflated before findItem can return the items whose titles are set
        // below.
        popup.inflate(R.menu.overflow_menu_audio)
        popup.getMenu().findItem(R.id.overflowMenuAudioMenuItem01Id)
            .setTitle((KoinJavaComponent.get<ValueSource>(ValueSource::class.java) as LanguageRepository).getFallbackLanguageName())
        popup.getMenu().findItem(R.id.overflowMenuAudioMenuItem02Id)
            .setTitle((KoinJavaComponent.get<ValueSource>(ValueSource::class.java) as LanguageRepository).getUserLanguageName())
        popup.getMenu().findItem(R.id.overflowMenuAudioMenuItem03Id)
            .setTitle(uiState.getString(AppStringKey.COMMON_PAUSE))
        popup.show()
    }

    companion object
}
