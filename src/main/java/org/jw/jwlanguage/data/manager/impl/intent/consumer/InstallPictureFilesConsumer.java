/*
 * Downloads and installs the files named by the id list in an intent task's input. It builds one
 * controller task per file, shares a single HTTP client among them and places them all in one
 * batch. It adds no finishing step of its own, so completion handling is left entirely to the base
 * class. It reports that a network connection is needed.
 */
package org.jw.jwlanguage.data.manager.impl.intent.consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.task.content.ContentTask;
import org.jw.jwlanguage.task.content.InstallFilesControllerTask;
import org.jw.jwlanguage.task.content.InstallFilesControllerTaskConfig;
import org.jw.jwlanguage.util.AppUtils;

class InstallPictureFilesConsumer extends AbstractIntentTaskConsumer {

    InstallPictureFilesConsumer(IntentTask intentTask) {
        super(intentTask);
    }

    @Override
    protected List<List<ContentTask<Boolean>>> createContentTaskBatches() {

        // Ids are parsed from the task input as integers and resolved to files through the file
        // repository.
        List<Integer> cmsFileIds = IntentTask.Companion.convertTaskInputToIntegers(intentTask.getTaskInput());
        List<CmsFile> cmsFiles = RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFiles(cmsFileIds);

        // One install task per file
        List<ContentTask<Boolean>> installFilesControllerTasks = new ArrayList<>();
        // A single client is built once and passed to every per-file config.
        OkHttpClient client = AppUtils.buildOkHttpClient();
        for (CmsFile cmsFile : cmsFiles) {
            installFilesControllerTasks.add(new InstallFilesControllerTask(InstallFilesControllerTaskConfig.Companion.create(Collections.singletonList(cmsFile), client)));
        }

        // Add the single batch of install tasks
        List<List<ContentTask<Boolean>>> batches = new ArrayList<>();
        batches.add(installFilesControllerTasks);

        return batches;
    }

    @Override
    protected boolean requiresInternet() {
        // The work downloads files over HTTP, so this consumer reports that it needs internet.
        return true;
    }

}
