/*
 * Declares sets of blacklisted or excluded document and element ids, picture element ids limited
 * to scenes, and a refresh call.
 */
package org.jw.jwlanguage.data.repository

interface BlacklistedContentRepository {

    fun refresh()

    val blacklistedDocumentIds: Set<String>

    val blacklistedElementIds: Set<String>

    val excludedDocumentIdsForLanguagePair: Set<String>

    val excludedElementIdsForLanguagePair: Set<String>

    val pictureElementIdsOnlyForScenes: Set<String>
}
