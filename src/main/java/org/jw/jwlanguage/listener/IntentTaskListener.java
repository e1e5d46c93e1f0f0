/*
 * Progress callbacks for an IntentTaskType run tagged with a caller id. They report the start,
 * completion, completion with error, and an int percentage while the task is in progress.
 */
package org.jw.jwlanguage.listener;

import org.jw.jwlanguage.data.model.user.IntentTaskType;

public interface IntentTaskListener {
    void onTaskStarting(IntentTaskType intentTaskType, String callerId);
    void onTaskCompleted(IntentTaskType intentTaskType, String callerId);
    void onTaskCompletedWithError(IntentTaskType intentTaskType, String callerId);
    void onTaskInProgress(IntentTaskType intentTaskType, String callerId, int percentage);
}
