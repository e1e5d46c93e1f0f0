/*
 * Central navigation object for the main activity and its sibling activities. Most show methods
 * get the support fragment manager of the current main activity and return silently if there is
 * none. They then unlock orientation, build a Bundle keyed by BundleKey names and pass through
 * showPresenterFragment to showFragment. showFragment swaps the single top container and pushes a
 * back stack entry named by the fragment tag. Other methods start separate activities. The query
 * helpers read whatever fragment sits in that container to test or refresh its presenter type, and
 * a few show methods record metrics after navigating.
 */
package org.jw.jwlanguage.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.UUID

import org.jw.jwlanguage.App
import org.jw.jwlanguage.R
import org.jw.jwlanguage.activity.MainActivity
import org.jw.jwlanguage.activity.galdara.GaldaRaActivity
import org.jw.jwlanguage.activity.challenge.ChallengeActivity
import org.jw.jwlanguage.activity.grammar.GrammarActivity
import org.jw.jwlanguage.activity.scene.SceneActivity
import org.jw.jwlanguage.activity.video.VideoActivity
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.VideoCard
import org.jw.jwlanguage.data.model.ui.CuratedContentType
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.hasPreviousBackStackFragment
import org.jw.jwlanguage.popBackStackPast
import org.jw.jwlanguage.util.SnackbarUtil
import org.jw.jwlanguage.view.presenter.Presenter
import org.jw.jwlanguage.view.presenter.PresenterType
import org.jw.jwlanguage.view.presenter.category.CategoryFragment
import org.jw.mobile.android.core.lockCurrentOrientation
import org.jw.mobile.android.core.unlockOrientation

import timber.log.Timber

object Conductor {
    /**
     * Every fragment swap and every current-fragment lookup uses this one container id, so
     * findFragmentById returns what showFragment last placed there.
     */
    private val MainActivityFragmentContainer = R.id.top_fragment_container

    /**
     * Acts on whichever activity is current, not only the main one, and does nothing when no
     * activity is current.
     */
    private fun unlockOrientation() {
        App.currentActivity?.unlockOrientation()
    }

    fun showHome() {
        // Without a current main activity nothing happens; the fragment-based show methods below
        // share this guard.
        val fragmentManager = fragmentManagerOfCurrentMainActivity ?: return

        unlockOrientation()

        showPresenterFragment(fragmentManager, MainActivityFragmentContainer, PresenterType.HOME)
    }

    fun relaunchMainActivity() {
        // Posted to the main thread so callers on any thread can use it; the old main activity is
        // read before the new one is started and finished only after.
        AndroidSchedulers.mainThread().scheduleDirect {
            val oldMainActivity = App.currentMainActivity
            val context = App.currentContext

            context.startActivity(Intent(context, MainActivity::class.java))
            oldMainActivity?.finish()
        }
    }

    fun showLanguagesInitialSetup() {
        val fragmentManager = fragmentManagerOfCurrentMainActivity ?: return

        // Initial setup locks the current orientation instead of unlocking it, unlike the other
        // show methods.
        App.currentMainActivity?.lockCurrentOrientation()

        val args = Bundle()
        // False here and true in showLanguagesToChangePrimaryLanguage is the only difference the
        // languages fragment receives between the two flows.
        args.putBoolean(BundleKey.LANGUAGES_CHANGE_PRIMARY.name, false)

        showPresenterFragment(fragmentManager, MainActivityFragmentContainer, PresenterType.LANGUAGES, args)
    }

    fun showLanguagesToChangePrimaryLanguage() {
        val fragmentManager = fragmentManagerOfCurrentMainActivity ?: return

        val args = Bundle()
        args.putBoolean(BundleKey.LANGUAGES_CHANGE_PRIMARY.name, true)

        showPresenterFragment(fragmentManager, MainActivityFragmentContainer, PresenterType.LANGUAGES, args)
    }

