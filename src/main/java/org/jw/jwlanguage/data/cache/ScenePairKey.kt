/*
 * Identifies one scene in a primary and target language pair; equality covers all three fields, so
 * swapping the two languages gives a different key.
 */
package org.jw.jwlanguage.data.cache

/**
 * Unique key for a scene in a language pair
 */
data class ScenePairKey(
    val sceneId: String,
    val primaryLanguageCode: String,
    val targetLanguageCode: String
) : Comparable<ScenePairKey> {
    
    companion object {
        /**
         * Rejects any blank field with IllegalArgumentException; direct construction skips these
         * checks.
         */
        fun create(sceneId: String, primaryLanguageCode: String, targetLanguageCode: String): ScenePairKey {
            require(sceneId.isNotBlank()) { "sceneId cannot be empty" }
            require(primaryLanguageCode.isNotBlank()) { "primaryLanguageCode cannot be empty" }
            require(targetLanguageCode.isNotBlank()) { "targetLanguageCode cannot be empty" }
            return ScenePairKey(sceneId, primaryLanguageCode, targetLanguageCode)
        }
    }
    
    override fun compareTo(other: ScenePairKey): Int {
        // Later fields only break ties: (s1, en, fr) sorts before (s1, es, de) because the primary
        // codes differ first.
        return compareValuesBy(
            this, other,
            { it.sceneId },
            { it.primaryLanguageCode },
            { it.targetLanguageCode }
        )
    }
}
