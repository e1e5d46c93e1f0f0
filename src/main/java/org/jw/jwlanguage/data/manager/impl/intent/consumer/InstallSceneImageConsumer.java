/*
 * Installs the files whose ids are listed in the task input using one controller task that
 * receives the whole file list. That task forms a single batch. Unlike the per-file consumers, all
 * files share one task, and the consumer reports that it needs internet.
 */
package org.jw.jwlanguage.data.manager.impl.intent.consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.task.content.ContentTask;
import org.jw.jwlanguage.task.content.InstallFilesControllerTask;
import org.jw.jwlanguage.task.content.InstallFilesControllerTaskConfig;
import org.jw.jwlanguage.util.AppUtils;

class InstallSceneImageConsumer extends AbstractIntentTaskConsumer {

    InstallSceneImageConsumer(IntentTask intentTask) {
        super(intentTask);
    }

    @Override
    protected List<List<ContentTask<Boolean>>> createContentTaskBatches() {
        // Ids are parsed as integers and resolved to files through the file repository.
        List<Integer> cmsFileIds = IntentTask.Companion.convertTaskInputToIntegers(intentTask.getTaskInput());
        List<CmsFile> cmsFiles = RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFiles(cmsFileIds);

        List<ContentTask<Boolean>> allTasks = new ArrayList<>();
        // One client is built for the single task.
        OkHttpClient client = AppUtils.buildOkHttpClient();

        // Download all the needed files in a single task.
        allTasks.add(new InstallFilesControllerTask(InstallFilesControllerTaskConfig.Companion.create(cmsFiles, client)));

        List<List<ContentTask<Boolean>>> batches = new ArrayList<>();
        // The batch always holds exactly one task, even when no files are found, in which case the
        // task is given an empty list.
        batches.add(allTasks);

        return batches;
    }

    @Override
    protected boolean requiresInternet() {
        return true;
    }

}
