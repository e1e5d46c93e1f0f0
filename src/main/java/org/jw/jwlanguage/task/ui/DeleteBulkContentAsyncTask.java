/*
 * Deletes a chosen mix of scenes, documents and videos by queuing uninstall jobs on the shared
 * TaskExecutor, and records an analytics event for each deleted document and video. The
 * constructor decides whether a progress dialog is needed, and onPreExecute shows it and starts
 * the clock. doInBackground queues the work and then polls keepWaiting every 500 ms, and
 * onPostExecute dismisses the dialog. Uninstalls are queued at HIGH priority and analytics at LOW,
 * and none of these jobs is awaited directly; completion is judged from each item's installed
 * status.
 */
package org.jw.jwlanguage.task.ui;

import android.os.AsyncTask;

import java.util.List;

import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.event.DocumentDeletedAnalyticsEvent;
import org.jw.jwlanguage.analytics.event.VideoDeletedAnalyticsEvent;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.model.publication.VideoLanguage;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.dialog.DialogUtils;
import org.jw.jwlanguage.fragment.dialog.ProgressDialogFragment;

public class DeleteBulkContentAsyncTask extends AsyncTask<Void, Void, Void> {

    private ProgressDialogFragment dialogFragment;
    /**
     * Any of the three lists may be null or empty; each is checked before use and that kind of
     * content is then skipped.
     */
    private List<ScenePairView> scenePairViews;
    private List<DocumentPairView> documentPairViews;
    private List<VideoLanguage> videoLanguages;
    private boolean showDialog;
    private long startTime;

    public DeleteBulkContentAsyncTask(List<ScenePairView> scenePairViews, List<DocumentPairView> documentPairViews, List<VideoLanguage> videoLanguages) {
        this.showDialog = true;
        this.scenePairViews = scenePairViews;
        this.documentPairViews = documentPairViews;
        this.videoLanguages = videoLanguages;
        // A dialog appears only when documents or videos are deleted; deleting scenes alone runs
        // without one, and keepWaiting then returns false at once.
        this.showDialog = (documentPairViews != null && !documentPairViews.isEmpty()) || (videoLanguages != null && !videoLanguages.isEmpty());
    }

    @Override
    protected void onPreExecute() {
        if (showDialog) {
            dialogFragment = ProgressDialogFragment.create(ProgressDialogFragment.Purpose.DELETE_DOCUMENTS,
                    DataManagerFactory.INSTANCE.getPublicationManager().getTranslatedString(AppStringKey.COMMON_PLEASE_WAIT),
                    true);
            dialogFragment.show();
            // Set only when the dialog is shown; keepWaiting reads it for the minimum display time
            // and never reaches that check when showDialog is false.
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {

        // All scenes go into one uninstall job, so the whole list is handled by a single queued
        // runnable.
        if (scenePairViews != null && !scenePairViews.isEmpty()) {
            TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                                                    @Override
                                                    public TaskPriority getPriority() {
                                                        return TaskPriority.HIGH;
                                                    }

                                                    @Override
                                                    public void run() {
                                                        DataManagerFactory.INSTANCE.getIntentTaskManager().uninstallScenes(scenePairViews);
                                                    }
                                                }
            );
        }

        // Documents likewise share one uninstall job, followed by one analytics job per document.
        if (documentPairViews != null && !documentPairViews.isEmpty()) {
            TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                                                    @Override
                                                    public TaskPriority getPriority() {
                                                        return TaskPriority.HIGH;
                                                    }

                                                    @Override
                                                    public void run() {
                                                        DataManagerFactory.INSTANCE.getIntentTaskManager().uninstallDocuments(documentPairViews);
                                                    }
                                                }
            );
            // The loop variable is final so the anonymous runnable can capture it.
            for (final DocumentPairView documentPairView: documentPairViews) {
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
        }
        if (videoLanguages != null && !videoLanguages.isEmpty()) {
            for (final VideoLanguage videoLanguage: videoLanguages) {
                // Unlike scenes and documents, each video gets its own uninstall job.
                TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                                                        @Override
                                                        public TaskPriority getPriority() {
                                                            return TaskPriority.HIGH;
                                                        }

                                                        @Override
                                                        public void run() {
                                                            DataManagerFactory.INSTANCE.getIntentTaskManager().uninstallVideo(videoLanguage);
                                                        }
                                                    }
                );

                // The selected file is looked up here on the background thread, before the
                // analytics job is queued, so the event can carry its label; a video with no
                // matching file is still uninstalled but records no event.
                CmsFile selectedFile = DataManagerFactory.INSTANCE.getCmsFileManager().getCmsFile(videoLanguage.getSelectedCmsFileId());
                if (selectedFile != null) {
                    // Copied into a final local so the anonymous runnable can capture it.
                    final CmsFile finalSelectedFile = selectedFile;
                    TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                                                            @Override
                                                            public TaskPriority getPriority() {
                                                                return TaskPriority.LOW;
                                                            }

                                                            @Override
                                                            public void run() {
                                                                JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(
                                                                        VideoDeletedAnalyticsEvent.create(videoLanguage.getVideoId(), finalSelectedFile.getLabel()));
                                                            }
                                                        }
                    );
                }
            }
        }

        // Keep the dialog up while the deleted content is still installed.
        while(keepWaiting()) {
            // Polls twice a second; the loop ends once keepWaiting returns false.
            AppUtils.wait(500);
        }

        return null;
    }

    /**
     * Returns true while any listed scene, document or video still reports as installed, checking
     * scenes, then documents, then videos, and stopping at the first hit. Once nothing is
     * installed it still returns true until 1.5 s have passed since the dialog appeared. Without a
     * dialog it returns false right away, so doInBackground does not wait at all.
     */
    private boolean keepWaiting() {
        if (!showDialog) {
            return false;
        }

        if (scenePairViews != null && !scenePairViews.isEmpty()) {
            for (ScenePairView scenePairView: scenePairViews) {
                // Scene status is looked up by scene id together with both the primary and target
                // language codes.
                if (FileStatus.INSTALLED == DataManagerFactory.INSTANCE.getPublicationManager().getSceneFileStatus(scenePairView.getSceneId(), scenePairView.getPrimaryLanguageCode(), scenePairView.getTargetLanguageCode())) {
                    return true;
                }
            }
        }
        if (documentPairViews != null && !documentPairViews.isEmpty()) {
            for (DocumentPairView documentPairView: documentPairViews) {
                if (FileStatus.INSTALLED == DataManagerFactory.INSTANCE.getPublicationManager().getDocumentFileStatus(documentPairView.getDocumentId(), documentPairView.getPrimaryLanguageCode(), documentPairView.getTargetLanguageCode())) {
                    return true;
                }
            }
        }
        if (videoLanguages != null && !videoLanguages.isEmpty()) {
            for (VideoLanguage videoLanguage: videoLanguages) {
                // Videos are checked by video id and language code through isVideoInstalled rather
                // than by file status.
                if (DataManagerFactory.INSTANCE.getPublicationManager().isVideoInstalled(videoLanguage.getVideoId(), videoLanguage.getLanguageCode())) {
                    return true;
                }
            }
        }

        // Keep the dialog visible for at least 1.5 seconds.
        return System.currentTimeMillis() - startTime < 1500;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // dialogFragment is still null here when no dialog was created.
        DialogUtils.dismissDialog(dialogFragment);
    }
}
