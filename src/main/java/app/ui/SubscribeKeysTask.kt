/*
 * Gets a ContentCollector from Koin and keeps it as the owner's contentCollector, which
 * ApplyStateTask resets to null. It then collects the subscription for the given keys through a
 * SubscribeKeysCollector.
 */
package app.ui

import app.ui.ContentCollector
import kotlinx.coroutines.CoroutineScope
import org.jw.jwlanguage.data.model.ContentKey
import org.koin.core.component.get

class SubscribeKeysTask(
    private val scope: CoroutineScope,
    private val owner: HomeViewModel,
    private val keys: Set<ContentKey>
) {
    suspend operator fun invoke() {
        val identifier = owner.get<ContentCollector>()
        owner.contentCollector = identifier
        identifier.subscribe(scope, keys).collect(SubscribeKeysCollector(owner, 0))
    }
}
