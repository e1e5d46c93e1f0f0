/*
 * Names nine screens as constants, from HOME through HELP.
 */
package org.jw.jwlanguage.data.model.ui

enum class Screen {
    HOME,
    COLLECTION,
    COLLECTIONS,
    WORDS_AND_PHRASES,
    PICTURES,
    SENTENCES,
    DOCUMENT,
    SETTINGS,
    HELP
}
