/*
 * Exposes the primaryLanguageCode of a document pairs cache key as a Comparable, giving callers a
 * selector keyed on that field.
 */
package org.jw.jwlanguage.data.repository.impl

internal object PairsCacheKeyPrimaryLanguageCodeSelector : (DefaultDocumentRepository.InternalDocumentPairsCacheKey) -> Comparable<*> {
    override fun invoke(it: DefaultDocumentRepository.InternalDocumentPairsCacheKey): Comparable<*> {
        return it.primaryLanguageCode
    }
}
