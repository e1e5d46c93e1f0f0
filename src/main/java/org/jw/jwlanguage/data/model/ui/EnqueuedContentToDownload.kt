/*
 * Groups the task IDs of queued video, scene and document downloads by kind.
 */
package org.jw.jwlanguage.data.model.ui

data class EnqueuedContentToDownload(
    val videoIntentTaskIds : Set<Int> = setOf(),
    val sceneIntentTaskIds : Set<Int> = setOf(),
    val documentIntentTaskIds : Set<Int> = setOf()
)
{
    /**
     * Computed once at construction, so an ID present in two sets counts twice.
     */
    val nbrItemsEnqueued = videoIntentTaskIds.size + sceneIntentTaskIds.size + documentIntentTaskIds.size
}
