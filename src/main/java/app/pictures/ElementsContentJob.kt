/*
 * Resolves a ContentLoader from the global Koin container, stores it on the owner, then suspends
 * collecting its content flow for the key into a ContentCollector.
 */
package app.pictures

import app.loaders.ContentLoader
import app.observers.ContentCollector
import kotlinx.coroutines.CoroutineScope
import org.jw.jwlanguage.data.model.ContentKey
import org.koin.core.context.GlobalContext

class ElementsContentJob(private val owner: ElementsViewModel, private val key: ContentKey) {
    suspend fun run(scope: CoroutineScope) {
        val loader = GlobalContext.get().get<ContentLoader>()
        owner.contentLoader = loader
        loader.observeContent(scope, key).collect(ContentCollector(4, owner))
    }
}
