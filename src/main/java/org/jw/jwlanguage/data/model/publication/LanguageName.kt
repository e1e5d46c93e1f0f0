/*
 * Pairs a primary and target language code with the target's display name, and orders instances by
 * that name only.
 */
package org.jw.jwlanguage.data.model.publication

data class LanguageName(val primaryLanguageCode: String,
                        val targetLanguageCode: String,
                        val targetLanguageName: String?,
                        val crudType: CrudType? = null) : Comparable<LanguageName> {

  override fun compareTo(other: LanguageName): Int {
    // A null targetLanguageName sorts before any name; codes are ignored, so equal names compare
    // as 0.
    return compareValues(this.targetLanguageName, other.targetLanguageName)
  }
}
