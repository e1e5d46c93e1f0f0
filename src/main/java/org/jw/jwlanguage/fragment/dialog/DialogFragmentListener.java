package org.jw.jwlanguage.fragment.dialog;

import android.os.Bundle;

/**
 * The tag identifies the dialog that fired. The bundle is its arguments, or null when none were
 * set.
 */
public interface DialogFragmentListener {

    /**
     * Called when the positive button of a Dialog Fragment is clicked
     */
    void onPositiveButtonClicked(String dialogTag, Bundle dataPackage);

    /**
     * Called when the negative button of a Dialog Fragment is clicked
     */
    void onNegativeButtonClicked(String dialogTag, Bundle dataPackage);

    /**
     * Called when the neutral button of a Dialog Fragment is clicked
     */
    void onNeutralButtonClicked(String dialogTag, Bundle dataPackage);

}
