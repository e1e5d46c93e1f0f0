/*
 * Maps each empty-screen case to optional title and description string keys, and only
 * NoDownloadedContent supplies a description.
 */
package org.jw.jwlanguage.data.model.ui

import org.jw.jwlanguage.data.model.AppStringKey

enum class EmptyStateTopic(val titleText : AppStringKey?, val descriptionText : AppStringKey?) {
    NoCollections(titleText = AppStringKey.COLLECTIONS_HELP_DESCRIPTION, descriptionText = null),
    NoPhrasesInCollection(titleText = AppStringKey.LESSON_NO_PHRASES, descriptionText = null),
    NoDownloadedContent( titleText = AppStringKey.DOCUMENTS_EMPTY_HELP_HEADER, descriptionText = AppStringKey.DOCUMENTS_EMPTY_HELP)
}
