package app.ui

import app.content2.VideoCardItem
import app.content2.VideoResolutionItem
import app.data.DefaultDocumentStore
import app.content.uninstall.DocumentStore
import app.data.InstallContentJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.jw.jwlanguage.data.model.ContentKey
import org.koin.core.component.get
import kotlin.time.Duration.Companion.minutes

class ResolveContentKeyTask(
    private val owner: HomeViewModel,
    private val catalog: VideoCardItem,
    private val resolution: VideoResolutionItem
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // With no file matching the chosen cmsFileId, nothing is sent or installed.
        val match = catalog.videoFilesByLabel.values.firstOrNull { file ->
            file.cmsFileId == resolution.cmsFileId
        } ?: return

        val state = catalog.contentStatus
        val baseKey = state.getContentKey()
        // This is the base key with cmsFileId replaced, so each resolution gets its own key.
        val key = ContentKey(
            contentId = baseKey.contentId,
            contentType = baseKey.contentType,
            primaryLanguageCode = baseKey.primaryLanguageCode,
            targetLanguageCode = baseKey.targetLanguageCode,
            cmsFileId = Integer.valueOf(match.cmsFileId)
        )

        val contentState = state.withContentKey(key)
        // Sent even when a store for this key already exists.
        owner.contentStateChannel.send(contentState)

        // Only the first request per key starts an install, and repeats stop after sending the
        // state.
        if (!owner.documentStores.containsKey(key)) {
            val queue = owner.get<DocumentStore>()
            owner.documentStores[key] = queue
            // Timeout value that is computed but not used
            60.minutes

            val store = queue as DefaultDocumentStore
            store.coroutineScope = scope
            store.contentKey = key

            // The install runs in its own coroutine while this one suspends collecting the task
            // channel.
            scope.launch(block = InstallContentJob(key, store, null))

            val flow = store.taskChannel.value.receiveAsFlow()

            flow.collect(RegisterContentCollector(owner, key, 1))
        }
    }
}
