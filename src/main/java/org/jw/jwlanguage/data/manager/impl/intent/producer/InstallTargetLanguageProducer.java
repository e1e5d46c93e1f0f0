/*
 * Queues a blocking-priority task to install a target language. It looks up the newest content
 * file for the language code and enqueues that file's id. If no file is found, it logs an error
 * through Timber and returns -1 without enqueuing.
 */
package org.jw.jwlanguage.data.manager.impl.intent.producer;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;

import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskType;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

import timber.log.Timber;

public class InstallTargetLanguageProducer extends AbstractIntentTaskProducer {

    private final String targetLanguageCode;

    public static InstallTargetLanguageProducer create(BlockingQueue<IntentTask> intentTaskQueue, String targetLanguageCode) {
        return new InstallTargetLanguageProducer(intentTaskQueue, IntentTaskPriority.BLOCKING, IntentTaskType.INSTALL_TARGET_LANGUAGE, targetLanguageCode);
    }

    private InstallTargetLanguageProducer(BlockingQueue<IntentTask> intentTaskQueue, IntentTaskPriority intentTaskPriority, IntentTaskType intentTaskType, String targetLanguageCode) {
        super(intentTaskQueue, intentTaskPriority, intentTaskType);
        this.targetLanguageCode = targetLanguageCode;
    }

    @Override
    protected int createIntentTask() {
        CmsFile targetLanguageFile = RepositoryFactory.INSTANCE.getCmsFileRepository().getLatestLanguageContent(targetLanguageCode);
        // The -1 result sets a missing language file apart from the 0 that other producers return
        // for a no-op.
        if (targetLanguageFile == null) {
            Timber.e(new RuntimeException("Couldn't find a file for language code: " + targetLanguageCode));
            return -1;
        }
        // Unlike the primary-language producer, the id goes through the list converter as a
        // one-element list rather than Integer.toString.
        String input = IntentTask.Companion.convertIntegersToTaskInput(Collections.singletonList(targetLanguageFile.getCmsFileId()));
        IntentTask intentTask = IntentTask.Companion.create(intentTaskPriority, intentTaskType, input, false, 0);
        return insertTask(intentTask);
    }
}
