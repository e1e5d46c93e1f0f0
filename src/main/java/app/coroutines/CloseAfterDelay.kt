package app.coroutines

import e9.e_2
import kotlinx.coroutines.CoroutineScope
import language.LanguageSelectionHandlers

class CloseAfterDelay(@JvmField val resource: LanguageSelectionHandlers?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        e_2.c()
        // Runs only if the preceding call returns normally; a null resource is skipped.
        this.resource?.close()
    }
}
