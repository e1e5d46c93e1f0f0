/*
 * Downloads one video file named in the task input. If the file is installed after a completed
 * run, it records the file as the selected one for that video and language and refreshes content
 * sizes. The input gives a video id, a language code and a file id. The file id and the looked-up
 * video language are kept in fields that onIntentTaskFinished reads, so createContentTaskBatches
 * must run first.
 */
package org.jw.jwlanguage.data.manager.impl.intent.consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.VideoLanguage;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskStatus;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.progress.ProgressMonitor;
import org.jw.jwlanguage.task.content.ContentTask;
import org.jw.jwlanguage.task.content.InstallFilesControllerTask;
import org.jw.jwlanguage.task.content.InstallFilesControllerTaskConfig;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.OkHttpDownloadProgressInterceptor;

class InstallVideoConsumer extends AbstractIntentTaskConsumer {

    /**
     * Both fields are set during batch creation and read back when the task finishes.
     */
    private int cmsFileId;
    private VideoLanguage videoLanguage;

    InstallVideoConsumer(IntentTask intentTask) {
        super(intentTask);
    }

    @Override
    protected List<List<ContentTask<Boolean>>> createContentTaskBatches() {

        List<String> taskInput = IntentTask.Companion.convertTaskInputToStrings(intentTask.getTaskInput());
        String videoId = taskInput.get(0);
        String languageCode = taskInput.get(1);
        // The third input value must be an integer. Non-numeric text throws NumberFormatException,
        // and fewer than three values throw IndexOutOfBoundsException.
        cmsFileId = Integer.parseInt(taskInput.get(2));
        videoLanguage = RepositoryFactory.INSTANCE.getVideoRepository().getVideoLanguage(videoId, languageCode);
        CmsFile cmsFile = RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFile(cmsFileId);

        // Unlike the shared default client in the other consumers, this client is built with
        // explicit numeric settings and an interceptor constructed from this file id and the
        // progress monitor's background handler.
        OkHttpClient client = AppUtils.buildOkHttpClient(10, 14400, Collections.singletonList(new OkHttpDownloadProgressInterceptor(cmsFileId, ProgressMonitor.getInstance().getBackgroundTaskHandler())));

        List<List<ContentTask<Boolean>>> batches = new ArrayList<>();
        List<ContentTask<Boolean>> allTasks = new ArrayList<>();

        // If no file is found, no task is created, but the empty batch is still added below.
        if (cmsFile != null) {
            allTasks.add(new InstallFilesControllerTask(InstallFilesControllerTaskConfig.Companion.create(cmsFile, client)));
        }
        batches.add(allTasks);
        return batches;
    }

    @Override
    protected void onIntentTaskFinished(IntentTaskStatus status) {
        // Both conditions must hold: the file must be recorded as installed and the status must be
        // COMPLETED.
        if (RepositoryFactory.INSTANCE.getCmsFileRepository().isFileInstalled(cmsFileId) && status == IntentTaskStatus.COMPLETED) {
            // The video id and language code come from the looked-up video language, not directly
            // from the raw input.
            RepositoryFactory.INSTANCE.getVideoRepository().updateSelectedVideo(videoLanguage.getVideoId(), videoLanguage.getLanguageCode(), cmsFileId);
            // The primary code is the app's current primary language, while the target is the
            // video's own language.
            RepositoryFactory.INSTANCE.getLanguageRepository().refreshLanguageContentSize(LanguageState.INSTANCE.getPrimaryLanguageCode(), videoLanguage.getLanguageCode());
        }
        // Base finishing runs after the selection and size updates.
        super.onIntentTaskFinished(status);
    }

    @Override
    protected boolean requiresInternet() {
        return true;
    }
}
