package app.deckbuilder

import app.audio2.ChallengeCreator
import app.audio2.ChallengeManager
import app.content3.EventBus
import app.content3.FlashcardRepository
import app.core.StringResolver
import app.downloads.ContentType
import app.downloads2.ActivityMode
import app.downloads2.LearningActivityCriteriaStage1
import app.downloads2.LearningActivityCriteriaStage2Factory
import app.messages.LegacyUserConfirmationMessage
import app.messages.LegacyUserSnackbarMessage
import app.network.CatalogService
import app.network.CellularMonitor
import challenge.ChallengeContent
import challenge.ChallengeType
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.data.model.publication.EntityType
import org.koin.java.KoinJavaComponent

/**
 * Starts a learning activity on one document or scene (the document screens' activity buttons:
 * ContentLoadContinuation, ContentKeyLoadJob2), or, with no content key, on the user's collection
 * [deckId] (the collection screens). The content's deck is found or created, its
 * criteria are worked out as the scene screen does (LearningActivityCriteriaStage1/2), and the
 * outcome goes to the callbacks:
 * - [onLoading] true while the deck and its audio are checked, false after;
 * - [onSnackbar] "connect for audio" when offline and the activity lacks audio it needs;
 * - [onConfirm] the "some media is missing" question (with the deck id) when offline and an audio
 *   lesson has part of its audio; its positive answer opens the lesson through [onAudioLesson];
 * - [onChallenge] the id of the new challenge session, for every activity but the audio lesson;
 * - [onAudioLesson] the deck id, to open the audio lesson.
 */
object ServiceLocator {

    suspend fun load(
        contentKey: ContentKey?,
        name: String,
        mode: ActivityMode,
        onLoading: (Boolean) -> Any?,
        onSnackbar: (LegacyUserSnackbarMessage) -> Any?,
        onConfirm: (LegacyUserConfirmationMessage, Int) -> Any?,
        onChallenge: (UUID) -> Any?,
        onAudioLesson: (Int) -> Any?,
        deckId: Int = 0,
    ) {
        onLoading(true)
        val criteria = try {
            withContext(Dispatchers.IO) {
                val repository = KoinJavaComponent.get<EventBus>(EventBus::class.java) as FlashcardRepository
                val deck = if (contentKey == null) repository.findDeckSummary(deckId) else repository.getOrCreateDeckForContent(contentKey, name)
                val entityType = when {
                    contentKey == null -> EntityType.COLLECTION
                    contentKey.contentType == ContentType.Scene -> EntityType.SCENE
                    else -> EntityType.DOCUMENT
                }
                // A collection is named by its deck id (LearningActivityCriteriaStage1 takes an id for every entity).
                val entityId = contentKey?.contentId ?: deck.deckId.toString()
                val pictureBookMode = deck.isPictureBook && mode.usesPictureBook
                val deckComplete = deck.isPictureBook && repository.isDeckComplete(deck.deckId)
                val deckReady = repository.isDeckReady(deck.deckId, mode == ActivityMode.AUDIO_LESSON)
                val session = if (mode == ActivityMode.AUDIO_LESSON) null else {
                    // A collection's session takes its cards from the deck, with pictures for a picture book.
                    val content = if (contentKey == null) ChallengeContent(challengeType(mode), entityType, null, deck.deckId, deck.targetLanguageCode, deck.isPictureBook)
                        else ChallengeContent(challengeType(mode), entityType, entityId, 0, deck.targetLanguageCode, true)
                    (KoinJavaComponent.get<ChallengeCreator>(ChallengeCreator::class.java) as ChallengeManager).createChallenge(content)
                }
                val stage1 = LearningActivityCriteriaStage1(entityType, entityId, deck, mode, deckComplete,
                    pictureBookMode, mode.isGraded, deckReady, session)
                // Waits (on this IO thread) for the deck's audio while offline, as the scene screen does.
                LearningActivityCriteriaStage2Factory.create(stage1)
            }
        } finally {
            onLoading(false)
        }
        val stage1 = criteria.stage1
        val deckId = stage1.deckPreview.deckId
        val disconnected = !(KoinJavaComponent.get<CatalogService>(CatalogService::class.java) as CellularMonitor).currentState.connected
        val strings = KoinJavaComponent.get<StringResolver>(StringResolver::class.java)
        if (mode == ActivityMode.AUDIO_LESSON) {
            // Online the lesson always opens; offline: no audio gives a snackbar, part of it asks.
            when {
                !disconnected || criteria.allAudioInstalled -> onAudioLesson(deckId)
                !criteria.someAudioInstalled -> onSnackbar(connectForAudio(strings))
                else -> onConfirm(
                    // The screens show their own "proceed to the audio lesson" modal for it and keep the deck id.
                    LegacyUserConfirmationMessage(
                        "",
                        strings.translate(AppStringKey.COMMON_MISSING_MEDIA_CONTENT),
                        strings.translate(AppStringKey.COMMON_PROCEED),
                        strings.translate(AppStringKey.COMMON_CANCEL),
                        { onAudioLesson(deckId); Unit },
                    ),
                    deckId,
                )
            }
            return
        }
        if (disconnected) {
            // Missing pictures win over missing audio; either only warns, the activity still opens.
            if (stage1.pictureFilesMustBeInstalledForPictureContent && !stage1.pictureFilesAreInstalled) {
                onSnackbar(snackbar(strings, AppStringKey.NO_INTERNET))
            } else if (stage1.audioFilesMustBeInstalled && !criteria.allAudioInstalled) {
                onSnackbar(connectForAudio(strings))
            }
        }
        stage1.challengeSession?.let { onChallenge(it.id) }
    }

    /** The same launch; the picture document screen calls it this way. */
    suspend operator fun invoke(
        contentKey: ContentKey,
        name: String,
        mode: ActivityMode,
        onLoading: (Boolean) -> Any?,
        onSnackbar: (LegacyUserSnackbarMessage) -> Any?,
        onConfirm: (LegacyUserConfirmationMessage, Int) -> Any?,
        onChallenge: (UUID) -> Any?,
        onAudioLesson: (Int) -> Any?,
    ) = load(contentKey, name, mode, onLoading, onSnackbar, onConfirm, onChallenge, onAudioLesson)

    /** The activity's challenge kind, by ordinal as the scene screen maps it (the audio lesson has none). */
    private fun challengeType(mode: ActivityMode): ChallengeType = when (mode.ordinal) {
        0 -> ChallengeType.FLASHCARD
        2 -> ChallengeType.LISTEN
        3 -> ChallengeType.LOOK
        4 -> ChallengeType.MATCH
        else -> throw IllegalArgumentException("Missing code for converting LearningActivity $mode to a ChallengeType!")
    }

    private fun connectForAudio(strings: StringResolver) = snackbar(strings, AppStringKey.CONNECT_INTERNET_AUDIO_MESSAGE)

    /** LegacyUserSnackbarMessage takes its text as a kotlin.jvm.internal.Lambda, so a Lambda subclass is passed. */
    private fun snackbar(strings: StringResolver, key: AppStringKey): LegacyUserSnackbarMessage {
        val text = strings.translate(key)
        return LegacyUserSnackbarMessage(object : kotlin.jvm.internal.Lambda<String>(0), () -> String {
            override fun invoke(): String = text
        })
    }
}
