/*
 * Holds one element of a document with its order, type, word count and picture link, sorted by
 * elementOrder then elementId.
 */
package org.jw.jwlanguage.data.model.publication

import java.util.concurrent.ConcurrentSkipListSet

data class Element(
    val elementId: String,
    val documentId: String?,
    val elementOrder: Int?,
    val elementType: Int?,
    val pictureId: String?,
    val wordCount: Int,
    val caps: String?,
    val punctuation: String?,
    val crudType: CrudType? = null
) : Comparable<Element> {

    override fun compareTo(other: Element): Int {
        // A null elementOrder sorts before any number; elementId breaks ties.
        return compareValuesBy(this, other, { it.elementOrder }, { it.elementId })
    }

    companion object {
        fun mapToElementIds(elements: Collection<Element>): Set<String> {
            // Collects ids into a sorted, concurrent set, dropping duplicates.
            return elements.mapTo(ConcurrentSkipListSet()) { it.elementId }
        }
    }
}
