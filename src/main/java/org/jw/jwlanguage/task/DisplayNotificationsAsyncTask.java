/*
 * Collects the display names of the languages referred to by stored notifications and shows them
 * in one dialog. doInBackground runs off the UI thread and resolves each notification's language
 * code against the user's primary language, keeping the primary display name. onPostExecute shows
 * a NotificationDialog titled with the NEW_FEATURES localized string. Instances come only from
 * create().
 */
package org.jw.jwlanguage.task;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.data.publication.impl.Language;
import org.jw.jwlanguage.data.publication.impl.Notification;
import org.jw.jwlanguage.fragment.dialog.NotificationDialog;
import org.jw.jwlanguage.util.AppUtils;

public class DisplayNotificationsAsyncTask extends AsyncTask<Void, Void, String> {

    private DisplayNotificationsAsyncTask() { }

    public static DisplayNotificationsAsyncTask create() {
        return new DisplayNotificationsAsyncTask();
    }

    @Override
    protected String doInBackground( Void... params ) {
        List<String> notificationStrings = new ArrayList<>();
        String primaryLanguageCode = App.getLanguageState().getPrimaryLanguageCode();
        for( Notification notification : DataManagerFactory.getPublicationManager().getNotifications() ) {
            // Notifications whose language cannot be resolved for the primary language are
            // skipped.
            Language newLanguage = DataManagerFactory.getPublicationManager().getTargetLanguage( primaryLanguageCode, notification.getLanguageCode() );
            if( newLanguage != null ) {
                notificationStrings.add( newLanguage.getPrimaryDisplayName() );
            }
        }
        // Names are joined with newlines; for example, two names "A" and "B" give "A\nB". An empty
        // list gives null, so onPostExecute shows no dialog.
        return notificationStrings.isEmpty() ? null : StringUtils.join( notificationStrings.toArray( new String[notificationStrings.size()] ), "\n" );
    }

    @Override
    protected void onPostExecute( String message ) {
        super.onPostExecute( message );
        // A null or empty message means nothing to announce.
        if( StringUtils.isNotEmpty( message ) ) {
            try {
                NotificationDialog notificationDialog = NotificationDialog.create( AppUtils.getTranslatedString( LocalizationTableKey.NEW_FEATURES ), message );
                notificationDialog.show();
            } catch( IllegalStateException ignore ) {
                // the dialog can't be shown in the current state; ignored
            }
        }
    }
}
