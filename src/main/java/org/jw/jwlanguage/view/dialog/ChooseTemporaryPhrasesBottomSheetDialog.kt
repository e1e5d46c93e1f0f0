/*
 * Bottom sheet for a temporary deck that offers two choices: add only the phrases already viewed,
 * or add all of them. The deck id and both id lists come from create() through the arguments, or
 * from the saved state after recreation, and onSaveInstanceState writes them back. setupDialog
 * fills two rows with translated titles that include counts. Each click dismisses the sheet and
 * then calls onAddPhrasesFromTemporaryDeck through the add-to-deck mediator, with the viewed list
 * or with null. The peek height follows the laid-out content, and hiding the sheet dismisses the
 * fragment.
 */
package org.jw.jwlanguage.view.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory

class ChooseTemporaryPhrasesBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Stays 0 until onCreate reads a bundle, and stays 0 if no bundle holds the key, because
     * getInt defaults to 0.
     */
    private var temporaryDeckID = 0
    /**
     * Its size picks the singular or plural title, and the list itself is sent when the viewed row
     * is clicked.
     */
    private val viewedElementIds: MutableList<String> = ArrayList()
    /**
     * Only its size is used here, as the count in the "add all" title. The click sends null
     * instead of this list.
     */
    private val allElementIds: MutableList<String> = ArrayList()

    companion object {
        private const val BundleKeyDeckId = "deckID"
        private const val BundleKeyViewedElementIds = "viewedElementIds"
        private const val BundleKeyAllElementIds = "allElementIds"

        // @JvmStatic lets Java callers call create() on the class directly, without going through
        // Companion.
        @JvmStatic
        fun create(
            temporaryDeckID: Int,
            viewedElementIds: List<String>,
            allElementIds: List<String>
        ): ChooseTemporaryPhrasesBottomSheetDialog {
            val bundle = Bundle()

            bundle.putInt(BundleKeyDeckId, temporaryDeckID)

            // The lists are stored as String arrays, and onCreate turns them back into lists.
            bundle.putStringArray(
                BundleKeyViewedElementIds,
                viewedElementIds.toTypedArray()
            )

            bundle.putStringArray(
                BundleKeyAllElementIds,
                allElementIds.toTypedArray()
            )

            val instance = ChooseTemporaryPhrasesBottomSheetDialog()

            instance.arguments = bundle

            return instance
        }
    }

    /**
     * Dismisses the fragment once the sheet reaches STATE_HIDDEN, and ignores any
     * IllegalStateException from that call.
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
        // Arguments are used on first creation; after recreation, the saved bundle holds the
        // current values.
        val state = if (savedInstanceState == null) arguments else savedInstanceState

        if (state != null && !state.isEmpty) {
            this.temporaryDeckID = state.getInt(BundleKeyDeckId)

            // Each list is cleared before refilling, so it holds exactly the bundle's contents.
            this.viewedElementIds.clear()

            val viewed = state.getStringArray(BundleKeyViewedElementIds)

            // A null or empty array leaves the list empty.
            if (viewed != null && viewed.isNotEmpty()) {
                this.viewedElementIds.addAll(viewed.asList())
            }

            this.allElementIds.clear()

            val all = state.getStringArray(BundleKeyAllElementIds)

            if (all != null && all.isNotEmpty()) {
                this.allElementIds.addAll(all.asList())
            }
        }

        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(BundleKeyDeckId, this.temporaryDeckID)
        // Arrays are written in the same format create() uses, so onCreate reads both bundles
        // alike.
        outState.putStringArray(BundleKeyViewedElementIds, this.viewedElementIds.toTypedArray())
        outState.putStringArray(BundleKeyAllElementIds, this.allElementIds.toTypedArray())

        super.onSaveInstanceState(outState)
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        // Create a container view
        val layout = View.inflate(context, R.layout.choose_phrases_bottom_sheet, null)

        // When user clicks "Add viewed phrases", add the previously viewed elements to our target deck
        val addViewed = layout.findViewById<ViewGroup>(R.id.viewedPhrasesLayout)

        // The sheet closes first. Then the deck id and the live viewedElementIds list are
        // forwarded through the add-to-deck mediator.
        addViewed.setOnClickListener {
            dismiss()

            MessageMediatorFactory.getAddToDeckMediator().forwardMessage()
                .onAddPhrasesFromTemporaryDeck(temporaryDeckID, viewedElementIds)
        }

        // Set title and description for import viewed elements
        val viewedElementsString = if (viewedElementIds.size == 1
        ) LanguageState.getTranslatedString(AppStringKey.COMMON_ADD_REVIEWED_PHRASE)
        else LanguageState.getTranslatedString(AppStringKey.COMMON_ADD_REVIEWED_PHRASES)
            .replace("{0}", viewedElementIds.size.toString())

        val addViewedTitle = layout.findViewById<TextView>(R.id.viewedPhrasesTitle)

        // With exactly one viewed id, the singular text is used unchanged. The .replace applies
        // only to the else branch, so 3 ids give the plural text with {0} replaced by "3", and 0
        // ids also take the plural form with "0".
        addViewedTitle.text = viewedElementsString

        val addViewedDescription =
            layout.findViewById<TextView>(R.id.viewedPhrasesDescription)

        addViewedDescription.text =
            LanguageState.getTranslatedString(AppStringKey.COMMON_ADD_REVIEWED_PHRASES_DESCRIPTION)

        // When the user clicks "Add all phrases", add all the available phrases, ignoring the list of previously viewed phrases
        val addAll = layout.findViewById<ViewGroup>(R.id.allPhrasesLayout)

        // Only the deck id is sent, with null in place of ids; allElementIds itself never leaves
        // this dialog.
        addAll.setOnClickListener {
            dismiss()

            MessageMediatorFactory.getAddToDeckMediator().forwardMessage()
                .onAddPhrasesFromTemporaryDeck(temporaryDeckID, null)
        }

        // Set title and description for import all elements
        val allElementsString = LanguageState.getTranslatedString(AppStringKey.COMMON_ADD_ALL_PHRASES)
            .replace("{0}", allElementIds.size.toString())

        val addAllTitle = layout.findViewById<TextView>(R.id.allPhrasesTitle)

        // There is no singular variant here. For example, 12 ids put "12" in place of {0}, and 1
        // id puts "1".
        addAllTitle.text = allElementsString

        val addAllDescription =
            layout.findViewById<TextView>(R.id.allPhrasesDescription)

        addAllDescription.text =
            LanguageState.getTranslatedString(AppStringKey.COMMON_ADD_ALL_PHRASES_TO_COLLECTION)

        // Show the sheet
        dialog.setContentView(layout)

        // The parent exists only after setContentView above, and BottomSheetBehavior.from needs
        // that container view.
        val behavior = BottomSheetBehavior.from((layout.parent as View))

        behavior.addBottomSheetCallback(bottomSheetCallback)

        // Set a callback to be fired when the layout is laid out.
        // Peek height is set to the view's measured height at that point
        layout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed on its first call, so the peek height is set once from
                // the first measured height.
                layout.viewTreeObserver.removeOnGlobalLayoutListener(this)

                behavior.peekHeight = layout.measuredHeight
            }
        })
    }

}
