/*
 * Builds download-and-install work for the files whose ids are listed in an intent task's input.
 * Each file gets its own controller task, all tasks share one HTTP client, and they sit together
 * in a single batch. The consumer reports that it needs a network connection. When the whole
 * intent task completes, it refreshes the stored content size for the current primary and target
 * language pair, then hands the status to the base class.
 */
package org.jw.jwlanguage.data.manager.impl.intent.consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskStatus;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.task.content.ContentTask;
import org.jw.jwlanguage.task.content.InstallFilesControllerTask;
import org.jw.jwlanguage.task.content.InstallFilesControllerTaskConfig;
import org.jw.jwlanguage.util.AppUtils;

class InstallPhrasesConsumer extends AbstractIntentTaskConsumer {

    InstallPhrasesConsumer(IntentTask intentTask) {
        super(intentTask);
    }

    @Override
    protected List<List<ContentTask<Boolean>>> createContentTaskBatches() {

        // The task input is parsed into integer ids, and the matching files are fetched from the
        // file repository.
        List<Integer> fileIds = IntentTask.Companion.convertTaskInputToIntegers(intentTask.getTaskInput());
        List<CmsFile> cmsFiles = RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFiles(fileIds);

        List<ContentTask<Boolean>> installFilesControllerTasks = new ArrayList<>();
        // One client is built before the loop and reused by every task, rather than one client per
        // file.
        OkHttpClient client = AppUtils.buildOkHttpClient();
        for (CmsFile cmsFile : cmsFiles) {
            // Each config gets a one-element list, so every file is installed by its own
            // controller task.
            installFilesControllerTasks.add(new InstallFilesControllerTask(InstallFilesControllerTaskConfig.Companion.create(Collections.singletonList(cmsFile), client)));
        }

        List<List<ContentTask<Boolean>>> batches = new ArrayList<>();
        // All per-file tasks go into one batch. If no files are found, the batch is still added
        // but is empty.
        batches.add(installFilesControllerTasks);

        return batches;
    }

    @Override
    protected void onIntentTaskFinished(IntentTaskStatus status) {
        // Only a COMPLETED status triggers the size refresh. Any other status goes straight to the
        // base handling.
        if (status == IntentTaskStatus.COMPLETED) {
            // Update the content sizes
            RepositoryFactory.INSTANCE.getLanguageRepository().refreshLanguageContentSize(LanguageState.INSTANCE.getPrimaryLanguageCode(), LanguageState.INSTANCE.getTargetLanguageCode());
        }
        // The base handling runs after the refresh, so the refresh has finished before base
        // finishing starts.
        super.onIntentTaskFinished(status);
    }

    @Override
    protected boolean requiresInternet() {
        return true;
    }
}
