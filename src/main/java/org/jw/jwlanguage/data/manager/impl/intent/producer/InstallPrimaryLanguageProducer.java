/*
 * Queues a blocking-priority task to install the primary language. The static factory fixes the
 * priority and task type, and createIntentTask looks up the newest content file for the given
 * language code and enqueues a task whose input is that file's id. When no file exists, it logs an
 * error and returns -1 without enqueuing anything.
 */
package org.jw.jwlanguage.data.manager.impl.intent.producer;

import java.util.concurrent.BlockingQueue;

import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskType;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

import timber.log.Timber;

public class InstallPrimaryLanguageProducer extends AbstractIntentTaskProducer {

    private final String primaryLanguageCode;

    public static InstallPrimaryLanguageProducer create(BlockingQueue<IntentTask> intentTaskQueue, String primaryLanguageCode) {
        return new InstallPrimaryLanguageProducer(intentTaskQueue, IntentTaskPriority.BLOCKING, IntentTaskType.INSTALL_PRIMARY_LANGUAGE, primaryLanguageCode);
    }

    private InstallPrimaryLanguageProducer(BlockingQueue<IntentTask> intentTaskQueue, IntentTaskPriority intentTaskPriority, IntentTaskType intentTaskType, String primaryLanguageCode) {
        super(intentTaskQueue, intentTaskPriority, intentTaskType);
        this.primaryLanguageCode = primaryLanguageCode;
    }

    @Override
    protected int createIntentTask() {
        RepositoryFactory repositoryFactory = RepositoryFactory.INSTANCE;
        CmsFile primaryLanguageFile = repositoryFactory.getCmsFileRepository().getLatestLanguageContent(primaryLanguageCode);
        // A missing file is reported through Timber as an exception object but is not thrown, so
        // callers see only the -1 result.
        if (primaryLanguageFile == null) {
            Timber.e(new RuntimeException("Couldn't find a file for language code: " + primaryLanguageCode));
            return -1;
        }
        // The input is the bare decimal id, so an id of 42 becomes "42".
        String input = Integer.toString(primaryLanguageFile.getCmsFileId());
        // Passes false as the flag argument and 0 as the final argument, unlike the scene
        // producers, which pass a timeout there.
        IntentTask intentTask = IntentTask.Companion.create(intentTaskPriority, intentTaskType, input, false, 0);
        return insertTask(intentTask);
    }
}
