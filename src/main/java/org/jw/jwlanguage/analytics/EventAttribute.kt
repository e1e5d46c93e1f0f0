/*
 * Lists the attribute keys that analytics events carry. Each constant's key string, not its name,
 * is what goes into the attribute maps sent to providers, so changing a key changes the reported
 * data while renaming a constant does not.
 */
package org.jw.jwlanguage.analytics

enum class EventAttribute(val key: String) {

    /**
     * JWLAnalyticsEvent always fills the primary and target language keys, using "(none)" when a
     * code is blank, and adds the QA tester key only when BuildConfigUtil.hasQATester is true.
     */
    COMMON_QA_TESTER("QATester"),
    COMMON_CELLULAR_THRESHOLD("cellularThreshold"),
    COMMON_GLOBAL_AUDIO_SPEED("globalPlaybackSpeed"),
    COMMON_MANIFEST_VERSION_INSTALLED("manifestVersionInstalled"),
    COMMON_ROMANIZED("romanized"),
    COMMON_PRIMARY_LANGUAGE("primaryLanguage"),
    COMMON_TARGET_LANGUAGE("targetLanguage"),

    DEVICE_TYPE("deviceType"),
    DEVICE_YEAR("deviceYear"),

    SEARCH_QUERY("query"),
    SEARCH_EXACT("exact"),

    INTERNET("internet"),
    /**
     * These location keys are also set in every event's common attributes from the stored device
     * location, each defaulting to "(none)" when nothing is saved.
     */
    LATITUDE("latitude"),
    LONGITUDE("longitude"),
    COUNTRY_CODE("countryCode"),
    COUNTRY_NAME("countryName"),
    ADMIN_AREA("adminArea"),
    SUB_ADMIN_AREA("subAdminArea"),
    LOCALITY("locality"),

    NBR_PHRASES_FOUND("nbrPhrasesFound"),
    NBR_CARDS("nbrCards"),
    NBR_INSTALLED_LANGUAGES("installedLanguageCount"),
    NBR_TARGET_LANGUAGES("targetLanguageCount"),
    NBR_SKIPPED_PHRASES("skippedPhrasesCount"),
    NBR_DECKS("collectionsCount"),
    NBR_CHALLENGE_SESSION_METRICS("nbrChallengeSessionMetrics"),
    NBR_ELEMENT_METRICS("nbrElementMetrics"),

    GROUPING_ID("groupingId"),
    GROUPING_TYPE("groupingType"),

    ID("id"),
    IS_DOWNLOADED("isDownloaded"),

    NBR_PLAYS("nbrOfPlays"),
    NBR_CONTROLS("nbrControls"),
    NBR_UNIQUE_PHRASES_PLAYED("nbrOfUniquePhrasesPlayed"),

    LANGUAGE_CODE("languageCode"),
    TARGET_LANGUAGE_CODE("targetLanguageCode"),
    OLD_LANGUAGE_CODE("oldLanguageCode"),
    NEW_LANGUAGE_CODE("newLanguageCode"),

    DURATION("duration"),

    CARDS_TOTAL("cardsTotal"),

    SEQUENCE("sequence"),
    CARDS_PLAYED("cardsPlayed"),

    DOCUMENT_ID("documentId"),

    /**
     * JWLAnalyticsServiceImpl drops a VideoOpened event whose value here is blank, or whose id was
     * already recorded within the last 10 seconds.
     */
    VIDEO_ID("videoId"),
    VIDEO_RESOLUTION("videoResolution"),

    CHOICE("choice"),

    TYPE("type"),

    CHALLENGE_TYPE("challengeType"),
    NBR_CHALLENGES_COMPLETED("nbrChallengesCompleted"),
    NBR_CHALLENGES_VIEWED("nbrChallengesViewed"),
    NBR_CHALLENGES_TOTAL("nbrChallengesTotal"),
    NBR_RESPONSES_CORRECT("nbrResponsesCorrect"),
    NBR_RESPONSES_INCORRECT("nbrResponsesIncorrect")

}
