/*
 * Orders Runnables by ascending priorityRanking with nulls first, and each non-null argument must
 * be a TaskPriorityFuture or the cast throws.
 */
package org.jw.jwlanguage.task

import java.util.Comparator

class TaskPriorityFutureComparator: Comparator<Runnable> {

    override fun compare(o1: Runnable?, o2: Runnable?): Int {
        return when {
            o1 == null && o2 == null -> 0
            o1 == null -> -1
            o2 == null -> 1
            else -> (o1 as TaskPriorityFuture<*>).priority.priorityRanking.compareTo(((o2 as TaskPriorityFuture<*>).priority).priorityRanking)
        }
    }
}
