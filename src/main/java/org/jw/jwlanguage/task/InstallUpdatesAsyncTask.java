/*
 * Installs pending content updates in the background behind a progress dialog. Afterwards it
 * dismisses the dialog and resets the one-time cellular allowance. The Boolean result is true when
 * FileService.installContentUpdates returned without throwing, but onPostExecute does not act on
 * it.
 */
package org.jw.jwlanguage.task;

import android.os.AsyncTask;

import org.jw.jwlanguage.fragment.dialog.DialogUtils;
import org.jw.jwlanguage.fragment.dialog.ProgressDialogFragment;
import org.jw.jwlanguage.service.file.FileService;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

public class InstallUpdatesAsyncTask extends AsyncTask<Void, Void, Boolean> {

    private ProgressDialogFragment dialogFragment;

    private InstallUpdatesAsyncTask() { }

    public static InstallUpdatesAsyncTask create() {
        return new InstallUpdatesAsyncTask();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialogFragment = ProgressDialogFragment.create( ProgressDialogFragment.Purpose.INSTALL_UPDATES );
        dialogFragment.show();
    }

    @Override
    protected Boolean doInBackground( Void... params ) {
        boolean localAnythingInstalled;
        try {
            FileService.installContentUpdates();
            // true means only that no exception occurred, not that anything new was installed.
            localAnythingInstalled = true;
        } catch( Exception e ) {
            JWLLogger.logException( e );
            localAnythingInstalled = false;
        }
        return localAnythingInstalled;
    }

    @Override
    protected void onPostExecute( Boolean anythingInstalled ) {
        super.onPostExecute( anythingInstalled );

        DialogUtils.dismissDialog( dialogFragment );

        // The reset runs after success and failure alike.
        AppUtils.resetAllowCellularOnce();
    }

}
