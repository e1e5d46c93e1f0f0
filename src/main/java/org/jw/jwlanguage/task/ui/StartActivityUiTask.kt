/*
 * Launches a learning activity for a deck, a document or a scene, first waiting briefly for the
 * deck's audio to install. Each public execute builds a LearningActivityLaunchCriteria snapshot,
 * wrapped in an Observable. launch subscribes to it on the io scheduler and hands each snapshot to
 * startLearningActivity. That method runs the audio wait off the main thread, then on the main
 * thread picks a snackbar, a confirmation dialog or direct navigation. One CompositeDisposable
 * holds both subscriptions, so the caller can cancel the whole chain through the value execute
 * returns.
 */
package org.jw.jwlanguage.task.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jw.jwlanguage.App
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.DocumentPairView
import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.data.model.publication.ScenePairView
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.ui.LearningActivity
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeContent
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeSession
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType
import org.jw.jwlanguage.data.model.user.DeckPreview
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.dismissModalProgressDialog
import org.jw.jwlanguage.showModalProgressDialog
import org.jw.jwlanguage.util.SnackbarUtil
import org.jw.jwlanguage.view.Conductor

/**
 * Launches a learning activity in the context of a particular deck.
 */
class StartActivityUiTask private constructor() {

    /**
     * Audio state for a deck as measured after the optional wait, not at the time the criteria
     * were built.
     */
    private data class DeckAudioContentStatus(
        val deckId: Int,
        val learningActivity: LearningActivity,
        val someAudioInstalled: Boolean,
        val allAudioInstalled: Boolean
    ) {
        companion object {
            /**
             * Blocks the calling thread for up to the timeout; startLearningActivity calls it
             * inside Single.fromCallable on the io scheduler so the main thread is never held.
             * Only AUDIO_LESSON checks audio in its own mode; every other activity passes false.
             */
            fun waitForAudioToInstall(deckId: Int, learningActivity: LearningActivity): DeckAudioContentStatus {
                val isAudioRequired = learningActivity.requiresAudio
                val isGaldaRaActivity = (learningActivity == LearningActivity.AUDIO_LESSON)
                var allAudioInstalled = isAllAudioInstalled(deckId, isGaldaRaActivity)

                // The wait runs only when audio is incomplete and the device reports a
                // connection. It lasts 10 seconds for activities that require audio and 5 for the
                // rest.
                if (!allAudioInstalled && App.getNetworkInfo().isConnected) {
                    // For example, LISTEN with audio missing on a connected device waits up to 10
                    // seconds if LISTEN requires audio, otherwise 5; an offline device skips the
                    // wait entirely.
                    val timeoutSeconds = if (isAudioRequired) 10 else 5
                    // The task's Boolean result replaces the earlier check, so a wait that ends
                    // with audio complete reports allAudioInstalled as true.
                    allAudioInstalled = WaitForAudioInstallationTask(deckId, isGaldaRaActivity, timeoutSeconds).execute()
                }

                // Short-circuits: when all audio is present, the partial-audio repository query is
                // skipped and someAudioInstalled is true.
                val someAudioInstalled =
                    allAudioInstalled || RepositoryFactory.deckRepository
                        .hasSomeAudioInstalled(deckId, isGaldaRaActivity, true)

                return DeckAudioContentStatus(deckId, learningActivity, someAudioInstalled, allAudioInstalled)
            }

            private fun isAllAudioInstalled(deckId: Int, isGaldaRa: Boolean): Boolean {
                return RepositoryFactory.deckRepository.hasAllAudioInstalled(deckId, isGaldaRa, true)
            }
        }
    }

