/*
 * Stages an intent task can report, with completion split into a normal case and an error case.
 */
package org.jw.jwlanguage.data.model.user;

public enum IntentTaskMessage
{
	TASK_STARTING,
	TASK_IN_PROGRESS,
	TASK_COMPLETED,
	TASK_COMPLETED_WITH_ERROR
}
