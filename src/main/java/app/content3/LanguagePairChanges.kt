package app.content3

import app.downloads.LanguagePair
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

private val languagePairChanges = MutableSharedFlow<LanguagePair>(extraBufferCapacity = 64)

/** The language pairs whose content changed download status, newest last (buffered, never suspends the sender). */
val LanguageRepository.changedLanguagePairs: SharedFlow<LanguagePair>
    get() = languagePairChanges

/** Tells the pair's collectors that content of [languagePair] changed status (document or scene downloads). */
fun LanguageRepository.onLanguagePairChanged(languagePair: LanguagePair) {
    languagePairChanges.tryEmit(languagePair)
}
