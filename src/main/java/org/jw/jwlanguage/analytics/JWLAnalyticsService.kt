/*
 * Builds and dispatches analytics events: implementations supply record, which sends a
 * JWLAnalyticsEvent, and getRecordedAnalyticsEvents, while every createEventFor method here is a
 * default that pairs an EventType with a map from EventAttribute keys to string values. Numbers
 * and booleans become strings through toString, and enum-like inputs are sent as their naturalKey.
 * Callers build an event with one of these factories and pass it to record. The factories keep no
 * state, so they can be called in any order. The companion exposes the shared implementation,
 * JWLAnalyticsServiceImpl, lazily.
 */
package org.jw.jwlanguage.analytics

import io.reactivex.rxjava3.core.Observable
import org.jw.jwlanguage.analytics.model.GaldaRaAnalyticsModel
import org.jw.jwlanguage.analytics.model.ChallengeSessionAnalytics
import org.jw.jwlanguage.analytics.model.GrammarSessionAnalytics
import org.jw.jwlanguage.data.model.publication.CarouselTileType
import org.jw.jwlanguage.data.model.publication.WebLinkType
import org.jw.mobile.android.core.model.ConsumableEvent

interface JWLAnalyticsService {
    /**
     * Only naturalKey, not the enum name, is sent as the GROUPING_TYPE value in
     * createEventForPhraseGroupingSession, so renaming a constant is harmless but changing a key
     * string changes the reported data.
     */
    enum class PhraseGroupingSessionType(internal val naturalKey: String) {
        PHRASE_DOCUMENT("phraseDocument"),
        PICTURE_DOCUMENT("pictureDocument"),
        PHRASE_COLLECTION("phraseCollection"),
        PICTURE_COLLECTION("pictureCollection"),
        SCENE("scene")
    }

    /**
     * Sends an [JWLAnalyticsEvent] to the analytics service
     */
    fun record(event: JWLAnalyticsEvent)

    /**
     * The interface gives no default here, so what this stream emits, and when, is decided
     * entirely by the implementation.
     */
    fun getRecordedAnalyticsEvents(): Observable<ConsumableEvent<String>>

    /**
     * Sends nine attributes, each converted to a string; for example, a globalAudioSpeed of 1.25f
     * is sent as "1.25" and an internet value of 1 as "1".
     */
    fun createEventForAppLaunched(
        internet: Int,
        installedLanguageCount: Int,
        deckCount: Int,
        romanized: Int,
        contentVersion: String?,
        globalAudioSpeed: Float,
        cellularThresholdValue: Int,
        deviceType: Int,
        deviceYear: Int
    ): JWLAnalyticsEvent {
        // A missing or blank manifest version is reported as "(none)" rather than an empty value.
        val manifestVersionInstalled = if (contentVersion.isNullOrBlank()) "(none)" else contentVersion
        // Because isNullOrBlank rules out null in the else branch, manifestVersionInstalled is a
        // non-null String, so a null contentVersion is sent as "(none)" rather than as "null".
        return JWLAnalyticsEvent(
            EventType.Launched,
            mapOf(
                EventAttribute.INTERNET.key to internet.toString(),
                EventAttribute.NBR_INSTALLED_LANGUAGES.key to installedLanguageCount.toString(),
                EventAttribute.NBR_DECKS.key to deckCount.toString(),
                EventAttribute.COMMON_ROMANIZED.key to romanized.toString(),
                EventAttribute.COMMON_MANIFEST_VERSION_INSTALLED.key to manifestVersionInstalled,
                EventAttribute.COMMON_GLOBAL_AUDIO_SPEED.key to globalAudioSpeed.toString(),
                EventAttribute.COMMON_CELLULAR_THRESHOLD.key to cellularThresholdValue.toString(),
                EventAttribute.DEVICE_TYPE.key to deviceType.toString(),
                EventAttribute.DEVICE_YEAR.key to deviceYear.toString()
            )
        )
    }

