/*
 * Queues a task that deletes a single file by path, at the priority given to create() and with a
 * fixed timeout.
 */
package org.jw.jwlanguage.data.manager.impl.intent.producer;

import java.util.concurrent.BlockingQueue;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskType;

public class DeleteFileProducer extends AbstractIntentTaskProducer {

    public static DeleteFileProducer create(BlockingQueue<IntentTask> queue,
                                            String filePath,
                                            IntentTaskPriority intentTaskPriority) {
        return new DeleteFileProducer(
                queue,
                intentTaskPriority,
                IntentTaskType.DELETE_FILE,
                filePath
        );
    }

    private final String filePath;

    private DeleteFileProducer(BlockingQueue<IntentTask> queue,
                               IntentTaskPriority intentTaskPriority,
                               IntentTaskType intentTaskType,
                               String filePath) {
        super(queue, intentTaskPriority, intentTaskType);
        this.filePath = filePath;
    }

    @Override
    protected int createIntentTask() {
        // StringUtils.isEmpty covers both null and empty paths; either one produces no task and
        // returns the 0 no-op sentinel.
        if (StringUtils.isEmpty(filePath)) {
            return DUPLICATE_TASK_ID;
        }

        // The raw path is the task input, so a second request for the same path counts as a
        // duplicate while the first is still NEW. The task is non-concurrent with a 300-second
        // (five-minute) timeout.
        IntentTask intentTask = IntentTask.Companion.create(
                intentTaskPriority,
                intentTaskType,
                filePath,
                false,
                300
        );

        return insertTask(intentTask);
    }
}
