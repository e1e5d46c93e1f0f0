/*
 * Uninstalls a list of documents, records a deletion analytics event for each, and waits for the
 * uninstall to finish before the optional progress dialog is dismissed. The uninstall runs through
 * TaskExecutor.executeAndWait, which returns an intent task id. doInBackground then blocks on that
 * id with AppUtils.waitForIntentTaskToFinish. onPreExecute shows the dialog and onPostExecute
 * dismisses it.
 */
package org.jw.jwlanguage.task.ui;

import android.os.AsyncTask;

import java.util.List;
import java.util.concurrent.Callable;

import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.event.DocumentDeletedAnalyticsEvent;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.view.dialog.DialogUtils;
import org.jw.jwlanguage.fragment.dialog.ProgressDialogFragment;

public class DeleteDocumentsAsyncTask extends AsyncTask<Void, Void, Void> {

    /**
     * Created in onPreExecute only when showDialog is true, and null otherwise.
     */
    private ProgressDialogFragment dialogFragment;
    private List<DocumentPairView> documentPairViews;
    private boolean showDialog;
    private long startTime;

    public DeleteDocumentsAsyncTask(List<DocumentPairView> documentPairViews) {
        this.showDialog = true;
        this.documentPairViews = documentPairViews;

        //show dialog only when deleting more than one document
        this.showDialog = documentPairViews != null && documentPairViews.size() > 1;
    }

    @Override
    protected void onPreExecute() {
        if (showDialog) {
            dialogFragment = ProgressDialogFragment.create(ProgressDialogFragment.Purpose.DELETE_DOCUMENTS,
                    DataManagerFactory.INSTANCE.getPublicationManager().getTranslatedString(AppStringKey.COMMON_PLEASE_WAIT),
                    true);
            dialogFragment.show();
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Starts at 0, so if the uninstall call throws, the wait below is skipped.
        Integer intentTaskId = 0;

        try {
            // Blocks this background thread until the uninstall call returns its intent task id.
            intentTaskId =  TaskExecutor.INSTANCE.executeAndWait(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    return DataManagerFactory.INSTANCE.getIntentTaskManager().uninstallDocuments(documentPairViews);
                }
            });
        } catch (Exception e) {
            JWLLogger.logException(e);
        }

        for (final DocumentPairView documentPairView: documentPairViews) {
            // Analytics events are queued at LOW priority and are not awaited.
            TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                                                    @Override
                                                    public TaskPriority getPriority() {
                                                        return TaskPriority.LOW;
                                                    }

                                                    @Override
                                                    public void run() {
                                                        JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(
                                                                DocumentDeletedAnalyticsEvent.create(documentPairView.getDocumentId()));
                                                    }
                                                }
            );
        }

        // A null or non-positive id, as left after a failure, skips the wait.
        if (intentTaskId != null && intentTaskId > 0) {
            AppUtils.waitForIntentTaskToFinish(intentTaskId, 180, 1);
        }

        return null;
    }

    private boolean keepWaiting() {
        if (!showDialog) {
            return false;
        }

        for (DocumentPairView documentPairView: documentPairViews) {
            if (FileStatus.INSTALLED == DataManagerFactory.INSTANCE.getPublicationManager().getDocumentFileStatus(documentPairView.getDocumentId(), documentPairView.getPrimaryLanguageCode(), documentPairView.getTargetLanguageCode())) {
                return true;
            }
        }

        // Keep the dialog visible for at least 1.5 seconds.
        return System.currentTimeMillis() - startTime < 1500;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // dialogFragment is null here when only one document was deleted.
        DialogUtils.dismissDialog(dialogFragment);
    }
}
