/*
 * Queues one BLOCKING task that installs the latest content file for a primary language and for a
 * target language together. createIntentTask() looks up each code's latest language content in the
 * CMS file repository and packs the two file ids, primary first, into the task input. Its return
 * values follow the base convention. It returns 0 when a code is missing or the task is a
 * duplicate. It returns -1 when a file cannot be found, which call() turns into a
 * RuntimeException.
 */
package org.jw.jwlanguage.data.manager.impl.intent.producer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskType;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

import timber.log.Timber;

public class InstallPrimaryAndTargetLanguageProducer extends AbstractIntentTaskProducer {

    public static InstallPrimaryAndTargetLanguageProducer create(BlockingQueue<IntentTask> queue,
                                                                 String primaryLanguageCode,
                                                                 String targetLanguageCode) {
        return new InstallPrimaryAndTargetLanguageProducer(
                queue,
                IntentTaskPriority.BLOCKING,
                IntentTaskType.INSTALL_PRIMARY_AND_TARGET_LANGUAGE,
                primaryLanguageCode,
                targetLanguageCode
        );
    }

    private final String primaryLanguageCode;
    private final String targetLanguageCode;

    private InstallPrimaryAndTargetLanguageProducer(BlockingQueue<IntentTask> queue,
                                                    IntentTaskPriority intentTaskPriority,
                                                    IntentTaskType intentTaskType,
                                                    String primaryLanguageCode,
                                                    String targetLanguageCode) {
        super(queue, intentTaskPriority, intentTaskType);
        this.primaryLanguageCode = primaryLanguageCode;
        this.targetLanguageCode = targetLanguageCode;
    }

    @Override
    protected int createIntentTask() {
        // Null or empty codes are treated as nothing to do rather than as an error.
        if (StringUtils.isEmpty(primaryLanguageCode) || StringUtils.isEmpty(targetLanguageCode)) {
            return DUPLICATE_TASK_ID;
        }

        CmsFile primaryLanguageCmsFile = RepositoryFactory.INSTANCE.getCmsFileRepository().getLatestLanguageContent(primaryLanguageCode);
        if (primaryLanguageCmsFile == null) {
            Timber.e(new RuntimeException("Couldn't find a file for primary language code: " + primaryLanguageCode));
            // -1 is negative, so call() throws after this error has been logged.
            return -1;
        }

        CmsFile targetLanguageCmsFile = RepositoryFactory.INSTANCE.getCmsFileRepository().getLatestLanguageContent(targetLanguageCode);
        if (targetLanguageCmsFile == null) {
            Timber.e(new RuntimeException("Couldn't find a file for target language code: " + targetLanguageCode));
            return -1;
        }

        // Primary id first, then target; for example, primary file 12 and target file 34 give the
        // list [12, 34].
        List<Integer> cmsFileIds = Arrays.asList(
                primaryLanguageCmsFile.getCmsFileId(),
                targetLanguageCmsFile.getCmsFileId()
        );

        String taskInput = IntentTask.Companion.convertIntegersToTaskInput(cmsFileIds);
        // Created non-concurrent, with 0 passed as the timeout argument.
        IntentTask intentTask = IntentTask.Companion.create(intentTaskPriority, intentTaskType, taskInput, false, 0);

        return insertTask(intentTask);
    }
}
