package org.jw.jwlanguage.view.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

/**
 * CoordinatorLayout behavior that will move the view when the snackbar is displayed
 */

public class BottomWidgetCoordinatorBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Two-argument constructor needed to create the behavior from a layout_behavior XML attribute.
     */
    public BottomWidgetCoordinatorBehavior(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Only Snackbar layouts are dependencies, so the child moves just for snackbar changes.
     */
    @Override
    public boolean layoutDependsOn(final CoordinatorLayout parent, final View child, final View dependency) {
        return this.isSnackbar(dependency);
    }

    /**
     * Shift the view above the snackbar if needed
     * @param parent The instance of the CoordinatorLayout
     * @param child The view which to shift
     * @param dependency The snackbar
     * @return true if the child has been changed
     */
    @Override
    public boolean onDependentViewChanged(final CoordinatorLayout parent, final View child, final View dependency) {
        // Searches the parent for the first Snackbar child rather than using the dependency
        // argument.
        final View snackbar = this.getSnackbar(parent);
        // For example, a 120 px snackbar at translationY 0 moves the child by -120; while sliding
        // in at 40 it is -80; swiped down to 150 it gives 30, clamped to 0.
        final boolean isSnackbarShown = snackbar != null && snackbar.isShown();
        // Only shift when the Snackbar is shown
        // Limit the height to 0 because when it is swiped off is seems like it is at the very bottom but has still positive y value
        child.setTranslationY(isSnackbarShown
                ? Math.min(0, snackbar.getTranslationY() - snackbar.getHeight())
                : 0);
        // Always reports the child as changed.
        return true;
    }

    private View getSnackbar(final CoordinatorLayout parent) {
        for (int viewIndex = 0; viewIndex < parent.getChildCount(); viewIndex++) {
            final View child = parent.getChildAt(viewIndex);
            if (child != null && this.isSnackbar(child)) {
                return child;
            }
        }

        return null;
    }

    private boolean isSnackbar(final View view) {
        return view != null && (view instanceof Snackbar.SnackbarLayout);
    }
}
