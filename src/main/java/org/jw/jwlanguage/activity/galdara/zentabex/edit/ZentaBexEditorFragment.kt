/*
 * Hosts the editor screen for the items of one ZentaBex. Its id arrives in the arguments built by
 * createArguments, and a view model created with that id owns the item adapter and the save. A
 * popup offers adding a primary-language, target-language or pause item, after which the list
 * scrolls to its end, and items can be dragged through an ItemTouchHelper bound to the adapter.
 * Save is enabled only while the view model reports the ZentaBex as valid, and both cancel and a
 * successful save pop the back stack.
 */
package org.jw.jwlanguage.activity.galdara.zentabex.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jw.jwlanguage.JWLViewModelProvider
import org.jw.jwlanguage.R
import org.jw.jwlanguage.activity.galdara.zentabex.ZentaBexLineDivider
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.view.BaseFragment
import org.jw.mobile.android.core.recyclerview.DragAwareAdapter
import org.jw.mobile.android.core.recyclerview.SimpleItemTouchHelperCallback
import org.jw.mobile.android.core.recyclerview.canScrollVertically

import timber.log.Timber

class ZentaBexEditorFragment : BaseFragment() {

    companion object {
        /**
         * The title is translated when the arguments are built, so it uses the language that is
         * active at that moment.
         */
        fun createArguments(zentaBexId : Int) : Bundle =
            Bundle().apply {
                putString(BundleKeyTitle, LanguageState.getTranslatedString(AppStringKey.AUDIO_LESSON_SEQUENCE))
                putInt(BundleKeyZentaBexId, zentaBexId)
            }

        private const val BundleKeyTitle = "Title"
        private const val BundleKeyZentaBexId = "ZentaBexId"
    }


    /**
     * Each add option asks the view model to append an item and then scrolls. Returning true marks
     * the click as handled, and any other id returns false so the menu passes it on.
     */
    private val popupMenuItemClickListener = PopupMenu.OnMenuItemClickListener {
        when (it.getItemId()) {
            R.id.add_sequence_item_primary -> {
                viewModel.addPrimaryLanguageItem()
                onItemAdded()
                return@OnMenuItemClickListener true
            }
            R.id.add_sequence_item_target -> {
                viewModel.addTargetLanguageItem()
                onItemAdded()
                return@OnMenuItemClickListener true
            }
            R.id.add_sequence_item_pause -> {
                viewModel.addPauseItem()
                onItemAdded()
                return@OnMenuItemClickListener true
            }
            else -> {
                return@OnMenuItemClickListener false
            }
        }
    }
    /**
     * Set in onViewCreated, so the menu listener and onItemAdded must not run before the view
     * exists.
     */
    private lateinit var viewModel: ZentaBexEditorViewModel
    private lateinit var recyclerView: RecyclerView
    private lateinit var addItemLayout: ViewGroup


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflateRootView(inflater,container,savedInstanceState, R.layout.audio_sequence_editor)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle gives id 0, and getInt also returns 0 when the key is absent.
        val zentaBexId = arguments?.getInt(BundleKeyZentaBexId) ?: 0
        // The id and the analytics service are passed to the provider as constructor arguments, so
        // the view model is built for this ZentaBex.
        viewModel = JWLViewModelProvider.of(
            this,
            arrayOf(analyticsService,zentaBexId)).get(ZentaBexEditorViewModel::class.java)


        recyclerView = view.findViewById<RecyclerView>(R.id.zentaBexItemsRecyclerView).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false).apply {
                // Anchors a short list at the bottom, next to where new items appear.
                stackFromEnd = true
            }
            addItemDecoration(ZentaBexLineDivider(context))

            // The adapter must implement DragAwareAdapter, or the cast throws a
            // ClassCastException. The callback comes from a constructor reference invoked with
            // that adapter.
            val callback = ::SimpleItemTouchHelperCallback.invoke(viewModel.zentaBexItemsAdapter as DragAwareAdapter)
            ItemTouchHelper(callback).attachToRecyclerView(this)

            adapter = viewModel.zentaBexItemsAdapter
        }

        addItemLayout = view.findViewById(R.id.zentaBexItemsAddItemLayout)
        view.findViewById<View>(R.id.zentaBexItemsAddItemIcon).setOnClickListener { showPopupForNewZentaBexItem(it) }
        view.findViewById<TextView>(R.id.zentaBexItemsAddItemText)
            .apply {
                text = LanguageState.getTranslatedString(AppStringKey.AUDIO_LESSON_ADD_SEQUENCE_ITEM)
                setOnClickListener { showPopupForNewZentaBexItem(it) }
            }

        view.findViewById<MaterialButton>(R.id.zentaBexItemsCancelButton)
            .apply {
                text = LanguageState.getTranslatedString(AppStringKey.COMMON_CANCEL)
                setOnClickListener { exitScreen() }
            }

        view.findViewById<MaterialButton>(R.id.zentaBexItemsSaveButton)
            .apply {
                text = LanguageState.getTranslatedString(AppStringKey.COMMON_SAVE)
                setOnClickListener {
                    // The screen closes only after the save completes, and a failed save keeps it
                    // open with the edits; the save runs on io and the exit on the main thread, and
                    // the subscription is disposed if the fragment detaches first.
                    disposeOnDetach(viewModel.saveZentaBex().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ exitScreen() }, { Timber.e(it) }))
                }
                // Tied to the view lifecycle, so updates stop once the view is destroyed. The
                // button's enabled state follows each value the view model posts.
                viewModel.isZentaBexValidLiveData.observe(viewLifecycleOwner) { isEnabled = it}
            }
    }

    private fun onItemAdded()
    {
        // A scroll is only needed when the list overflows. With 5 items the target position is 4;
        // with no adapter, itemCount falls back to 1, giving position 0.
        if (recyclerView.canScrollVertically())
        {
            recyclerView.scrollToPosition((recyclerView.adapter?.itemCount ?: 1) - 1)
        }
    }

    private fun showPopupForNewZentaBexItem(view : View)
    {
        // Anchored to whichever view was tapped, the icon or the text.
        val popup = PopupMenu(view.context, view)
        popup.setOnMenuItemClickListener(popupMenuItemClickListener)
        popup.inflate(R.menu.add_sequence_item_menu)

        // The titles are replaced at runtime with the two language names and a translated pause
        // label, so the titles in the menu resource are not shown.
        popup.menu.findItem(R.id.add_sequence_item_primary).title = LanguageState.primaryLanguageDisplayName
        popup.menu.findItem(R.id.add_sequence_item_target).title = LanguageState.targetLanguageDisplayName
        popup.menu.findItem(R.id.add_sequence_item_pause).title = LanguageState.getTranslatedString(AppStringKey.COMMON_PAUSE)

        popup.show()
    }

    private fun exitScreen()
    {
        // Does nothing when no activity is attached. popBackStack is asynchronous and pops the top
        // entry of the activity's back stack.
        activity?.supportFragmentManager?.popBackStack()
    }
}
