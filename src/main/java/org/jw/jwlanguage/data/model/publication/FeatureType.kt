/*
 * Defines feature types, each with a string key and a numeric sort rank, and offers lookup by key
 * and a list sorted by rank.
 */
package org.jw.jwlanguage.data.model.publication

enum class FeatureType(val naturalKey: String, val sortOrder: Int) {
    PICTURES("PICTURES", 10),
    SCENES("SCENES", 20),
    SENTENCES("SENTENCES", 30),
    NEW_LANGUAGES("NEW_LANGUAGES", 40),
    NEW_CONTENT_ELEMENT("NEW_CONTENT_ELEMENT", 50),
    NEW_CONTENT_DOCUMENT("NEW_CONTENT_DOCUMENT", 60),
    NEW_CONTENT_DOCUMENT_UPDATED("NEW_CONTENT_DOCUMENT_UPDATED", 70);

    companion object {
        fun valueOfNaturalKey(naturalKey: String): FeatureType? {
            // Matches case-insensitively, so "pictures" yields PICTURES, and returns null when no
            // key matches.
            return values().firstOrNull { it.naturalKey.equals(naturalKey, ignoreCase = true) }
        }

        fun getSortedFeatureTypes(): List<FeatureType> {
            // The ranks rise in declaration order, so this matches values() unless the ranks
            // change.
            return values().sortedBy { it.sortOrder }
        }
    }
}
