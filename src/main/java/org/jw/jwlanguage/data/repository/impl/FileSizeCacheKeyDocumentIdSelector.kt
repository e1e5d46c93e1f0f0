/*
 * Exposes the documentId of a document file-size cache key as a Comparable, giving callers a
 * selector keyed on that field.
 */
package org.jw.jwlanguage.data.repository.impl

internal object FileSizeCacheKeyDocumentIdSelector : (DefaultDocumentRepository.InternalDocumentFileSizeCacheKey) -> Comparable<*> {
    override fun invoke(it: DefaultDocumentRepository.InternalDocumentFileSizeCacheKey): Comparable<*> {
        return it.documentId
    }
}
