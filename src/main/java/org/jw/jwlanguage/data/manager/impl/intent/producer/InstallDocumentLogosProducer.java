/*
 * Queues an INSTALL_DOCUMENT_LOGOS task for a list of CMS file ids, at HIGH priority and flagged
 * concurrent, with a timeout chosen by the caller. createIntentTask() encodes the ids and hands
 * the task to the base class for the duplicate check and the insert.
 */
package org.jw.jwlanguage.data.manager.impl.intent.producer;

import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskType;

public class InstallDocumentLogosProducer extends AbstractIntentTaskProducer {

    public static InstallDocumentLogosProducer create(BlockingQueue<IntentTask> queue,
                                                      List<Integer> cmsFileIds, int timeoutInSeconds) {
        return new InstallDocumentLogosProducer(
                queue,
                IntentTaskPriority.HIGH,
                IntentTaskType.INSTALL_DOCUMENT_LOGOS,
                cmsFileIds,
                timeoutInSeconds,
                true
        );
    }

    private final List<Integer> cmsFileIds;
    private final int timeoutInSeconds;
    /**
     * Always true, because create() is the only way to build an instance.
     */
    private final boolean concurrent;

    private InstallDocumentLogosProducer(BlockingQueue<IntentTask> queue,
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
        // A null or empty list yields no task; the 0 sentinel makes call() return without queueing
        // or throwing.
        if (cmsFileIds == null || cmsFileIds.isEmpty()) {
            return DUPLICATE_TASK_ID;
        }

        String taskInput = IntentTask.Companion.convertIntegersToTaskInput(cmsFileIds);
        // Arguments in order: priority, type, encoded ids, concurrent flag, timeout in seconds.
        IntentTask intentTask = IntentTask.Companion.create(intentTaskPriority, intentTaskType, taskInput, concurrent, timeoutInSeconds);

        return insertTask(intentTask);
    }
}
