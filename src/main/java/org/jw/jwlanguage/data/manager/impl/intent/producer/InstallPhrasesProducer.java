/*
 * Queues a HIGH-priority task for a list of CMS file ids, with timeout and concurrency chosen by
 * the caller. It uses the type INSTALL_CMS_FILES, the same type as InstallCmsFilesProducer. The
 * base class's duplicate check on type plus input therefore treats a NEW task from either class
 * with the same ids as a duplicate of the other.
 */
package org.jw.jwlanguage.data.manager.impl.intent.producer;

import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskType;

public class InstallPhrasesProducer extends AbstractIntentTaskProducer {

    public static InstallPhrasesProducer create(BlockingQueue<IntentTask> queue,
                                                List<Integer> cmsFileIds, int timeoutInSeconds,
                                                boolean concurrent) {
        return new InstallPhrasesProducer(
                queue,
                IntentTaskPriority.HIGH,
                IntentTaskType.INSTALL_CMS_FILES,
                cmsFileIds,
                timeoutInSeconds,
                concurrent
        );
    }

    private final List<Integer> cmsFileIds;
    private final int timeoutInSeconds;
    private final boolean concurrent;

    private InstallPhrasesProducer(BlockingQueue<IntentTask> queue,
                                   IntentTaskPriority intentTaskPriority,
                                   IntentTaskType intentTaskType,
                                   List<Integer> cmsFileIds, int timeoutInSeconds,
                                   boolean concurrent) {
        super(queue, intentTaskPriority, intentTaskType);
        this.cmsFileIds = cmsFileIds;
        this.timeoutInSeconds = timeoutInSeconds;
        this.concurrent = concurrent;
    }

    @Override
    protected int createIntentTask() {
        // A null or empty list means no task, and call() returns 0 without queueing.
        if (cmsFileIds == null || cmsFileIds.isEmpty()) {
            return DUPLICATE_TASK_ID;
        }

        String taskInput = IntentTask.Companion.convertIntegersToTaskInput(cmsFileIds);
        // Priority is not part of the duplicate check, so this HIGH task is still rejected by a
        // NEW MEDIUM task that has the same input.
        IntentTask intentTask = IntentTask.Companion.create(intentTaskPriority, intentTaskType, taskInput, concurrent, timeoutInSeconds);

        return insertTask(intentTask);
    }
}
