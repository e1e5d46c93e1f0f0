/*
 * Installs one language's content from the single file id in the task input. It yields two
 * batches, in order: a database install of that file in one new transaction, then a post-process
 * task that treats the file's language as primary, with an empty target. A null task, blank input,
 * an id of zero or less, a missing file or a blank language code all produce an empty list of
 * batches. The work runs without internet.
 */
package org.jw.jwlanguage.data.manager.impl.intent.consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.database.DatabaseTransactionStrategy;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.task.content.ContentTask;
import org.jw.jwlanguage.task.content.InstallCmsLanguageContentTask;
import org.jw.jwlanguage.task.content.InstallLanguagePostProcessTask;

class InstallPrimaryLanguageConsumer extends AbstractIntentTaskConsumer {

    /**
     * Set while batches are created. It holds the file's language code, or "" when no file is
     * found. It is not read anywhere else in this class.
     */
    private String languageCode;

    InstallPrimaryLanguageConsumer(IntentTask intentTask) {
        super(intentTask);
    }

    @Override
    protected List<List<ContentTask<Boolean>>> createContentTaskBatches() {

        List<List<ContentTask<Boolean>>> batches = new ArrayList<>();

        // This returns before parsing, so a null task or blank input gives no batches rather than
        // a parse error.
        if (intentTask == null || StringUtils.isBlank(intentTask.getTaskInput())) {
            return batches;
        }

        // Task input is expected to be one integer.
        int primaryCmsFileId = Integer.parseInt(intentTask.getTaskInput());
        // Ids of zero or below, for example 0 or -1, skip the lookup and leave the batch list
        // empty.
        if(primaryCmsFileId > 0) {
            CmsFile primaryCmsFile = RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFile(primaryCmsFileId);

            // A missing file is mapped to "", so the blank check below handles both a missing file
            // and a file with a blank code.
            languageCode = primaryCmsFile != null ? primaryCmsFile.getLanguageCode() : "";

            if(StringUtils.isNotBlank(languageCode)) {

                List<ContentTask<Boolean>> installTasks = new ArrayList<>();
                List<ContentTask<Boolean>> postProcessTasks = new ArrayList<>();

                installTasks.add(new InstallCmsLanguageContentTask(Collections.singletonList(primaryCmsFile), DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_FOR_ALL_FILES, null));
                // The empty second argument means only the primary language is post-processed.
                postProcessTasks.add(InstallLanguagePostProcessTask.create(languageCode, ""));

                // The install batch is added before the post-process batch, giving the same
                // two-batch order as the other language consumers.
                batches.add(installTasks);
                batches.add(postProcessTasks);
            }
        }

        return batches;
    }

    @Override
    protected boolean requiresInternet() {
        return false;
    }
}
