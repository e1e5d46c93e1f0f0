/*
 * Runs FinishAppInstallationTask in the background behind a progress dialog, and if it fails,
 * shows an exit dialog with the REINSTALL_APP message. The activity is held weakly, and the dialog
 * is marked for the splash screen when the task was started from a SplashActivity. doInBackground
 * returns any exception instead of throwing it, so that onPostExecute on the UI thread can decide
 * what to show.
 */
package org.jw.jwlanguage.task;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import org.jw.jwlanguage.activity.AbstractActivity;
import org.jw.jwlanguage.activity.SplashActivity;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.fragment.dialog.DialogUtils;
import org.jw.jwlanguage.fragment.dialog.ExitAppDialogFragment;
import org.jw.jwlanguage.fragment.dialog.ProgressDialogFragment;
import org.jw.jwlanguage.service.file.task.unrepeatable.FinishAppInstallationTask;
import org.jw.jwlanguage.util.AppUtils;

public class FinishAppInstallationAsyncTask extends AsyncTask<Void, Void, Exception> {

    private WeakReference<? extends AbstractActivity> activityWeakReference;
    private ProgressDialogFragment dialogFragment;
    private boolean showInSplashActivity;

    private FinishAppInstallationAsyncTask( AbstractActivity activity ) {
        // Decided here, while the activity is certainly still reachable.
        showInSplashActivity = activity instanceof SplashActivity;
        activityWeakReference = new WeakReference<>( activity );
    }

    public static FinishAppInstallationAsyncTask create( AbstractActivity activity ) {
        return new FinishAppInstallationAsyncTask( activity );
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // If the dialog cannot be shown, the installation still runs, just without a visible
        // progress dialog.
        try {
            dialogFragment = ProgressDialogFragment.create( ProgressDialogFragment.Purpose.FINISH_APP_INSTALL );
            dialogFragment.setShowInSplashActivity( showInSplashActivity );
            dialogFragment.show();
        } catch( IllegalStateException ignore ) {
            // the dialog can't be shown in the current state; ignored
        }
    }

    @Override
    protected Exception doInBackground( Void... params ) {
        Exception exception = null;
        try {
            // The activity may already have been collected, in which case null is passed on.
            FinishAppInstallationTask finishAppInstallTask = FinishAppInstallationTask.create( activityWeakReference != null ? activityWeakReference.get() : null );
            // Blocks this background thread on the task, passing the task's own timeout; any
            // exception from the task or the wait is captured as the result.
            AppUtils.executeAndWait( finishAppInstallTask, finishAppInstallTask.getTimeoutSeconds() );
        } catch( Exception ex ) {
            exception = ex;
        }
        return exception;
    }

    @Override
    protected void onPostExecute( Exception exception ) {
        super.onPostExecute( exception );

        // The progress dialog is dismissed before the exit dialog is shown.
        DialogUtils.dismissDialog( dialogFragment );

        // A null exception means success, and nothing more is shown.
        if( exception != null ) {
            try {
                ExitAppDialogFragment exitAppDialogFragment = ExitAppDialogFragment.create( AppUtils.getTranslatedString( LocalizationTableKey.REINSTALL_APP ) );
                exitAppDialogFragment.show();
            } catch( IllegalStateException ignore ) {
                // the dialog can't be shown in the current state; ignored
            }
        }
    }


}
