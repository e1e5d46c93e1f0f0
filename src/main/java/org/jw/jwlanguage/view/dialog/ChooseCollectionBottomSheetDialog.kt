/*
 * Lists DeckItem entries in a bottom sheet so the user can choose a collection. create() packs the
 * items into the arguments. onCreate reads them back from the saved state after recreation, or
 * from the arguments otherwise, and onSaveInstanceState writes them out again, so the list
 * survives recreation. setupDialog inflates the sheet and gives the items to
 * AvailableDecksAdapter. It also sets the peek height to the content's height after the first
 * layout, and hiding the sheet dismisses the fragment.
 */
package org.jw.jwlanguage.view.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.user.DeckItem
import org.jw.jwlanguage.view.recyclerview.AvailableDecksAdapter

class ChooseCollectionBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * The arguments and the saved state share this key, so onCreate reads either bundle the
         * same way.
         */
        private const val BundleKeyItems = "items"

        /**
         * The items are copied into a new ArrayList because putParcelableArrayList accepts only an
         * ArrayList.
         */
        fun create(items: List<DeckItem>): ChooseCollectionBottomSheetDialog {
            val bundle = Bundle()

            bundle.putParcelableArrayList(
                BundleKeyItems,
                ArrayList(items)
            )

            val instance = ChooseCollectionBottomSheetDialog()

            instance.arguments = bundle

            return instance
        }
    }

    /**
     * Empty until onCreate runs, and it stays empty if neither bundle holds items.
     */
    private var items = ArrayList<DeckItem>()

    /**
     * When the sheet reaches STATE_HIDDEN, for example after being swiped away, the fragment is
     * dismissed. An IllegalStateException from that dismissal is ignored.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                try {
                    dismissAllowingStateLoss()
                } catch (e: IllegalStateException) {
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A null savedInstanceState means the fragment is being created for the first time, so the
        // arguments are the source.
        val state = if (savedInstanceState == null) arguments else savedInstanceState

        // An empty bundle, or a missing key through the ?: fallback, leaves items as an empty
        // list.
        if (state != null && !state.isEmpty) {
            items = state.getParcelableArrayList<DeckItem>(BundleKeyItems) ?: ArrayList()
        }

        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelableArrayList(BundleKeyItems, items)

        super.onSaveInstanceState(outState)
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        val rootLayout = View.inflate(context, R.layout.decks_bottom_sheet, null)

        val recyclerView: RecyclerView = rootLayout.findViewById(R.id.decks_bottomsheet_recycler_view)

        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 1)
        // setupDialog runs after onCreate, so the adapter receives the restored list together with
        // this fragment.
        recyclerView.adapter = AvailableDecksAdapter(items, this)

        dialog.setContentView(rootLayout)

        // The parent is the sheet container that setContentView creates, so this lookup must come
        // after setContentView for BottomSheetBehavior.from to find a behavior.
        val parent = rootLayout.parent as View
        val behavior = BottomSheetBehavior.from(parent)

        behavior.addBottomSheetCallback(bottomSheetCallback)

        // Peek height is set to the view's measured height once it has been laid out
        rootLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on the first callback, so later layouts never reset
                // the peek height.
                rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

                behavior.peekHeight = rootLayout.measuredHeight
            }
        })
    }

}