    /**
     * Snapshot of content, connectivity and session taken when the launch is requested, before any
     * audio wait. challengeSession stays null for AUDIO_LESSON and is set for the four challenge
     * activities.
     */
    private data class LearningActivityLaunchCriteria(
        val entityType: EntityType,
        val entityId: String,
        val deckPreview: DeckPreview,
        val learningActivity: LearningActivity,
        val picturesInstalled: Boolean,
        val picturesRequired: Boolean,
        val audioRequired: Boolean,
        val allAudioInstalled: Boolean,
        val disconnected: Boolean,
        val challengeSession: ChallengeSession? = null
    ) {
        companion object {
            fun createForDeck(
                deckId: Int,
                learningActivity: LearningActivity
            ): Observable<LearningActivityLaunchCriteria> {
                // An unknown deck yields an empty Observable, so launch never calls
                // startLearningActivity and nothing is shown.
                val deckPreview = RepositoryFactory.deckRepository.getDeckPreview(deckId) ?:
                    return Observable.empty()

                // Observable.just receives an already built value, so the helper's repository
                // queries and session creation run immediately on the thread that called execute.
                // The subscribeOn in launch does not move them. For COLLECTION the entityId is the
                // deck's createdDate, which the helper only stores; its challenge content is keyed
                // by deckId.
                return Observable.just(
                    createLearningActivityLaunchCriteriaHelper(
                        EntityType.COLLECTION,
                        deckPreview.createdDate,
                        deckPreview,
                        learningActivity
                    )
                )
            }

            fun createForDocument(
                documentPairView: DocumentPairView,
                learningActivity: LearningActivity
            ): Observable<LearningActivityLaunchCriteria> {
                val id = documentPairView.documentId
                // A null or blank document id ends the launch with an empty Observable, just as an
                // unknown deck does.
                if (id.isNullOrBlank()) {
                    return Observable.empty()
                }

                // Documents and scenes always resolve to a deck preview, which may be a temporary
                // deck, so these paths have no empty case after the id check.
                val deckPreview = RepositoryFactory.deckRepository.getOrCreateTemporaryDeckFromDocument(documentPairView)

                return Observable.just(
                    createLearningActivityLaunchCriteriaHelper(
                        EntityType.DOCUMENT,
                        id,
                        deckPreview,
                        learningActivity
                    )
                )
            }

            fun createForScene(
                scenePairView: ScenePairView,
                learningActivity: LearningActivity
            ): Observable<LearningActivityLaunchCriteria> {
                val deckPreview = RepositoryFactory.deckRepository.getOrCreateTemporaryDeckFromScene(scenePairView)

                return Observable.just(
                    createLearningActivityLaunchCriteriaHelper(
                        EntityType.SCENE,
                        scenePairView.sceneId,
                        deckPreview,
                        learningActivity
                    )
                )
            }

            /**
             * Gathers picture and audio status for the deck and, for every activity except
             * AUDIO_LESSON, creates the challenge session that will be opened.
             */
            private fun createLearningActivityLaunchCriteriaHelper(
                entityType: EntityType,
                entityId: String,
                deckPreview: DeckPreview,
                learningActivity: LearningActivity
            ): LearningActivityLaunchCriteria {
                val deckId = deckPreview.deckID

                // Both picture flags are false for a non-picture book, so the missing-pictures
                // message can only arise when the deck is a picture book and the activity requires
                // pictures.
                val picturesRequired = deckPreview.isPictureBook && learningActivity.requiresPictures
                val picturesInstalled = deckPreview.isPictureBook &&
                    RepositoryFactory.deckRepository.hasAllPicturesInstalled(deckId)

                val audioRequired = learningActivity.requiresAudio
                val isGaldaRaActivity = (learningActivity == LearningActivity.AUDIO_LESSON)
                // Pre-wait audio status; startLearningActivity uses it only to decide whether to
                // show the progress dialog, while the launch messages use the post-wait value.
                val allAudioInstalled = RepositoryFactory.deckRepository.hasAllAudioInstalled(
                    deckId,
                    isGaldaRaActivity,
                    true)

                // AUDIO_LESSON gets no challenge session, so startLearningActivity opens only the
                // GaldaRa screen for it.
                val criteria: LearningActivityLaunchCriteria = if (isGaldaRaActivity) {
                    LearningActivityLaunchCriteria(
                        entityType,
                        entityId,
                        deckPreview,
                        learningActivity,
                        picturesInstalled,
                        picturesRequired,
                        audioRequired,
                        allAudioInstalled,
                        !App.getNetworkInfo().isConnected
                    )
                } else {
                    // Any activity other than these four and AUDIO_LESSON throws here. Because the
                    // criteria are built eagerly, the exception escapes from execute itself.
                    val challengeType = when (learningActivity) {
                        LearningActivity.FLASHCARDS -> ChallengeType.FLASHCARD
                        LearningActivity.LOOK -> ChallengeType.LOOK
                        LearningActivity.LISTEN -> ChallengeType.LISTEN
                        LearningActivity.MATCH -> ChallengeType.MATCH
                        else -> throw IllegalArgumentException("Missing code for converting LearningActivity $learningActivity to a ChallengeType!")
                    }

                    // Deck launches key the challenge content by deckId; documents and scenes key
                    // it by entity type and id, all in the deck's target language.
                    val challengeContent = if (entityType == EntityType.COLLECTION)
                        ChallengeContent.createForDeck(challengeType, deckId, deckPreview.targetLanguageCode)
                    else
                        ChallengeContent.createForEntity(challengeType, entityType, entityId, deckPreview.targetLanguageCode)

                    // The session is created before the audio wait, so it exists even if the
                    // launch is later disposed before it is shown.
                    val challengeSession = DataManagerFactory.challengeManager.createChallengeSession(challengeContent, 0)

                    LearningActivityLaunchCriteria(
                        entityType,
                        entityId,
                        deckPreview,
                        learningActivity,
                        picturesInstalled,
                        picturesRequired,
                        audioRequired,
                        allAudioInstalled,
                        !App.getNetworkInfo().isConnected,
                        challengeSession
                    )
                }

                return criteria
            }
        }
    }

