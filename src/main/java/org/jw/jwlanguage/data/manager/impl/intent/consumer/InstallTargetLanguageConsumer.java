/*
 * Installs target-language content from the files whose ids are listed in the task input. All
 * found files go into one database install task that uses one new transaction, followed by a
 * post-process batch for the target language with an empty primary. If no files are found, or the
 * first file has a blank language code, the list of batches is empty. The work runs offline.
 */
package org.jw.jwlanguage.data.manager.impl.intent.consumer;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.database.DatabaseTransactionStrategy;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.task.content.ContentTask;
import org.jw.jwlanguage.task.content.InstallCmsLanguageContentTask;
import org.jw.jwlanguage.task.content.InstallLanguagePostProcessTask;

class InstallTargetLanguageConsumer extends AbstractIntentTaskConsumer {

    InstallTargetLanguageConsumer(IntentTask intentTask) {
        super(intentTask);
    }

    @Override
    protected List<List<ContentTask<Boolean>>> createContentTaskBatches() {

        List<List<ContentTask<Boolean>>> batches = new ArrayList<>();
        List<Integer> cmsFileIds = IntentTask.Companion.convertTaskInputToIntegers(intentTask.getTaskInput());
        // Ids are parsed as integers, and every matching file is fetched in one call.
        List<CmsFile> targetCmsFiles = RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFiles(cmsFileIds);

        if(!targetCmsFiles.isEmpty()) {
            // Only the first file's language code sets the post-processing language. The codes of
            // later files are not checked.
            String targetLanguageCode = targetCmsFiles.get(0).getLanguageCode();

            if(StringUtils.isNotBlank(targetLanguageCode)) {

                List<ContentTask<Boolean>> installTasks = new ArrayList<>();
                List<ContentTask<Boolean>> postProcessTasks = new ArrayList<>();

                // Every found file is installed by a single task under one new transaction.
                installTasks.add(new InstallCmsLanguageContentTask(targetCmsFiles, DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_FOR_ALL_FILES, null));
                // The empty first argument means only the target language is post-processed.
                postProcessTasks.add(InstallLanguagePostProcessTask.create("", targetLanguageCode));

                batches.add(installTasks);
                batches.add(postProcessTasks);
            }
        }

        // The result holds either two batches, install then post-process, or none.
        return batches;
    }

    @Override
    protected boolean requiresInternet() {
        return false;
    }
}
