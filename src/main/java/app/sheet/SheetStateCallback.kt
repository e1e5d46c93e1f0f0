package app.sheet

import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet state callback shared by the app's sheets; [kind] tells the callers apart.
 * A sheet dragged down to hidden dismisses its dialog fragment.
 */
class SheetStateCallback(private val kind: Int, private val fragment: DialogFragment) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN && fragment.isAdded) {
            fragment.dismissAllowingStateLoss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
