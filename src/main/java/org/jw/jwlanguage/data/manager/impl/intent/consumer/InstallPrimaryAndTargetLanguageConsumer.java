package org.jw.jwlanguage.data.manager.impl.intent.consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jw.jwlanguage.data.database.DatabaseTransactionStrategy;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.task.content.ContentTask;
import org.jw.jwlanguage.task.content.InstallCmsLanguageContentTask;
import org.jw.jwlanguage.task.content.InstallLanguagePostProcessTask;

/**
 * Installs primary and target language content together from CMS files, so no internet is needed.
 */
class InstallPrimaryAndTargetLanguageConsumer extends AbstractIntentTaskConsumer {

    InstallPrimaryAndTargetLanguageConsumer(IntentTask intentTask) {
        super(intentTask);
    }

    @Override
    protected List<List<ContentTask<Boolean>>> createContentTaskBatches() {

        // Create the database installation tasks. Task input is expected to be two integers.
        List<ContentTask<Boolean>> contentInstallTasks = new ArrayList<>();

        // Create the post processing tasks
        List<ContentTask<Boolean>> postProcessTasks = new ArrayList<>();

        List<Integer> cmsFileIds = IntentTask.Companion.convertTaskInputToIntegers(intentTask.getTaskInput());
        // With fewer than two ids, or an id with no file, both batches stay empty. Any ids past the second are ignored.
        if (cmsFileIds.size() >= 2) {
            CmsFile primaryCmsFile = RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFile(cmsFileIds.get(0));
            CmsFile targetCmsFile = RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFile(cmsFileIds.get(1));

            if (primaryCmsFile != null && targetCmsFile != null) {
                // Both files go into one task that uses one new transaction for all files.
                contentInstallTasks.add(new InstallCmsLanguageContentTask(Arrays.asList(primaryCmsFile, targetCmsFile), DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_FOR_ALL_FILES, null));
                // Post-processing gets both language codes, primary first, matching the order of the
                // ids.
                postProcessTasks.add(InstallLanguagePostProcessTask.create(primaryCmsFile.getLanguageCode(), targetCmsFile.getLanguageCode()));
            }
        }

        // Add the batch of install tasks, then the batch of post processing tasks
        List<List<ContentTask<Boolean>>> batches = new ArrayList<>();
        batches.add(contentInstallTasks);
        batches.add(postProcessTasks);

        return batches;
    }

    @Override
    protected boolean requiresInternet() {
        return false;
    }
}