    fun showDecks() {
        val fragmentManager = fragmentManagerOfCurrentMainActivity ?: return

        unlockOrientation()

        showPresenterFragment(fragmentManager, MainActivityFragmentContainer, PresenterType.DECKS)
    }

    fun showDeck(deckId: Int) {
        val fragmentManager = fragmentManagerOfCurrentMainActivity ?: return
        // An id with no deck preview shows nothing and records no metric; the preview supplies
        // both the picture-book flag and the created date used below.
        val deckPreview = RepositoryFactory.deckRepository.getDeckPreview(deckId) ?: return
        unlockOrientation()
        val args = Bundle()
        args.putInt(BundleKey.DECK_ID.name, deckId)
        args.putBoolean(BundleKey.PICTURE_DECK.name, deckPreview.isPictureBook)

        showPresenterFragment(fragmentManager, MainActivityFragmentContainer, PresenterType.DECK, args)

        val metricsManager = DataManagerFactory.metricsManager
        // The metric is keyed by the deck's created date, not by its id.
        metricsManager.collectionAccessed(deckPreview.createdDate)
    }

    fun showPhrases(showDownloadedTab: Boolean) {
        val fragmentManager = fragmentManagerOfCurrentMainActivity ?: return

        unlockOrientation()

        val args = Bundle()
        // For example, true selects DOWNLOADED and false selects ALL; the tab travels as its
        // naturalKey string rather than the enum name.
        val tab = if (showDownloadedTab) CuratedContentType.DOWNLOADED else CuratedContentType.ALL
        args.putString(BundleKey.SELECTED_CURATED_CONTENT_TYPE.name, tab.naturalKey)
        showPresenterFragment(fragmentManager, MainActivityFragmentContainer, PresenterType.PHRASES, args)
    }

    fun showPictures(showDownloadedTab: Boolean) {
        val fragmentManager = fragmentManagerOfCurrentMainActivity ?: return

        unlockOrientation()

        val args = Bundle()
        val tab = if (showDownloadedTab) CuratedContentType.DOWNLOADED else CuratedContentType.ALL
        args.putString(BundleKey.SELECTED_CURATED_CONTENT_TYPE.name, tab.naturalKey)
        showPresenterFragment(fragmentManager, MainActivityFragmentContainer, PresenterType.PICTURES, args)
    }

    fun showGrammar(tagId: String? = null, sentenceId: String? = null, coordinates: String? = null) {
        // Grammar opens its own activity from the main activity instead of a fragment and leaves
        // orientation as it is; all three arguments may be null.
        val activity = App.currentMainActivity ?: return
        activity.startActivity(GrammarActivity.createIntent(activity, tagId, sentenceId, coordinates))
    }

    fun showCategory(categoryId: String) {
        val fragmentManager = fragmentManagerOfCurrentMainActivity ?: return

        unlockOrientation()

        // CategoryFragment bypasses PresenterType, so its back stack entry and tag are its class
        // name.
        showFragment(fragmentManager,
                MainActivityFragmentContainer,
                CategoryFragment::class.java,
                CategoryFragment::class.java.name,
                CategoryFragment.createArguments(categoryId))
    }

    fun showDocument(documentId: String, scrollToElementId: String?) {
        val fragmentManager = fragmentManagerOfCurrentMainActivity ?: return

        unlockOrientation()

        val args = Bundle()
        args.putString(BundleKey.DOCUMENT_ID.name, documentId)
        // The picture flag is looked up from the document repository at call time; a null
        // scrollToElementId is stored as a null string.
        args.putBoolean(BundleKey.PICTURE_DOCUMENT.name, RepositoryFactory.documentRepository.isPictureBookDocument(documentId))
        args.putString(BundleKey.ELEMENT_ID.name, scrollToElementId)
        showPresenterFragment(fragmentManager, MainActivityFragmentContainer, PresenterType.DOCUMENT, args)

        val metricsManager = DataManagerFactory.metricsManager
        metricsManager.documentAccessed(documentId)
    }

