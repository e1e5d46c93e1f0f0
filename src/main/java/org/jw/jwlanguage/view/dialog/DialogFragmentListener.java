/*
 * Receives button clicks from a dialog fragment, one method per button, each given the dialog's
 * tag and a data bundle.
 */
package org.jw.jwlanguage.view.dialog;

import android.os.Bundle;

public interface DialogFragmentListener {
    public void onPositiveButtonClicked(String dialogFragmentTag, Bundle dataBundle);
    public void onNegativeButtonClicked(String dialogFragmentTag, Bundle dataBundle);
    public void onNeutralButtonClicked(String dialogFragmentTag, Bundle dataBundle);
}
