/*
 * Deletes a target language. The task closes the navigation drawer and shows a progress dialog,
 * cancels scene, document and video downloads, then runs the language uninstall and waits for its
 * intent task. Afterwards it rebuilds the drawer and may return to the home screen. All blocking
 * work runs in doInBackground between the two UI steps.
 */
package org.jw.jwlanguage.task.ui;

import android.os.AsyncTask;

import java.util.concurrent.Callable;

import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.publication.LanguagePairView;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.view.Conductor;
import org.jw.jwlanguage.view.dialog.DialogUtils;
import org.jw.jwlanguage.fragment.dialog.ProgressDialogFragment;
import org.jw.jwlanguage.view.presenter.PresenterType;

public class DeleteLanguageAsyncTask extends AsyncTask<Void, Void, Void> {

    private ProgressDialogFragment dialogFragment;
    private String languageCode;

    public DeleteLanguageAsyncTask(LanguagePairView language) {
        // Only the target language code is kept from the pair.
        languageCode = language.getTargetLanguageCode();
    }

    @Override
    protected void onPreExecute() {
        final MainActivity mainActivity = AppUtils.getCurrentMainActivity();
        if (mainActivity != null) {
            mainActivity.closeDrawer();
        }
        // show a "please wait" progress dialog
        dialogFragment = ProgressDialogFragment.create(ProgressDialogFragment.Purpose.DELETE_LANGUAGE,
                DataManagerFactory.INSTANCE.getPublicationManager().getTranslatedString(AppStringKey.COMMON_PLEASE_WAIT),
                true);
        dialogFragment.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Runs before the uninstall, so downloads are cancelled even when the uninstall call below
        // throws.
        DataManagerFactory.INSTANCE.getIntentTaskManager().cancelSceneAndDocumentAndVideoDownloads();
        // Stays 0 if the uninstall throws, which skips the wait below.
        Integer intentTaskId = 0;

        try {
            intentTaskId =  TaskExecutor.INSTANCE.executeAndWait(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    return DataManagerFactory.INSTANCE.getIntentTaskManager().uninstallTargetLanguage(languageCode);
                }
            });
        } catch (Exception e) {
            JWLLogger.logException(e);
        }

        if (intentTaskId != null && intentTaskId > 0) {
            AppUtils.waitForIntentTaskToFinish(intentTaskId, 120, 1);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        DialogUtils.dismissDialog(dialogFragment);

        final MainActivity mainActivity = AppUtils.getCurrentMainActivity();
        if (mainActivity != null) {
            // Rebuilt after the dialog is dismissed, once the background deletion has returned.
            mainActivity.rebuildDrawer();
        }

        // Returns home only while LanguageState still lists this code as a target language and the
        // current screen is home, a deck or the deck list; on any other screen the user stays
        // where they are.
        if (LanguageState.INSTANCE.hasTargetLanguage(languageCode) && (Conductor.INSTANCE.isCurrentPresenter(PresenterType.HOME) ||
                Conductor.INSTANCE.isCurrentPresenter(PresenterType.DECK) || Conductor.INSTANCE.isCurrentPresenter(PresenterType.DECKS))) {

            Conductor.INSTANCE.showHome();
        }
    }
}
