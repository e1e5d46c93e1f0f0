/*
 * Exposes the documentId of a document pair cache key as a Comparable, giving callers a selector
 * keyed on it.
 */
package org.jw.jwlanguage.data.repository.impl

internal object PairCacheKeyDocumentIdSelector : (DefaultDocumentRepository.InternalDocumentPairCacheKey) -> Comparable<*> {
    override fun invoke(it: DefaultDocumentRepository.InternalDocumentPairCacheKey): Comparable<*> {
        return it.documentId
    }
}
