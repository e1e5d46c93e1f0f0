/*
 * Queues a task that deletes one or more CMS files, identified by integer ids, with a priority and
 * timeout chosen by the caller. Both create overloads feed the private constructor.
 * createIntentTask() encodes the id list as the task input and hands the task to the base class
 * for the duplicate check and the insert.
 */
package org.jw.jwlanguage.data.manager.impl.intent.producer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskType;

public class DeleteCmsFileProducer extends AbstractIntentTaskProducer {

    /**
     * Wraps the single id in a one-element list, so deleting id 7 yields the same task input as
     * create(queue, [7], ...), and both requests are caught by the same duplicate check.
     */
    public static DeleteCmsFileProducer create(BlockingQueue<IntentTask> queue,
                                               int cmsFileId, int timeoutInSeconds,
                                               IntentTaskPriority intentTaskPriority) {
        return create(queue, Collections.singletonList(cmsFileId), timeoutInSeconds, intentTaskPriority);
    }

    public static DeleteCmsFileProducer create(BlockingQueue<IntentTask> queue,
                                               List<Integer> cmsFileIds, int timeoutInSeconds,
                                               IntentTaskPriority intentTaskPriority) {
        return new DeleteCmsFileProducer(
                queue,
                intentTaskPriority,
                IntentTaskType.DELETE_CMS_FILE,
                cmsFileIds,
                timeoutInSeconds
        );
    }

    private final List<Integer> cmsFileIds;
    private final int timeoutInSeconds;

    private DeleteCmsFileProducer(BlockingQueue<IntentTask> queue,
                                  IntentTaskPriority intentTaskPriority,
                                  IntentTaskType intentTaskType,
                                  List<Integer> cmsFileIds, int timeoutInSeconds) {
        super(queue, intentTaskPriority, intentTaskType);
        this.cmsFileIds = cmsFileIds;
        this.timeoutInSeconds = timeoutInSeconds;
    }

    @Override
    protected int createIntentTask() {
        // A null or empty id list produces no task; returning 0 makes call() finish quietly
        // instead of throwing.
        if (cmsFileIds == null || cmsFileIds.isEmpty()) {
            return DUPLICATE_TASK_ID;
        }

        String taskInput = IntentTask.Companion.convertIntegersToTaskInput(cmsFileIds);
        // The task is created non-concurrent (the false argument) and uses the timeout given by
        // the caller.
        IntentTask intentTask = IntentTask.Companion.create(
                intentTaskPriority,
                intentTaskType,
                taskInput,
                false,
                timeoutInSeconds
        );

        return insertTask(intentTask);
    }
}
