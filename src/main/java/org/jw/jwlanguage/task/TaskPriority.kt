/*
 * Four priority levels ordered by priorityRanking, where a lower number compares smaller in the
 * task comparators, plus a mapping from IntentTaskPriority.
 */
package org.jw.jwlanguage.task

import org.jw.jwlanguage.data.model.user.IntentTaskPriority

enum class TaskPriority constructor(val priorityRanking: Int) {

    IMMEDIATE(0),
    HIGH(10),
    MEDIUM(20),
    LOW(30);

    companion object {
        fun getTaskPriorityFor(intentTaskPriority: IntentTaskPriority): TaskPriority {
            return when(intentTaskPriority) {
                IntentTaskPriority.BLOCKING -> IMMEDIATE
                IntentTaskPriority.HIGH -> HIGH
                IntentTaskPriority.MEDIUM -> MEDIUM
                else -> IMMEDIATE
            }
        }
    }
}
