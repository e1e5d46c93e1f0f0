package app.content3

import app.downloads.LanguagePair
import kotlinx.coroutines.CoroutineScope
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.data.model.publication.DocumentPairView
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/** The key of this pair's document: a picture or phrase document in the pair's two languages; null when an id or code is blank. */
fun DocumentPairView.toContentKey(): ContentKey? =
    ContentKey.createDocument(documentId, primaryLanguageCode, targetLanguageCode, pictureBook)

/**
 * Loads the state of every document of the current language pair and records it per content key,
 * so that later publishes only send changes.
 */
class InitialStateSync(private val owner: ContentRepository2) : suspend (CoroutineScope) -> Unit {
    constructor(owner: ContentRepository2, completion: kotlin.coroutines.Continuation<*>?) : this(owner)

    override suspend fun invoke(scope: CoroutineScope) {
        val start = System.nanoTime()
        val languages = KoinJavaComponent.get<LanguageRepository>(LanguageRepository::class.java)
        val states = owner.getDocumentPairs(LanguagePair(languages.languageCode, languages.regionCode), null)
            .mapNotNull { owner.toContentState(it) }
            .distinctBy { it.contentKey }
        for (state in states) {
            owner.contentStates[state.contentKey] = state
        }
        Timber.d("Took ${(System.nanoTime() - start) / 1_000_000}[ms] to initialize all document content statuses")
    }
}

/** Publishes the current state of one document key. */
class ContentStateRefresh(private val owner: ContentRepository2, private val contentKey: ContentKey) : suspend (CoroutineScope) -> Unit {
    constructor(owner: ContentRepository2, contentKey: ContentKey, completion: kotlin.coroutines.Continuation<*>?) : this(owner, contentKey)

    override suspend fun invoke(scope: CoroutineScope) {
        val state = owner.getContentState(contentKey)
        if (state != null) {
            owner.publishState(state)
        }
    }
}
