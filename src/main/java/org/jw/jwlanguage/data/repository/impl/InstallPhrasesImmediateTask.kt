package org.jw.jwlanguage.data.repository.impl

import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.task.PriorityRunnable
import org.jw.jwlanguage.task.TaskPriority

/**
 * Installs the phrases of the given CMS files with an immediate [TaskPriority].
 */
class InstallPhrasesImmediateTask internal constructor(
  private val cmsFileIdsToInstall: Set<Int>,
) : PriorityRunnable {

  override val priority: TaskPriority = TaskPriority.IMMEDIATE

  override fun run() {
    // Duplicate IDs are already removed by the set. The second argument scales with count: three
    // IDs give 180, none give 0.
    DataManagerFactory.intentTaskManager.installPhrases(cmsFileIdsToInstall.toList(), cmsFileIdsToInstall.size * 60, true)
  }
}
