/*
 * Recomputes the repository's ready flag. The flag becomes true when the select-all query on
 * CmsFileDao returns an empty list and false otherwise. The query runs on the language store's
 * default dispatcher, and the function class only delegates to the extension.
 */
package app.content3

import app.core.LazyHolder
import app.data.lesson.CmsFileDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class StateRefreshCoroutine(private val owner: ContentRepository4) : suspend (CoroutineScope) -> Unit {
    constructor(owner: ContentRepository4, completion: kotlin.coroutines.Continuation<*>?) : this(owner)

    override suspend fun invoke(scope: CoroutineScope) = owner.stateRefreshCoroutine()
}

@Suppress("UNCHECKED_CAST")
internal suspend fun ContentRepository4.stateRefreshCoroutine() {
    (readyState.value as MutableStateFlow<Boolean>).update {
        // update retries its block if the value changed concurrently, so the query can run more
        // than once per call.
        withContext(((languageStore as Lazy<LazyHolder>).value).default) {
            CmsFileDao(null, true, 0).queryList(CmsFileDao.SELECT_ALL, null)
        }.isEmpty()
    }
}
