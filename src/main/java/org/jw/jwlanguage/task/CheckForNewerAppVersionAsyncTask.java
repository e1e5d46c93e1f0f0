package org.jw.jwlanguage.task;

import android.os.AsyncTask;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.fragment.dialog.AppUpgradeDialogFragment;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Runs CheckForNewerAppVersionTask off the UI thread, then shows the upgrade dialog on the UI
 * thread if App reports an upgrade.
 */
public class CheckForNewerAppVersionAsyncTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // Run the version check and wait for it, up to the task's timeout
            CheckForNewerAppVersionTask task = new CheckForNewerAppVersionTask();
            // A timeout or failure is only logged. onPostExecute still runs and reads whatever
            // App.isUpgradeAvailable() then returns.
            AppUtils.executeAndWait(task, task.getTimeoutSeconds());
        } catch (Exception e) {
            JWLLogger.logException(e);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Show upgrade dialog, if necessary
        if (App.isUpgradeAvailable()) {
            AppUpgradeDialogFragment.create().show();
        }
    }

}
