/*
 * Installs the gse file through FileService in the background behind a progress dialog. On success
 * it logs how many target languages are now available and notifies the optional listener. A
 * failure or exception gives false, which skips the listener, and the dialog is dismissed in both
 * cases.
 */
package org.jw.jwlanguage.task;

import android.os.AsyncTask;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.fragment.dialog.DialogUtils;
import org.jw.jwlanguage.fragment.dialog.ProgressDialogFragment;
import org.jw.jwlanguage.listener.GseListener;
import org.jw.jwlanguage.service.file.FileService;
import org.jw.jwlanguage.util.JWLLogger;

public class InstallGseAsyncTask extends AsyncTask<Void, Void, Boolean> {

    private ProgressDialogFragment dialogFragment;
    private GseListener gseListener;
    private boolean showInSplashActivity;

    /**
     * createdBySplashActivity only controls whether the dialog is marked for the splash screen.
     */
    private InstallGseAsyncTask( boolean createdBySplashActivity,  GseListener gseListener ) {
        this.showInSplashActivity = createdBySplashActivity;
        this.gseListener = gseListener;
    }

    /**
     *
     * @param gseListener the listener that will get notified when the gse file is fully installed; may be {@code null}
     * @return a new task
     */
    public static InstallGseAsyncTask create( boolean createdBySplashActivity, GseListener gseListener  ) {
        return new InstallGseAsyncTask( createdBySplashActivity, gseListener );
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        dialogFragment = ProgressDialogFragment.create( ProgressDialogFragment.Purpose.INSTALL_GSE );
        dialogFragment.setShowInSplashActivity( showInSplashActivity );
        dialogFragment.show();
    }

    @Override
    protected Boolean doInBackground( Void... params ) {
        boolean success;
        try {
            // installGse's own result is the success flag, and an exception counts as false.
            success = FileService.installGse();
        } catch( Exception e ) {
            JWLLogger.logException( e );
            success = false;
        }
        return success;
    }

    @Override
    protected void onPostExecute( Boolean success ) {
        super.onPostExecute( success );

        // success is never null here, because doInBackground returns a boxed primitive.
        if( success ) {
            // The count uses the primary language code, or the locale when that is not set.
            JWLLogger.logInfo( "Number of available languages: " + DataManagerFactory.getPublicationManager().getAvailableTargetLanguages( App.getLanguageState().getPrimaryLanguageCodeOrLocale() ).size() );
            if( gseListener != null ) {
                gseListener.onGseInstalled();
            }
        }

        // Dismissed after the listener has run.
        DialogUtils.dismissDialog( dialogFragment );
    }


}
