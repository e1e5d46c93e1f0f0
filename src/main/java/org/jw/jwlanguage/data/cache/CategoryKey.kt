/*
 * Identifies a category for one pair of primary and target languages, as a comparable cache key.
 * Equality and hashing come from the data class over all three fields.
 */
package org.jw.jwlanguage.data.cache

data class CategoryKey(
    val categoryId: String,
    val primaryLanguageCode: String,
    val targetLanguageCode: String
) : Comparable<CategoryKey> {

    override fun compareTo(other: CategoryKey): Int {
        // Ordering is by categoryId first, then primary language, then target language, so keys
        // for one category sort together across language pairs.
        return compareValuesBy(this, other, CategoryKey::categoryId, CategoryKey::primaryLanguageCode, CategoryKey::targetLanguageCode)
    }

    override fun toString(): String {
        return arrayOf(
            "categoryId=$categoryId",
            "primaryLanguageCode=$primaryLanguageCode",
            "targetLanguageCode=$targetLanguageCode"
        ).joinToString()
    }

    companion object {
        /**
         * Checks run in parameter order, so when several arguments are blank the exception names
         * the first one, starting with categoryId.
         */
        fun create(
            categoryId: String,
            primaryLanguageCode: String,
            targetLanguageCode: String
        ): CategoryKey {

            // Validate the parameters
            if (categoryId.isBlank()) {
                throw IllegalArgumentException("categoryId cannot be empty")
            }
            if (primaryLanguageCode.isBlank()) {
                throw IllegalArgumentException("primaryLanguageCode cannot be empty")
            }
            if (targetLanguageCode.isBlank()) {
                throw IllegalArgumentException("targetLanguageCode cannot be empty")
            }

            return CategoryKey(
                categoryId = categoryId,
                primaryLanguageCode = primaryLanguageCode,
                targetLanguageCode = targetLanguageCode
            )
        }
    }

}
