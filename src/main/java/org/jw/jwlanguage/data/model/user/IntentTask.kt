/*
 * Describes one queued unit of work: its priority, type, encoded input, concurrency flag, timeout,
 * status and attempt count, of which input, status and attempts can change after creation. Tasks
 * sort by priority first and then by id. The companion converts between lists and the single
 * delimited taskInput string through DelimitedStringUtil. It also offers two factories: one for a
 * fresh task with id 0, status NEW and no attempts, and one that rebuilds a task from a known id,
 * status and attempt count.
 */
package org.jw.jwlanguage.data.model.user

import org.jw.jwlanguage.util.DelimitedStringUtil

data class IntentTask(
        val intentTaskId: Int,
        val taskPriority: IntentTaskPriority,
        val taskType: IntentTaskType,
        var taskInput: String?,
        val isTaskConcurrent: Boolean,
        val taskTimeout: Int,
        var taskStatus: IntentTaskStatus,
        var taskAttempts: Int
) : Comparable<IntentTask> {

    override fun compareTo(other: IntentTask): Int {
        // compareValuesBy compares priorities by their own ordering and uses intentTaskId only on
        // a tie, e.g. two tasks of equal priority with ids 4 and 9 order 4 before 9.
        return compareValuesBy(this, other, { it.taskPriority }, { it.intentTaskId })
    }

    companion object {

        /**
         * Reading and writing taskInput both go through DelimitedStringUtil, so a list written
         * with convertIntegersToTaskInput is read back with convertTaskInputToIntegers.
         */
        fun convertTaskInputToIntegers(taskInput: String?): List<Int> {
            return DelimitedStringUtil.parseIntegers(taskInput)
        }

        fun convertTaskInputToStrings(taskInput: String?): List<String> {
            return DelimitedStringUtil.parseStrings(taskInput)
        }

        fun convertIntegersToTaskInput(values: List<Int>?): String {
            return DelimitedStringUtil.createForIntegers(values)
        }

        fun convertStringsToTaskInput(values: List<String>?): String {
            return DelimitedStringUtil.createForStrings(values)
        }

        /**
         * The vararg overload spreads its values into the utility, e.g.
         * convertStringsToTaskInput("a", "b").
         */
        fun convertStringsToTaskInput(vararg values: String): String {
            return DelimitedStringUtil.createForStrings(*values)
        }

        fun create(taskPriority: IntentTaskPriority?,
                   taskType: IntentTaskType,
                   taskInput: String,
                   taskConcurrent: Boolean,
                   taskTimeout: Int
                ): IntentTask {
            return IntentTask(
                    intentTaskId = 0,
                    taskPriority = taskPriority ?: IntentTaskPriority.getDefaultValue(),
                    taskType = taskType,
                    taskInput = taskInput,
                    isTaskConcurrent = taskConcurrent,
                    taskTimeout = taskTimeout,
                    taskStatus = IntentTaskStatus.NEW,
                    taskAttempts = 0)
        }

        fun create(intentTaskId: Int,
                   taskPriority: IntentTaskPriority?,
                   taskType: IntentTaskType,
                   taskInput: String,
                   taskConcurrent: Boolean,
                   taskTimeout: Int,
                   intentTaskStatus: IntentTaskStatus?,
                   taskAttempts: Int
                ): IntentTask {
            return IntentTask(
                    intentTaskId = intentTaskId,
                    taskPriority = taskPriority ?: IntentTaskPriority.getDefaultValue(),
                    taskType = taskType,
                    taskInput = taskInput,
                    isTaskConcurrent = taskConcurrent,
                    taskTimeout = taskTimeout,
                    taskStatus = intentTaskStatus ?: IntentTaskStatus.NEW,
                    taskAttempts = taskAttempts)
        }
    }
}
