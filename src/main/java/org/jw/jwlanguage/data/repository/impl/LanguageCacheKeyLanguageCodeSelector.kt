/*
 * Exposes the languageCode of a document language cache key as a Comparable, giving callers a
 * selector keyed on that field.
 */
package org.jw.jwlanguage.data.repository.impl

internal object LanguageCacheKeyLanguageCodeSelector : (DefaultDocumentRepository.InternalDocumentLanguageCacheKey) -> Comparable<*> {
    override fun invoke(it: DefaultDocumentRepository.InternalDocumentLanguageCacheKey): Comparable<*> {
        return it.languageCode
    }
}
