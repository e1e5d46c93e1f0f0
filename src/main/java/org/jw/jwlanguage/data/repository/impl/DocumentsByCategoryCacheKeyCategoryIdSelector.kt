/*
 * Exposes the categoryId of a documents-by-category cache key as a Comparable, giving callers a
 * selector keyed on that one field.
 */
package org.jw.jwlanguage.data.repository.impl

internal object DocumentsByCategoryCacheKeyCategoryIdSelector : (DefaultDocumentRepository.InternalDocumentsByCategoryCacheKey) -> Comparable<*> {
    override fun invoke(it: DefaultDocumentRepository.InternalDocumentsByCategoryCacheKey): Comparable<*> {
        return it.categoryId
    }
}