    fun showScene(sceneId: String) {
        try {
            val isDeviceConnected = App.getNetworkInfo().isConnected
            val cmsFileRepository = RepositoryFactory.cmsFileRepository
            val isSceneImageDownloaded = cmsFileRepository.isSceneImageInstalled(sceneId)
            // Navigation is blocked only when the image is missing and the device is offline; for
            // example, an installed image while offline still opens the scene, with no background
            // install.
            if (!isSceneImageDownloaded && !isDeviceConnected) {
                SnackbarUtil.showSnackbarNoInternet()
                return
            }

            if (isDeviceConnected) {
                // The background check is not awaited, so the scene activity may open while the
                // install is still being queued or running.
                Schedulers.io().scheduleDirect(Runnable {
                    val sceneRepository = RepositoryFactory.sceneRepository
                    val scenePairView = sceneRepository.getScenePair(sceneId, LanguageState.getPrimaryLanguageCode(), LanguageState.getTargetLanguageCode())
                    if (scenePairView != null) {
                        // The install is requested only for an existing scene pair whose target
                        // file status is anything other than INSTALLED.
                        if (scenePairView.targetFileStatus !== FileStatus.INSTALLED) {
                            val intentTaskManager = DataManagerFactory.intentTaskManager
                            intentTaskManager.installScene(sceneId, LanguageState.getPrimaryLanguageCode(), LanguageState.getTargetLanguageCode())
                        }
                    }
                })
            }


            val metricsManager = DataManagerFactory.metricsManager
            metricsManager.sceneAccessed(sceneId)

            unlockOrientation()
            App.currentContext.startActivity(SceneActivity.createIntent(App.currentContext, sceneId))
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

    fun showSearch() {
        val fragmentManager = fragmentManagerOfCurrentMainActivity ?: return

        unlockOrientation()

        showPresenterFragment(fragmentManager, MainActivityFragmentContainer, PresenterType.SEARCH)
    }

    fun showSearchDetail() {
        val fragmentManager = fragmentManagerOfCurrentMainActivity ?: return

        unlockOrientation()

        showPresenterFragment(fragmentManager, MainActivityFragmentContainer, PresenterType.SEARCH_DETAIL)
    }

    fun showChallengeSession(context: Context, challengeSessionId: UUID) {
        try {
            val challengeManager = DataManagerFactory.challengeManager
            // An invalid session id is logged and no activity starts; the caller's context is used
            // rather than App.currentContext.
            if (!challengeManager.isChallengeSessionValid(challengeSessionId)) {
                Timber.e("Couldn't launch ChallengeActivity because challengeSessionId is invalid: $challengeSessionId")
                return
            }

            context.startActivity(ChallengeActivity.createIntent(context, challengeSessionId))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun showGaldaRa(context: Context, deckId: Int) {
        unlockOrientation()

        // GaldaRa starts with no guard, so exceptions from startActivity reach the caller.
        context.startActivity(GaldaRaActivity.createIntent(context, deckId))
    }

    fun showVideo(context: Context, videoCard: VideoCard) {
        try {
            // If the selected video file is not ready, nothing happens and nothing is logged.
            if (videoCard.isSelectedVideoFileReadyToPlay()) {
                unlockOrientation()

                context.startActivity(VideoActivity.createIntent(context, videoCard))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun showAudioSequences() {
        val fragmentManager = fragmentManagerOfCurrentMainActivity ?: return

        unlockOrientation()

        showPresenterFragment(fragmentManager, MainActivityFragmentContainer, PresenterType.AUDIO_SEQUENCES)
    }

    /**
     * An id of 0 opens the editor for a new sequence.
     */
    fun showZentaBexEditor(zentaBexId: Int) {
        val fragmentManager = fragmentManagerOfCurrentMainActivity ?: return

        unlockOrientation()
        val args = Bundle()
        // The id is passed unchanged, 0 included.
        args.putInt(BundleKey.AUDIO_SEQUENCE_ID.name, zentaBexId)

        showPresenterFragment(fragmentManager, MainActivityFragmentContainer, PresenterType.AUDIO_SEQUENCE_EDITOR, args)
    }

    fun showSettings() {
        val fragmentManager = fragmentManagerOfCurrentMainActivity ?: return

        unlockOrientation()

        showPresenterFragment(fragmentManager, MainActivityFragmentContainer, PresenterType.SETTINGS)
    }

    /**
     * Recomputed on each access from App.currentMainActivity, so it follows a recreated main
     * activity and is null when there is none.
     */
    private val fragmentManagerOfCurrentMainActivity: FragmentManager? get() = App.currentMainActivity?.supportFragmentManager
    /**
     * Null when the container is empty or holds a fragment that is not a MainActivityFragment.
     */
    val currentFragmentOfMainActivity: MainActivityFragment? get() = fragmentManagerOfCurrentMainActivity?.findFragmentById(MainActivityFragmentContainer) as? MainActivityFragment
    val currentPresenterOfMainActivity: Presenter? get() = currentFragmentOfMainActivity as? Presenter

    fun isCurrentPresenterOfMainActivity(presenterType: PresenterType)
            = presenterType == currentPresenterOfMainActivity?.presenterType

    fun refreshCurrentPresenterOfMainActivityIf(presenterType: PresenterType) {
        // Refreshes only a Presenter of the given type; any other fragment, or none, is left
        // alone.
        val presenter = currentFragmentOfMainActivity as? Presenter ?: return
        if (presenter.presenterType == presenterType) {
            presenter.refresh()
        }
    }

    fun popBackStackPast(fragmentManager: FragmentManager, presenterType: PresenterType) {
        // Works because showFragment names each back stack entry by the presenter tag.
        fragmentManager.popBackStackPast(presenterType.tag)
    }

    fun isNextBackStackPresenterOf(fragmentManager: FragmentManager, presenterTypes: Set<PresenterType>):Boolean
            = fragmentManager.hasPreviousBackStackFragment(presenterTypes.map { it.tag }.toSet())

    fun showPresenterFragment(fragmentManager: FragmentManager, containerViewId: Int, presenterType: PresenterType, fragmentArgs: Bundle? = null) {
        showFragment(
                fragmentManager,
                containerViewId,
                presenterType.fragmentClass,
                presenterType.tag,
                fragmentArgs)
    }

    private fun showFragment(fragmentManager: FragmentManager, containerViewId: Int, fragmentClass: Class<out androidx.fragment.app.Fragment>, fragmentTag: String? = null, fragmentArgs: Bundle? = null) {
        try {
            // With the screen off the method returns before audio is stopped or a fragment is
            // created.
            if (!App.isScreenOn()) {
                Timber.w("Can't show fragment because the screen is off")
                return
            }

            // Audio stops on every fragment swap, before the new fragment exists.
            App.getAudioServiceController()?.stopAudio()

            // newInstance needs a public no-argument constructor; any failure falls to the catch
            // and is only logged.
            val fragment = fragmentClass.newInstance()

            // Without a tag the class name names both the back stack entry and the fragment.
            val fragmentTransactionTag = fragmentTag ?: fragmentClass.name

            if (fragmentArgs != null) {
                fragment.arguments = fragmentArgs
            }
            // commit only schedules the transaction, so currentFragmentOfMainActivity can still
            // return the old fragment right after a show call.
            fragmentManager.beginTransaction()
                // The back stack entry is named by the tag so that popBackStackPast can find it.
                .addToBackStack(fragmentTransactionTag)
                .setCustomAnimations(
                    android.R.animator.fade_in, android.R.animator.fade_out)
                .replace(containerViewId, fragment, fragmentTransactionTag)
                .commit()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
