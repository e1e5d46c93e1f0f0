/*
 * Plain unit checks, with no Android environment, of how TaskPriority maps each IntentTaskPriority
 * and how TaskPriorityFutureComparator orders queued futures.
 */
package org.jw.jwlanguage.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.FutureTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.junit.Test;

public class TaskPriorityTest {
    @Test
    public void lowIntentPriorityRunsImmediately() {
        assertEquals(TaskPriority.IMMEDIATE, TaskPriority.Companion.getTaskPriorityFor(IntentTaskPriority.BLOCKING));
        assertEquals(TaskPriority.MEDIUM, TaskPriority.Companion.getTaskPriorityFor(IntentTaskPriority.MEDIUM));
        // LOW maps to IMMEDIATE, the same as BLOCKING, while MEDIUM keeps its own level.
        assertEquals(TaskPriority.IMMEDIATE, TaskPriority.Companion.getTaskPriorityFor(IntentTaskPriority.LOW));
    }

    @Test
    public void queueOrdersByRankingWithNullsFirst() {
        TaskPriorityFutureComparator comparator = new TaskPriorityFutureComparator();
        // The FutureTasks are never run here.
        TaskPriorityFuture<Object> high = new TaskPriorityFuture<>(new FutureTask<>(() -> null), TaskPriority.HIGH);
        TaskPriorityFuture<Object> low = new TaskPriorityFuture<>(new FutureTask<>(() -> null), TaskPriority.LOW);
        // A negative result puts HIGH ahead of LOW.
        assertTrue(comparator.compare(high, low) < 0);
        // A null future sorts ahead of a non-null one.
        assertTrue(comparator.compare(null, high) < 0);
    }
}
