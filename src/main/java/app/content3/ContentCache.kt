package app.content3

import app.downloads.LanguagePair

/**
 * The excluded documents and scenes as Koin hands them out; ExcludedContentRepository is the
 * implementation.
 */
interface ContentCache {
    fun getExcludedDocuments(): Set<String>

    fun getExcludedScenes(): Set<String>

    suspend fun refresh(languagePair: LanguagePair)
}
