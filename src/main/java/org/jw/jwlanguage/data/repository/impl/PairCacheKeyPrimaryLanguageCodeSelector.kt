/*
 * Exposes the primaryLanguageCode of a document pair cache key as a Comparable, giving callers a
 * selector keyed on that field.
 */
package org.jw.jwlanguage.data.repository.impl

internal object PairCacheKeyPrimaryLanguageCodeSelector : (DefaultDocumentRepository.InternalDocumentPairCacheKey) -> Comparable<*> {
    override fun invoke(it: DefaultDocumentRepository.InternalDocumentPairCacheKey): Comparable<*> {
        return it.primaryLanguageCode
    }
}
