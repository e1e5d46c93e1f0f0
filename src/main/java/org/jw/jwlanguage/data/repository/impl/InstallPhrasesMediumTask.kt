package org.jw.jwlanguage.data.repository.impl

import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.task.PriorityRunnable
import org.jw.jwlanguage.task.TaskPriority

/**
 * Installs the phrases of the given CMS files with a medium [TaskPriority].
 */
class InstallPhrasesMediumTask internal constructor(
  private val cmsFileIdsToInstall: Set<Int>,
) : PriorityRunnable {

  override val priority: TaskPriority = TaskPriority.MEDIUM

  override fun run() {
    // The set removes duplicate IDs. The second argument scales with count: two IDs give 120.
    DataManagerFactory.intentTaskManager.installPhrases(cmsFileIdsToInstall.toList(), cmsFileIdsToInstall.size * 60, true)
  }
}