    /**
     * The boolean is reported as a word, "proceed" when true and "cancel" when false, rather than
     * as "true" or "false".
     */
    fun createEventForGaldaRaMissingSomeContent(userWantsToProceed: Boolean): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(
            EventType.GaldaRaWarning,
            mapOf(EventAttribute.CHOICE.key to if (userWantsToProceed) "proceed" else "cancel")
        )
    }

    /**
     * Uses the same attribute keys as createEventForBackupRestored, so created and restored
     * backups can be compared on decks, target languages and metric counts.
     */
    fun createEventForBackupCreated(
        nbrDecks: Int,
        nbrTargetLanguages: Int,
        nbrChallengeSessionMetrics: Int,
        nbrElementMetrics: Int
    ): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(
            EventType.BackupCreated,
            mapOf(
                EventAttribute.NBR_DECKS.key to nbrDecks.toString(),
                EventAttribute.NBR_TARGET_LANGUAGES.key to nbrTargetLanguages.toString(),
                EventAttribute.NBR_CHALLENGE_SESSION_METRICS.key to nbrChallengeSessionMetrics.toString(),
                EventAttribute.NBR_ELEMENT_METRICS.key to nbrElementMetrics.toString()
            )
        )
    }

    /**
     * Differs from the created event only by the extra NBR_SKIPPED_PHRASES attribute and the
     * BackupRestored type.
     */
    fun createEventForBackupRestored(
        nbrDecks: Int,
        nbrTargetLanguages: Int,
        nbrSkippedPhrases: Int,
        nbrChallengeSessionMetrics: Int,
        nbrElementMetrics: Int
    ): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(
            EventType.BackupRestored,
            mapOf(
                EventAttribute.NBR_DECKS.key to nbrDecks.toString(),
                EventAttribute.NBR_TARGET_LANGUAGES.key to nbrTargetLanguages.toString(),
                EventAttribute.NBR_SKIPPED_PHRASES.key to nbrSkippedPhrases.toString(),
                EventAttribute.NBR_CHALLENGE_SESSION_METRICS.key to nbrChallengeSessionMetrics.toString(),
                EventAttribute.NBR_ELEMENT_METRICS.key to nbrElementMetrics.toString()
            )
        )
    }

    /**
     * The tile type is reported by its naturalKey, so the value sent depends on that key and not
     * on the type's name in code.
     */
    fun createEventForCarouselTileOpened(carouselTileType: CarouselTileType): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(
            EventType.CarouselTileOpened,
            mapOf(EventAttribute.TYPE.key to carouselTileType.naturalKey)
        )
    }

    /**
     * The phrase count is stored under the NBR_CARDS key, which is the same key that
     * createEventForCollectionDeleted uses.
     */
    fun createEventForCollectionCreated(nbrPhrases: Int): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(
            EventType.CreateCollection,
            mapOf(EventAttribute.NBR_CARDS.key to nbrPhrases.toString())
        )
    }

    /**
     * Only the EventType distinguishes this event from a created collection, because both events
     * carry a single NBR_CARDS count.
     */
    fun createEventForCollectionDeleted(nbrPhrases: Int): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(
            EventType.DeleteCollection,
            mapOf(EventAttribute.NBR_CARDS.key to nbrPhrases.toString())
        )
    }

    /**
     * The code is filed under TARGET_LANGUAGE_CODE, not LANGUAGE_CODE, so it lines up with the
     * target-language attributes rather than with installed-language events.
     */
    fun createEventForDeleteAll(
        languageCode: String
    ): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(
            EventType.DeleteAll,
            mapOf(
                EventAttribute.TARGET_LANGUAGE_CODE.key to languageCode
            )
        )
    }

    /**
     * The document id is passed through unchanged, with no blank check; downloads use the same
     * DOCUMENT_ID key.
     */
    fun createEventForDocumentDeleted(documentId: String): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(
            EventType.DeleteDocument,
            mapOf(EventAttribute.DOCUMENT_ID.key to documentId)
        )
    }

    fun createEventForDocumentDownloaded(documentId: String): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(
            EventType.DownloadDocument,
            mapOf(EventAttribute.DOCUMENT_ID.key to documentId)
        )
    }

    /**
     * Built from the event type alone; no attribute map is passed to the constructor.
     */
    fun createEventForDownloadAll(): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(EventType.DownloadAll)
    }

    fun createEventForHelp(): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(EventType.Help)
    }

    fun createEventForLanguageInstalled(languageCode: String): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(
            EventType.LanguageInstalled,
            mapOf(EventAttribute.LANGUAGE_CODE.key to languageCode)
        )
    }

    /**
     * The model's sequence is passed as it is, while the duration and both card counts are
     * converted with toString; a model reporting 3 of 10 cards played sends "3" and "10".
     */
    fun createEventForPageViewGaldaRa(
        galdaRaAnalyticsModel: GaldaRaAnalyticsModel,
        pageViewDuration: Int
    ): JWLAnalyticsEvent {

        return JWLAnalyticsEvent(
            EventType.GaldaRa,
            mapOf(
                EventAttribute.DURATION.key to pageViewDuration.toString(),
                EventAttribute.SEQUENCE.key to galdaRaAnalyticsModel.sequence,
                EventAttribute.CARDS_PLAYED.key to galdaRaAnalyticsModel.cardsPlayed.toString(),
                EventAttribute.CARDS_TOTAL.key to galdaRaAnalyticsModel.totalCards.toString()
            )
        )
    }

    /**
     * Sends seven attributes; the challenge type goes through its naturalKey, and each count and
     * the duration go through toString.
     */
    fun createEventForPageViewChallengeSession(challengeSessionAnalyticsModel: ChallengeSessionAnalytics): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(
            EventType.ChallengeSession,
            mapOf(
                EventAttribute.CHALLENGE_TYPE.key to challengeSessionAnalyticsModel.challengeType.naturalKey,
                EventAttribute.NBR_CHALLENGES_COMPLETED.key to challengeSessionAnalyticsModel.nbrChallengesCompleted.toString(),
                EventAttribute.NBR_CHALLENGES_VIEWED.key to challengeSessionAnalyticsModel.nbrChallengesViewed.toString(),
                EventAttribute.NBR_CHALLENGES_TOTAL.key to challengeSessionAnalyticsModel.nbrTotalChallenges.toString(),
                EventAttribute.DURATION.key to challengeSessionAnalyticsModel.duration.toString(),
                EventAttribute.NBR_RESPONSES_CORRECT.key to challengeSessionAnalyticsModel.nbrCorrectResponses.toString(),
                EventAttribute.NBR_RESPONSES_INCORRECT.key to challengeSessionAnalyticsModel.nbrIncorrectResponses.toString()
            )
        )
    }

    /**
     * The model's nbrSentenceControls value is reported under the NBR_CONTROLS key.
     */
    fun createEventForPageViewGrammar(grammarSessionAnalyticsModel: GrammarSessionAnalytics): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(
            EventType.GrammarSession,
            mapOf(
                EventAttribute.DURATION.key to grammarSessionAnalyticsModel.duration.toString(),
                EventAttribute.NBR_CONTROLS.key to grammarSessionAnalyticsModel.nbrSentenceControls.toString(),
                EventAttribute.NBR_PLAYS.key to grammarSessionAnalyticsModel.nbrPlays.toString()
            )
        )
    }

    /**
     * A null or blank groupingId becomes "(none)", the same placeholder used for a missing content
     * version; isDownloaded is sent as "true" or "false", and nbrUniqueElementsPlayed goes under
     * NBR_UNIQUE_PHRASES_PLAYED.
     */
    fun createEventForPhraseGroupingSession(
        groupingId: String?,
        groupingType: PhraseGroupingSessionType,
        isDownloaded: Boolean,
        pageViewDuration: Int,
        nbrOfPlays: Int,
        nbrUniqueElementsPlayed: Int
    ): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(
            EventType.PhraseGroupingSession,
            mapOf(
                EventAttribute.GROUPING_ID.key to if (groupingId.isNullOrBlank()) "(none)" else groupingId,
                EventAttribute.GROUPING_TYPE.key to groupingType.naturalKey,
                EventAttribute.IS_DOWNLOADED.key to isDownloaded.toString(),
                EventAttribute.DURATION.key to pageViewDuration.toString(),
                EventAttribute.NBR_PLAYS.key to nbrOfPlays.toString(),
                EventAttribute.NBR_UNIQUE_PHRASES_PLAYED.key to nbrUniqueElementsPlayed.toString()
            )
        )
    }

    /**
     * Both codes are passed unchanged. Unlike createEventForTargetLanguageChanged, a blank old
     * code is not replaced here.
     */
    fun createEventForPrimaryLanguageChanged(
        oldPrimaryLanguageCode: String,
        newPrimaryLanguageCode: String
    ): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(
            EventType.LanguagePrimaryChanged,
            mapOf(
                EventAttribute.OLD_LANGUAGE_CODE.key to oldPrimaryLanguageCode,
                EventAttribute.NEW_LANGUAGE_CODE.key to newPrimaryLanguageCode
            )
        )
    }

    /**
     * The query text is sent exactly as given, with no trimming, and exactMatch is sent as "true"
     * or "false".
     */
    fun createEventForSearchQuery(
        searchQuery: String,
        exactMatch: Boolean,
        nbrPhrasesFound: Int
    ): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(
            EventType.Searched,
            mapOf(
                EventAttribute.SEARCH_QUERY.key to searchQuery,
                EventAttribute.SEARCH_EXACT.key to exactMatch.toString(),
                EventAttribute.NBR_PHRASES_FOUND.key to nbrPhrasesFound.toString()
            )
        )
    }

    fun createEventForSettings(): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(EventType.Settings)
    }

    /**
     * Only the old code gets a placeholder: an empty or whitespace-only old code is sent as
     * "(none)", while the new code is never checked.
     */
    fun createEventForTargetLanguageChanged(
        oldTargetLanguageCode: String,
        newTargetLanguageCode: String
    ): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(
            EventType.LanguageTargetChanged,
            mapOf(
                EventAttribute.OLD_LANGUAGE_CODE.key to if (oldTargetLanguageCode.isBlank()) "(none)" else oldTargetLanguageCode,
                EventAttribute.NEW_LANGUAGE_CODE.key to newTargetLanguageCode
            )
        )
    }

    /**
     * This uses the same LANGUAGE_CODE key as createEventForLanguageInstalled, so only the
     * EventType tells the two events apart.
     */
    fun createEventForUnsupportedDeviceLanguage(deviceLanguageCode: String): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(
            EventType.UnsupportedDeviceLanguage,
            mapOf(EventAttribute.LANGUAGE_CODE.key to deviceLanguageCode)
        )
    }

    /**
     * This event carries the same two attributes as createEventForVideoDownloaded; the two differ
     * only in their EventType.
     */
    fun createEventForVideoDeleted(videoId: String, videoResolution: String): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(
            EventType.DeleteVideo,
            mapOf(
                EventAttribute.VIDEO_ID.key to videoId,
                EventAttribute.VIDEO_RESOLUTION.key to videoResolution
            )
        )
    }

    fun createEventForVideoDownloaded(videoId: String, videoResolution: String): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(
            EventType.DownloadVideo,
            mapOf(
                EventAttribute.VIDEO_ID.key to videoId,
                EventAttribute.VIDEO_RESOLUTION.key to videoResolution
            )
        )
    }

    /**
     * Only the video id is sent here; no resolution is included, unlike the download and delete
     * events.
     */
    fun createEventForVideoPlayed(videoId: String): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(
            EventType.VideoOpened,
            mapOf(EventAttribute.VIDEO_ID.key to videoId)
        )
    }

    /**
     * The link is identified by the naturalKey of webLinkType, stored under the generic ID key.
     */
    fun createEventForWebLink(webLinkType: WebLinkType): JWLAnalyticsEvent {
        return JWLAnalyticsEvent(
            EventType.LinkOpened,
            mapOf(EventAttribute.ID.key to webLinkType.naturalKey)
        )
    }

    companion object {

        /**
         * @return the [JWLAnalyticsService] implementation singleton instance
         */
        @JvmStatic val instance: JWLAnalyticsService by lazy { JWLAnalyticsServiceImpl }
    }
}
