/*
 * Exposes the languageCode of a document file-size cache key as a Comparable, giving callers a
 * selector keyed on that field.
 */
package org.jw.jwlanguage.data.repository.impl

internal object FileSizeCacheKeyLanguageCodeSelector : (DefaultDocumentRepository.InternalDocumentFileSizeCacheKey) -> Comparable<*> {
    override fun invoke(it: DefaultDocumentRepository.InternalDocumentFileSizeCacheKey): Comparable<*> {
        return it.languageCode
    }
}
