/*
 * A Runnable that also exposes a TaskPriority for whoever schedules it.
 */
package org.jw.jwlanguage.task

interface PriorityRunnable : Runnable {

    val priority: TaskPriority
}
