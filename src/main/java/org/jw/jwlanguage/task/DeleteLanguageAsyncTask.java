/*
 * Deletes one language's files in the background while a progress dialog is shown, then tells the
 * listeners. onPreExecute shows the dialog, and doInBackground calls FileService.deleteLanguage
 * with the language code and logs the time taken in milliseconds. onPostExecute passes the same
 * code to each listener and then dismisses the dialog.
 */
package org.jw.jwlanguage.task;

import android.os.AsyncTask;

import java.util.Collection;

import org.jw.jwlanguage.data.publication.impl.Language;
import org.jw.jwlanguage.fragment.dialog.DialogUtils;
import org.jw.jwlanguage.fragment.dialog.ProgressDialogFragment;
import org.jw.jwlanguage.listener.LanguageDeletedListener;
import org.jw.jwlanguage.service.file.FileService;
import org.jw.jwlanguage.util.JWLLogger;

public class DeleteLanguageAsyncTask extends AsyncTask<Void, Void, Void> {

    private String languageCode;
    private Collection<LanguageDeletedListener> languageDeletedListeners;
    private ProgressDialogFragment dialogFragment;

    public DeleteLanguageAsyncTask( Language language, Collection<LanguageDeletedListener> languageDeletedListeners ) {
        // Only the code is kept, so the Language object is needed only at construction.
        this.languageCode = language.getLanguageCode();
        this.languageDeletedListeners = languageDeletedListeners;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialogFragment = ProgressDialogFragment.create( ProgressDialogFragment.Purpose.DELETE_LANGUAGE );
        dialogFragment.show();
    }

    @Override
    protected Void doInBackground( Void... params ) {
        long startTime = System.currentTimeMillis();
        FileService.deleteLanguage( languageCode );
        JWLLogger.logInfo( "Took " + (System.currentTimeMillis() - startTime) + "[ms] to delete the '" + languageCode + "' files" );
        return null;
    }

    @Override
    protected void onPostExecute( Void no_result ) {
        super.onPostExecute( no_result );
        // A null or empty collection skips the notifications, but the dialog is still dismissed.
        if( languageDeletedListeners != null && !languageDeletedListeners.isEmpty() ) {
            for( LanguageDeletedListener languageDeletedListener : languageDeletedListeners ) {
                languageDeletedListener.onLanguageDeleted( languageCode );
            }
        }
        // This runs after the listeners, so the dialog stays up while they react.
        DialogUtils.dismissDialog( dialogFragment );
    }
}
