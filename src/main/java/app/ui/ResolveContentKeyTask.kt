/*
 * Turns a chosen video resolution into a content key that carries that file's CMS id. It sends the
 * updated content state to the owner, then observes the key's DocumentStore if none is registered
 * for it.
 */
package app.ui

import app.content2.FileInfo
import app.content2.VideoCardItem
import app.content2.VideoResolutionItem
import app.content.uninstall.DocumentStore
import kotlinx.coroutines.CoroutineScope
import org.jw.jwlanguage.data.model.ContentKey
import org.koin.core.component.get
import kotlin.time.Duration.Companion.minutes

class ResolveContentKeyTask(
    private val owner: HomeViewModel,
    private val catalog: VideoCardItem,
    private val resolution: VideoResolutionItem
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Matches the file whose cmsFileId equals the chosen one; with no match the task returns
        // without sending any update.
        val match = catalog.videoFilesByLabel.values.filterIsInstance<FileInfo>().firstOrNull { file ->
            file.cmsFileId == resolution.cmsFileId
        } ?: return

        val state = catalog.contentStatus
        val baseKey = state.getContentKey()
        // Every field comes from the base key except videoCmsFileId, which becomes the matched
        // file's id.
        val key = ContentKey(
            contentId = baseKey.contentId,
            contentType = baseKey.contentType,
            primaryLanguageCode = baseKey.primaryLanguageCode,
            targetLanguageCode = baseKey.targetLanguageCode,
            videoCmsFileId = Integer.valueOf(match.cmsFileId)
        )

        val contentState = state.withContentKey(key)
        owner.itemUpdates.send(contentState)

        // Only the first selection of a given key registers a store and starts collecting; later
        // ones just send the state.
        if (!owner.documentStores.containsKey(key)) {
            val queue = owner.get<DocumentStore>()
            owner.documentStores[key] = queue
            // Timeout value that is computed but not used
            60.minutes

            val flow = queue.observe(scope, key)

            // collect suspends until the flow ends, so invoke does not return while the key is
            // observed.
            flow.collect(ContentCollector(owner, key, 1))
        }
    }
}
