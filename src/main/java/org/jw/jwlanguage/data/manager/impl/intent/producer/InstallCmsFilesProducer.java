/*
 * Queues an INSTALL_CMS_FILES task for one or more CMS file ids. The four create overloads all
 * lead into the last one and fill in defaults: a single id becomes a one-element list, single-id
 * calls are non-concurrent, and priority is MEDIUM when none is given. createIntentTask() turns
 * the id list into task input and passes it to the base class for the duplicate check and the
 * insert.
 */
package org.jw.jwlanguage.data.manager.impl.intent.producer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskType;

public class InstallCmsFilesProducer extends AbstractIntentTaskProducer {

    /**
     * Single id, MEDIUM priority, non-concurrent; for example, create(q, 5, 60) equals create(q,
     * [5], 60, false, MEDIUM).
     */
    public static InstallCmsFilesProducer create(BlockingQueue<IntentTask> queue,
                                                 int cmsFileId, int timeoutInSeconds) {
        return create(queue, Collections.singletonList(cmsFileId), timeoutInSeconds, false, IntentTaskPriority.MEDIUM);
    }

    public static InstallCmsFilesProducer create(BlockingQueue<IntentTask> queue,
                                                 int cmsFileId, int timeoutInSeconds,
                                                 IntentTaskPriority intentTaskPriority) {
        return create(queue, Collections.singletonList(cmsFileId), timeoutInSeconds, false, intentTaskPriority);
    }

    /**
     * List form without a priority: the caller sets concurrency, and priority falls back to
     * MEDIUM.
     */
    public static InstallCmsFilesProducer create(BlockingQueue<IntentTask> queue,
                                                 List<Integer> cmsFileIds, int timeoutInSeconds,
                                                 boolean concurrent) {
        return create(queue, cmsFileIds, timeoutInSeconds, concurrent, IntentTaskPriority.MEDIUM);
    }

    public static InstallCmsFilesProducer create(BlockingQueue<IntentTask> queue,
                                                 List<Integer> cmsFileIds, int timeoutInSeconds,
                                                 boolean concurrent,
                                                 IntentTaskPriority intentTaskPriority) {
        return new InstallCmsFilesProducer(
                queue,
                intentTaskPriority,
                IntentTaskType.INSTALL_CMS_FILES,
                cmsFileIds,
                timeoutInSeconds,
                concurrent
        );
    }

    private final List<Integer> cmsFileIds;
    private final int timeoutInSeconds;
    /**
     * Passed through as the task's concurrent flag; the single-id overloads always set it to
     * false.
     */
    private final boolean concurrent;

    private InstallCmsFilesProducer(BlockingQueue<IntentTask> queue,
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
        // No ids means no task: return the 0 sentinel so call() neither throws nor queues
        // anything. Duplicates are matched on type plus encoded input, so the same ids are
        // rejected while an earlier task built from them is still NEW.
        if (cmsFileIds == null || cmsFileIds.isEmpty()) {
            return DUPLICATE_TASK_ID;
        }

        String taskInput = IntentTask.Companion.convertIntegersToTaskInput(cmsFileIds);
        IntentTask intentTask = IntentTask.Companion.create(intentTaskPriority, intentTaskType, taskInput, concurrent, timeoutInSeconds);

        return insertTask(intentTask);
    }
}
