/*
 * A low-priority runnable that hands its stored deck creation dates to the metrics manager in one
 * call.
 */
package org.jw.jwlanguage.data.repository.impl

import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.task.PriorityRunnable
import org.jw.jwlanguage.task.TaskPriority

/**
 * Deletes collection metrics for several deck createDate timestamps.
 */
class DeleteDeckMetricsTask internal constructor(
  private val deckCreatedDates: Set<String>,
) : PriorityRunnable {

  override val priority = TaskPriority.LOW

  override fun run() {
    // The set is copied into a new list, so no date appears twice.
    DataManagerFactory.metricsManager.deleteCollectionMetricsForDecks(deckCreatedDates.toMutableList())
  }
}
