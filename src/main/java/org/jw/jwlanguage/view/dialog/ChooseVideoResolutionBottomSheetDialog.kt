/*
 * Carries its list of VideoResolutionItem through a Bundle: create puts it in the arguments,
 * onCreate reads it into items from saved state or the arguments, and onSaveInstanceState writes
 * it back. onCreateDialog then inflates the sheet layout, gives the items and this fragment to
 * VideoResolutionsAdapter, and opens the sheet fully expanded.
 */
package org.jw.jwlanguage.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.publication.VideoResolutionItem
import org.jw.jwlanguage.view.recyclerview.VideoResolutionsAdapter

/**
 * Bottom sheet listing the resolutions a video can be downloaded in; VideoResolutionsAdapter
 * reports the choice to the video resolution listeners and closes the sheet.
 */
class ChooseVideoResolutionBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * The same key is used by create, onCreate and onSaveInstanceState.
         */
        private const val BundleKeyItems = "items"

        @JvmStatic
        fun create(items: List<VideoResolutionItem>): ChooseVideoResolutionBottomSheetDialog {
            val bundle = Bundle()
            // The list is copied into an ArrayList because the Bundle only stores parcelable
            // ArrayLists.
            bundle.putParcelableArrayList(BundleKeyItems, ArrayList(items))

            val instance = ChooseVideoResolutionBottomSheetDialog()
            instance.arguments = bundle
            return instance
        }
    }

    /**
     * This stays empty, so the sheet shows no rows, when there is neither saved state nor
     * arguments or the key is missing.
     */
    private var items = ArrayList<VideoResolutionItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // After recreation the saved state is used instead of the arguments; both use "items".
        val state = savedInstanceState ?: arguments
        // An empty bundle is skipped and items keeps its empty default.
        if (state != null && !state.isEmpty) {
            @Suppress("DEPRECATION")
            items = state.getParcelableArrayList<VideoResolutionItem>(BundleKeyItems) ?: ArrayList()
        }
        // items is filled before super.onCreate, so it is ready before onCreateDialog runs.
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelableArrayList(BundleKeyItems, items)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val rootLayout = View.inflate(requireContext(), R.layout.video_resolutions_bottom_sheet, null)

        val recyclerView: RecyclerView = rootLayout.findViewById(R.id.video_resolutions_bottomsheet_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // The adapter gets the fragment itself, which lets it close the sheet after a choice.
        recyclerView.adapter = VideoResolutionsAdapter(items, this)

        // The root only gains its parent, the sheet container, after setContentView. The sheet is
        // expanded so that the whole list shows without dragging, and if there is no parent this
        // step is skipped.
        dialog.setContentView(rootLayout)
        (rootLayout.parent as? View)?.let { parent ->
            BottomSheetBehavior.from(parent).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }
}
