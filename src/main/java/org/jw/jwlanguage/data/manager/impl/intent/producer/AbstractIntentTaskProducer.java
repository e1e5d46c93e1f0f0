/*
 * Base for producers that each turn one kind of request into a persisted IntentTask row and then
 * push that row onto a shared BlockingQueue for a consumer. call() asks the subclass's
 * createIntentTask() for a new row id, and subclasses build their task and pass it to
 * insertTask(), which rejects it when a NEW row with the same type and input already exists. The
 * id that call() returns has one meaning throughout: 0 means nothing was added, a negative value
 * is a failure, and a positive value is the inserted row, loaded back and queued.
 */
package org.jw.jwlanguage.data.manager.impl.intent.producer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;

import org.jw.jwlanguage.data.dao.user.IntentTaskDAO;
import org.jw.jwlanguage.data.dao.user.impl.UserDaoFactory;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskStatus;
import org.jw.jwlanguage.data.model.user.IntentTaskType;

import timber.log.Timber;

public abstract class AbstractIntentTaskProducer implements Callable<Integer> {

    /**
     * Returned both for duplicates and by subclasses that have no input to act on; call() treats
     * it as a quiet no-op, not an error.
     */
    protected static final int DUPLICATE_TASK_ID = 0;

    protected final BlockingQueue<IntentTask> queue;
    protected final IntentTaskPriority intentTaskPriority;
    protected final IntentTaskType intentTaskType;

    protected AbstractIntentTaskProducer(BlockingQueue<IntentTask> queue,
                                         IntentTaskPriority intentTaskPriority,
                                         IntentTaskType intentTaskType) {
        this.queue = queue;
        this.intentTaskPriority = intentTaskPriority;
        this.intentTaskType = intentTaskType;
    }

    /**
     * The row is inserted before it is queued, and the queued object is reloaded by id so it
     * carries the stored id. If the reload returns null, nothing is queued but the positive id is
     * still returned.
     */
    @Override
    public Integer call() throws Exception {
        int intentTaskId = createIntentTask();

        if (intentTaskId == DUPLICATE_TASK_ID) {
            return intentTaskId;
        } else if (intentTaskId < DUPLICATE_TASK_ID) {
            throw new RuntimeException("Could not create a new IntentTask for " + intentTaskType.name());
        }

        // Add the new task to the queue
        IntentTask intentTask = getIntentTaskDAO().getTask(intentTaskId);
        if (intentTask != null) {
            // If there are tasks in the queue already, only add it to the queue if it's not already there
            // Use ids to compare because, unlike the input id, the task entity id is unique to this entry in the table
            Set<Integer> idsInQueue = new HashSet<Integer>();
            for (IntentTask queuedIntentTask : queue) {
                Integer queuedIntentTaskId = queuedIntentTask.getIntentTaskId();
                if (queuedIntentTaskId > 0) {
                    idsInQueue.add(queuedIntentTaskId);
                }
            }
            if (!idsInQueue.contains(intentTask.getIntentTaskId())) {
                queue.add(intentTask);
            }
        }

        return intentTaskId;
    }

    private IntentTaskDAO getIntentTaskDAO() {
        return UserDaoFactory.getIntentTaskDAO(null, true);
    }

    /**
     * Only rows still in NEW status count as duplicates, so a matching row in any other status
     * does not block a fresh insert.
     */
    protected int insertTask(IntentTask intentTask) {
        IntentTaskDAO intentTaskDAO = getIntentTaskDAO();

        // Make sure that the IntentTask is not a duplicate
        List<IntentTask> duplicateIntentTasks = intentTaskDAO.getTasksByTypeAndInput(
                intentTask.getTaskType(),
                intentTask.getTaskInput()
        );
        if (!duplicateIntentTasks.isEmpty()) {
            for (IntentTask duplicateIntentTask : duplicateIntentTasks) {
                if (duplicateIntentTask.getTaskStatus() == IntentTaskStatus.NEW) {
                    Timber.d("Ignoring duplicate intent task: %s", intentTask.toString());
                    return DUPLICATE_TASK_ID;
                }
            }
        }

        return intentTaskDAO.insertTask(intentTask);
    }

    protected abstract int createIntentTask();
}
