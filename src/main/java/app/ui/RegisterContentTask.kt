/*
 * Gets a DocumentStore from Koin and registers it in the owner's documentStores under the content
 * key. It then collects that store's flow for the key into a ContentCollector.
 */
package app.ui

import app.content.uninstall.DocumentStore
import kotlinx.coroutines.CoroutineScope
import org.jw.jwlanguage.data.model.ContentKey
import org.koin.core.component.get

class RegisterContentTask(
    private val owner: HomeViewModel,
    private val contentKey: ContentKey
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val queue = owner.get<DocumentStore>()
        // No containsKey check is made, so any store already held for this key is replaced.
        owner.documentStores[contentKey] = queue
        val flow = queue.observe(
            scope,
            contentKey
        )
        flow.collect(ContentCollector(owner, contentKey, 0))
    }
}
