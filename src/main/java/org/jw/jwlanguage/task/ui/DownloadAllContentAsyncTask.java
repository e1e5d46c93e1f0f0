/*
 * Queues installation of all available content for the two codes passed to execute, showing a
 * progress dialog while the queuing runs and recording an analytics event for the download-all
 * choice. doInBackground blocks until installAllContent returns, logs how long the queuing took,
 * and then fires the LOW-priority analytics job. onPostExecute dismisses the dialog and shows a
 * no-internet snackbar when the device is offline.
 */
package org.jw.jwlanguage.task.ui;

import android.os.AsyncTask;

import java.util.concurrent.Callable;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.event.DownloadAllDialogAnalyticsEvent;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.util.SnackbarUtil;
import org.jw.jwlanguage.view.dialog.DialogUtils;
import org.jw.jwlanguage.fragment.dialog.ProgressDialogFragment;

public class DownloadAllContentAsyncTask extends AsyncTask<String, Void, Void> {

    private ProgressDialogFragment dialogFragment;

    @Override
    protected void onPreExecute() {
        dialogFragment = ProgressDialogFragment.create(ProgressDialogFragment.Purpose.INSTALL_DOCUMENTS,
                DataManagerFactory.INSTANCE.getPublicationManager().getTranslatedString(AppStringKey.COMMON_PLEASE_WAIT),
                true);
        dialogFragment.show();
    }

    @Override
    protected Void doInBackground(final String... params) {

        try
        {
            TaskExecutor.INSTANCE.executeAndWait(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    // Times only the queuing call, measured inside the executor job.
                    long startTime = System.currentTimeMillis();
                    DataManagerFactory.INSTANCE.getIntentTaskManager().installAllContent(params[0], params[1]);
                    JWLLogger.logInfo("Took " + (System.currentTimeMillis() - startTime) + "[ms] to queue up installation of all available content");
                    return true;
                }
            });
        } catch (Exception e) {
            // A failure is logged, and the analytics event below is still recorded.
            JWLLogger.logException(e);
        }

        TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                                                @Override
                                                public TaskPriority getPriority() {
                                                    return TaskPriority.LOW;
                                                }

                                                @Override
                                                public void run() {
                                                    JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(DownloadAllDialogAnalyticsEvent.create(DownloadAllDialogAnalyticsEvent.Choice.DOWNLOAD_ALL));
                                                }
                                            }
        );

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        DialogUtils.dismissDialog(dialogFragment);

        // Connectivity is checked only after queuing, so the install is queued even offline and
        // the user is then told there is no internet.
        if (!App.hasInternet()) {
            SnackbarUtil.showSnackbarNoInternet();
        }

    }
}
