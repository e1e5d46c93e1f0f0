/*
 * Shows and dismisses AbstractDialogFragment instances, guarding against states where the fragment
 * manager would throw and logging instead of failing.
 */
package org.jw.jwlanguage.fragment.dialog;

import android.app.FragmentManager;

import org.jw.jwlanguage.activity.AbstractActivity;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

public class DialogUtils {

    public static void showDialog(AbstractDialogFragment dialogFragment) {
        if (dialogFragment != null) {
            try {
                // Nothing is shown while AppUtils.isAppShowing() is false; the request is dropped,
                // not queued.
                if (!AppUtils.isAppShowing()) {
                    JWLLogger.logWarning("Couldn't show " + dialogFragment.getClass().getSimpleName() + " because the app isn't showing");
                    return;
                }

                AbstractActivity activity;
                // The splash flag decides which activity hosts the dialog; if that activity is not
                // current, nothing happens.
                if (dialogFragment.isShowInSplashActivity()) {
                    activity = AppUtils.getCurrentSplashActivity();
                } else {
                    activity = AppUtils.getCurrentMainActivity();
                }

                if (activity != null) {
                    FragmentManager fragmentManager = activity.getFragmentManager();
                    if (fragmentManager != null) {
                        final String tag = dialogFragment.getDefaultTag();
                        // The tag is the class's simple name, so at most one dialog of each class
                        // is shown at a time and a second request is ignored.
                        if (fragmentManager.findFragmentByTag(tag) == null) {
                            dialogFragment.show(fragmentManager, tag);
                            dialogFragment.postShow();
                        }
                    }
                }
            } catch (final Exception e) {
                JWLLogger.logWarning("Couldn't show " + dialogFragment.getClass().getSimpleName() + ": " + e);
            }
        }
    }

    public static void dismissDialog(AbstractDialogFragment dialogFragment) {
        if (dialogFragment != null) {
            // Only a dialog attached to a fragment manager is dismissed; state loss is allowed and
            // an IllegalStateException is ignored.
            if (dialogFragment.getFragmentManager() != null) {
                try {
                    dialogFragment.dismissAllowingStateLoss();
                } catch (IllegalStateException ise) {
                    // Whatever when dismissing the dialog
                }
            }
        }
    }
}
