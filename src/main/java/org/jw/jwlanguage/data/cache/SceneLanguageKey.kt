/*
 * Identifies one scene in one language; data-class equality suits map keys, and ordering sorts by
 * scene id, then language code.
 */
package org.jw.jwlanguage.data.cache

/**
 * Unique key for a scene in a single language
 */
data class SceneLanguageKey(
    val sceneId: String,
    val languageCode: String
) : Comparable<SceneLanguageKey> {
    
    companion object {
        /**
         * Throws IllegalArgumentException on blank or whitespace-only values; the constructor
         * itself checks nothing.
         */
        fun create(sceneId: String, languageCode: String): SceneLanguageKey {
            require(sceneId.isNotBlank()) { "sceneId cannot be empty" }
            require(languageCode.isNotBlank()) { "languageCode cannot be empty" }
            return SceneLanguageKey(sceneId, languageCode)
        }
    }
    
    override fun compareTo(other: SceneLanguageKey): Int {
        return compareValuesBy(this, other, { it.sceneId }, { it.languageCode })
    }
}
