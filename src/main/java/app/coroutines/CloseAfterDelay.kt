/*
 * Waits for the next Android frame, then closes the given handlers, doing nothing further when
 * none were given.
 */
package app.coroutines

import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.CoroutineScope
import language.LanguageSelectionHandlers

class CloseAfterDelay(@JvmField val resource: LanguageSelectionHandlers?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        awaitFrame()
        this.resource?.close()
    }
}
