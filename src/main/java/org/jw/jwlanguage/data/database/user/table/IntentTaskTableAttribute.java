/*
 * Holds the SQL names of the IntentTask table and its columns for priority, type, input,
 * concurrency, timeout, status and attempt count, each returned by getAttributeValue.
 */
package org.jw.jwlanguage.data.database.user.table;

public enum IntentTaskTableAttribute {

    TABLE("IntentTask"),
    COLUMN_TASK_ID("intentTaskId"),
    COLUMN_TASK_PRIORITY("taskPriority"),
    COLUMN_TASK_TYPE("taskType"),
    COLUMN_TASK_INPUT("taskInput"),
    COLUMN_TASK_CONCURRENT("taskConcurrent"),
    COLUMN_TASK_TIMEOUT("taskTimeout"),
    COLUMN_TASK_STATUS("taskStatus"),
    COLUMN_TASK_ATTEMPTS("taskAttempts");

    private String attributeValue = null;

    private IntentTaskTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return attributeValue;
    }
}
