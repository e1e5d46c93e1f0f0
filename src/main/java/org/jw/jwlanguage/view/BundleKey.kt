package org.jw.jwlanguage.view

/**
 * Enum to store all keys for bundles passed into fragments or activities.
 *
 */
enum class BundleKey {
    /**
     * Specifies that the source for a language drop down action was from
     * an action to change the primary language or target language.
     */
    LANGUAGES_CHANGE_PRIMARY,
    /**
     * Keys are stored by their enum name, as in FRAGMENT_PAGE_VIEW.name. Renaming an entry changes
     * its key string, so bundles written under the old name will not be found.
     */
    SELECTED_CURATED_CONTENT_TYPE,
    DOCUMENT_ID,
    /**
     * Whether to pass the picture document along to the progress item activity for display
     * to the user.
     */
    PICTURE_DOCUMENT,
    DECK_ID,
    /**
     * Whether to pass the picture deck along to the progress item
     * activity for display to the user.
     */
    PICTURE_DECK,
    /**
     * The ID for an individual element (e.g. paragraph) inside a document.
     */
    ELEMENT_ID,

    /**
     * The name of the parceled PageViewTimer for the fragment.
     */
    FRAGMENT_PAGE_VIEW,

    /**
     * Unique identifier for a challenge session
     */
    CHALLENGE_SESSION_ID,

    /**
     * Keys of the older presenter screens (audio lesson, audio sequence editor, scene, sentences,
     * video).
     */
    AUDIO_LESSON_ANALYTICS,
    AUDIO_LESSON_ANALYTICS_CARDS_PLAYED,
    AUDIO_SEQUENCE_ID,
    CARD_ID,
    CURRENT_PAGE_HEADER_TEXT,
    CURRENT_PAGE_INDEX,
    CURRENT_PLAYBACK_ORDER,
    GRAMMAR_SESSION_ANALYTICS,
    INVERSE_CARD,
    LANGUAGE_CODE,
    SCENE_ID,
    SENTENCES_VIEW_MODE,
    SENTENCE_COORDINATES,
    SENTENCE_ID,
    TAG_ID,
    USER_PAUSED_VIDEO,
    VIDEO_ID,
    VIDEO_PATH,
    VIDEO_POSITION
}
