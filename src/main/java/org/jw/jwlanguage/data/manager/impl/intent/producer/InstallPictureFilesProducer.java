/*
 * Queues an INSTALL_PICTURE_FILES task for a list of CMS file ids, at HIGH priority and
 * concurrent, with a timeout chosen by the caller. createIntentTask() encodes the ids and leaves
 * the duplicate check and the insert to the base class.
 */
package org.jw.jwlanguage.data.manager.impl.intent.producer;

import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskType;

public class InstallPictureFilesProducer extends AbstractIntentTaskProducer {

    public static InstallPictureFilesProducer create(BlockingQueue<IntentTask> queue,
                                                      List<Integer> cmsFileIds, int timeoutInSeconds) {
        return new InstallPictureFilesProducer(
                queue,
                IntentTaskPriority.HIGH,
                IntentTaskType.INSTALL_PICTURE_FILES,
                cmsFileIds,
                timeoutInSeconds,
                true
        );
    }

    private final List<Integer> cmsFileIds;
    private final int timeoutInSeconds;
    /**
     * Always true, because create() is the only caller of the private constructor.
     */
    private final boolean concurrent;

    private InstallPictureFilesProducer(BlockingQueue<IntentTask> queue,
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
        // A null or empty id list means nothing to install; returning 0 lets call() finish without
        // queueing or throwing.
        if (cmsFileIds == null || cmsFileIds.isEmpty()) {
            return DUPLICATE_TASK_ID;
        }

        String taskInput = IntentTask.Companion.convertIntegersToTaskInput(cmsFileIds);
        // The encoded id list is the input that the base class compares against existing NEW tasks
        // of this type.
        IntentTask intentTask = IntentTask.Companion.create(intentTaskPriority, intentTaskType, taskInput, concurrent, timeoutInSeconds);

        return insertTask(intentTask);
    }
}