    companion object {
        /**
         * Subscribing to an empty Observable completes at once, so this Disposable is already
         * finished. One shared instance is returned for rejected deck ids, and disposing it does
         * nothing.
         */
        private val EMPTY_DISPOSABLE: Disposable = Observable.empty<Any>().subscribe()

        /**
         * Pairs the post-wait audio status with connectivity read after the wait, which can differ
         * from the snapshot's disconnected flag.
         */
        private data class LearningActivityLaunchData(
            val deckAudioContentStatus: DeckAudioContentStatus,
            val isDisconnected: Boolean
        )

        /**
         * Launches a learning activity filtered to the given deck.
         */
        @JvmStatic
        fun execute(
            activity: AppCompatActivity,
            analyticsService: JWLAnalyticsService,
            deckId: Int,
            learningActivity: LearningActivity
        ): Disposable {
            // Deck ids of 0 or below are rejected before any repository access.
            if (deckId < 1) {
                return EMPTY_DISPOSABLE
            }

            return launch(activity, analyticsService, LearningActivityLaunchCriteria.createForDeck(deckId, learningActivity))
        }

        /**
         * Launches a learning activity filtered to the given document.
         */
        @JvmStatic
        fun execute(
            activity: AppCompatActivity,
            analyticsService: JWLAnalyticsService,
            documentPairView: DocumentPairView,
            learningActivity: LearningActivity
        ): Disposable {
            return launch(activity, analyticsService, LearningActivityLaunchCriteria.createForDocument(documentPairView, learningActivity))
        }

        /**
         * Launches a learning activity filtered to the given scene.
         */
        @JvmStatic
        fun execute(
            activity: AppCompatActivity,
            analyticsService: JWLAnalyticsService,
            scenePairView: ScenePairView,
            learningActivity: LearningActivity
        ): Disposable {
            return launch(activity, analyticsService, LearningActivityLaunchCriteria.createForScene(scenePairView, learningActivity))
        }

        /**
         * The returned Disposable also holds the launch's own subscription, so disposing it ends
         * the audio wait and the launch as well.
         */
        private fun launch(
            activity: AppCompatActivity,
            analyticsService: JWLAnalyticsService,
            launchCriteria: Observable<LearningActivityLaunchCriteria>
        ): Disposable {
            // If the caller disposes before the criteria arrive, CompositeDisposable.add disposes
            // the inner subscription immediately, so a cancelled launch never shows anything.
            val disposables = CompositeDisposable()
            disposables.add(launchCriteria
                .subscribeOn(Schedulers.io())
                .subscribe { criteria -> disposables.add(startLearningActivity(activity, analyticsService, criteria)) })
            return disposables
        }

        private fun startLearningActivity(
            activity: AppCompatActivity,
            analyticsService: JWLAnalyticsService,
            launchCriteria: LearningActivityLaunchCriteria
        ): Disposable {
            // The callable runs the blocking audio wait on an io thread; the result is delivered
            // to the main thread for all UI work.
            return Single.fromCallable {
                LearningActivityLaunchData(
                    DeckAudioContentStatus.waitForAudioToInstall(
                        launchCriteria.deckPreview.deckID,
                        launchCriteria.learningActivity
                    ),
                    !App.getNetworkInfo().isConnected
                )
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // doOnSubscribe runs on the io thread that delivered the criteria, so the
                    // dialog is posted to the main thread. It appears only when audio was
                    // incomplete and the device was online at snapshot time, the same cases in
                    // which the wait can run.
                    if (!launchCriteria.allAudioInstalled && !launchCriteria.disconnected) {
                        AndroidSchedulers.mainThread().scheduleDirect { activity.showModalProgressDialog() }
                    }
                }
                .subscribe { launchData ->
                    activity.dismissModalProgressDialog()

                    // The progress dialog has already been dismissed above; that happens on every
                    // path, including when it was never shown.
                    val deckAudioContentStatus = launchData.deckAudioContentStatus
                    val deviceDisconnected = launchData.isDisconnected
                    // Pictures use the pre-wait snapshot, while audio uses the post-wait status,
                    // since only audio can arrive during the wait.
                    val useMissingPicturesMessage = launchCriteria.picturesRequired && !launchCriteria.picturesInstalled
                    val useMissingAudioMessage = launchCriteria.audioRequired &&
                        !deckAudioContentStatus.allAudioInstalled
                    val isGaldaRaActivity = (launchCriteria.learningActivity == LearningActivity.AUDIO_LESSON)

                    // The first matching branch wins. AUDIO_LESSON never gets these snackbars, and
                    // missing pictures takes precedence over missing audio. On a connected device
                    // no message is shown.
                    when {
                        isGaldaRaActivity -> {
                            showGaldaRa(
                                activity,
                                analyticsService,
                                launchCriteria.deckPreview.deckID,
                                deckAudioContentStatus.someAudioInstalled,
                                deckAudioContentStatus.allAudioInstalled,
                                deviceDisconnected
                            )
                        }

                        deviceDisconnected && useMissingPicturesMessage -> {
                            SnackbarUtil.showSnackbarNoInternet()
                        }

                        deviceDisconnected && useMissingAudioMessage -> {
                            SnackbarUtil.showSnackbarConnectForAudio()
                        }
                    }

                    // Runs regardless of the branch above, so the challenge opens even after a
                    // snackbar warns of missing content. It is skipped only for AUDIO_LESSON,
                    // whose session is null.
                    if (launchCriteria.challengeSession != null) {
                        Conductor.showChallengeSession(activity, launchCriteria.challengeSession.id)
                    }
                }
        }

        /**
         * Online, the screen always opens. Offline, it opens directly only when all audio is
         * present. With no audio the user gets a snackbar instead. With partial audio a dialog
         * lets the user cancel or proceed.
         */
        private fun showGaldaRa(
            context: Context,
            analyticsService: JWLAnalyticsService,
            deckId: Int,
            someAudioInstalled: Boolean,
            allAudioInstalled: Boolean,
            disconnected: Boolean) {
            if (disconnected) {
                if (!someAudioInstalled) {
                    SnackbarUtil.showSnackbarConnectForAudio()
                } else if (!allAudioInstalled) {
                    MaterialAlertDialogBuilder(context).apply {
                        setMessage(LanguageState.getTranslatedString(AppStringKey.COMMON_MISSING_MEDIA_CONTENT))
                        // Both buttons record the same analytics event, with false for cancel and
                        // true for proceed; only proceed navigates.
                        setNegativeButton(LanguageState.getTranslatedString(AppStringKey.COMMON_CANCEL)) { _, _ ->
                            analyticsService.record(analyticsService.createEventForGaldaRaMissingSomeContent(false))
                        }
                        setPositiveButton(LanguageState.getTranslatedString(AppStringKey.COMMON_PROCEED)) { _, _ ->
                            Conductor.showGaldaRa(context, deckId)
                            analyticsService.record(analyticsService.createEventForGaldaRaMissingSomeContent(true))
                        }
                        create().show()
                    }
                } else {
                    Conductor.showGaldaRa(context, deckId)
                }
            } else {
                Conductor.showGaldaRa(context, deckId)
            }
        }
    }
}
