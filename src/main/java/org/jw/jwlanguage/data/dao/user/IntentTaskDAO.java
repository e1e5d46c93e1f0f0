/*
 * Stores queued tasks with a type, input, status and priority. Tasks are inserted singly or in
 * batches, queried by id, type, type and input, or status, then updated and finally deleted by id
 * or status.
 */
package org.jw.jwlanguage.data.dao.user;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskStatus;
import org.jw.jwlanguage.data.model.user.IntentTaskType;

public interface IntentTaskDAO {
    IntentTask getTask(int taskId);
    List<IntentTask> getTasksByType(IntentTaskType type);
    List<IntentTask> getTasksByTypeAndInput(IntentTaskType type, String input);
    List<IntentTask> getTasksByStatus(IntentTaskStatus status);

    /**
     * Answers with a boolean whether high-priority tasks are running; the flag passed in shapes
     * that check in the implementation.
     */
    boolean hasRunningTasksWithHighPriority(boolean downloadAtHighPriority);

    int insertTask(IntentTask task);
    /**
     * Takes no arguments, so it acts on the stored failed tasks as a whole rather than on a chosen
     * list.
     */
    void updateFailedTasks();

    void updateTask(IntentTask task);
    void insertTasks(List<IntentTask> tasks);
    List<IntentTask> getAllUnfinishedTasks();
    boolean hasUnfinishedDownloadAllTasks();
    /**
     * Priorities count as high only if they are in the given list; staticDateCheck is passed
     * through to the implementation's date handling.
     */
    boolean hasUnfinishedTasks(List<IntentTaskPriority> highPriorities, boolean staticDateCheck);
    void deleteTasksByID(Set<Integer> taskIDs);
    /**
     * Returns statuses for many task ids in one call, keyed by task id.
     */
    Map<Integer,IntentTaskStatus> getTaskStatuses(Set<Integer> taskIDs);

    void deleteTasksByStatus(Set<IntentTaskStatus> statuses);

    IntentTaskStatus getTaskStatus(int taskId);
    List<IntentTask> getAllTasks();
}
