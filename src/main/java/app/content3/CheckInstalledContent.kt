/*
 * Looks up the stored row for one content key and publishes the content state the owner maps it
 * to, if there is one.
 */
package app.content3

import app.data.lesson.ScenePairDao
import kotlinx.coroutines.CoroutineScope
import org.jw.jwlanguage.data.model.ContentKey

class CheckInstalledContent(
    private val owner: ContentRepository3,
    private val contentKey: ContentKey
) : suspend (CoroutineScope) -> Unit {
    constructor(owner: ContentRepository3, contentKey: ContentKey, completion: kotlin.coroutines.Continuation<*>?) : this(owner, contentKey)

    override suspend fun invoke(scope: CoroutineScope) {
        // The lookup is keyed by content id and both language codes; if no row is found, or no
        // state is mapped, nothing is published.
        val row = ScenePairDao(null, true, 1).findOne(contentKey.contentId, contentKey.primaryLanguageCode, contentKey.targetLanguageCode)
        val request = row?.let { owner.toContentState(it) }
        if (request != null) {
            owner.publishState(request)
        }
    }
}
