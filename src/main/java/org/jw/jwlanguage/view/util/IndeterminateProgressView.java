package org.jw.jwlanguage.view.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jw.jwlanguage.R;

public class IndeterminateProgressView extends View {
    private ViewGroup indeterminateProgressLayout;

    /**
     * This constructor leaves the progress layout null, so toggleVisibility does nothing.
     */
    public IndeterminateProgressView(final Context context) {
        super(context);
    }

    /**
     * Inflates the progress layout into viewGroup and looks it up there; this view itself draws
     * nothing.
     */
    public IndeterminateProgressView(final Context context,
                                     final ViewGroup viewGroup) {
        super(context);

        // Inflate and acquire indeterminate progress
        LayoutInflater.from(context).inflate(R.layout.indeterminate_progress_view, viewGroup);
        this.indeterminateProgressLayout = (ViewGroup) viewGroup.findViewById(R.id.indeterminateProgressLayout);
    }

    /**
     * Toggle the visibility of indeterminate progress view
     *
     * @param isVisible the desired visibility state of the view
     */
    public void toggleVisibility(final int isVisible) {
        // Only execute if the progress layout is available
        if (this.indeterminateProgressLayout != null) {
            // Expects a View visibility constant such as View.VISIBLE or View.GONE, not a boolean.
            this.indeterminateProgressLayout.setVisibility(isVisible);
        }
    }
}
