/*
 * Sets a bottom sheet's peek height to a view's measured height after a global layout pass.
 */
package app.category;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final BottomSheetBehavior behavior;

    public SheetLayoutListener(View view, BottomSheetBehavior bottomSheetBehavior) {
        this.view = view;
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.view;
        // Removing itself first makes this run only once, so later layouts that change the height
        // do not update the peek height.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.behavior.setPeekHeight(view.getMeasuredHeight());
    }
}
