package app.content3

import app.audio.AudioServiceState
import app.content2.LessonElement
import app.core.StringResolver
import app.downloads2.ElementItem
import app.downloads2.imageLoadCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine body ElementCache blocks on for a missing [element]: the element's item, with the
 * translations of its primary language from the StringResolver of [ElementCache.lazyDefault]. No
 * picture path is given (the file store is asked), romanized text is not shown, neither language
 * is laid out right to left, the files are checked for being installed, and the item is not
 * collected.
 */
class ElementLoadTask(
    private val element: LessonElement,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> ElementItem {
    override suspend fun invoke(scope: CoroutineScope): ElementItem {
        val strings = ((ElementCache.lazyDefault as Lazy<*>).value as StringResolver).getTranslations(element.primaryLanguageCode)
        return imageLoadCoroutine(null, element, strings, false, false, false, false, false, AudioServiceState.STOPPED)
    }
}
