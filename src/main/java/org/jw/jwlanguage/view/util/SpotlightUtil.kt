package org.jw.jwlanguage.view.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.wooplr.spotlight.SpotlightConfig
import com.wooplr.spotlight.SpotlightView
import com.wooplr.spotlight.utils.SpotlightSequence
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.jw.jwlanguage.App
import org.jw.jwlanguage.R
import org.jw.jwlanguage.activity.AbstractActivity
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.DeviceUtil

/**
 * Manages spotlights for the whole app. Most spotlights are shown with a delay so the [View] to
 * be spotlighted gets initialized properly.
 */
object SpotlightUtil {

    /**
     * Duration in milliseconds, shared by the intro, line and fading text animations.
     */
    private const val ANIMATION_DURATION = 250L

    /**
     * Delay in milliseconds before most spotlights appear, giving the target views time to finish
     * setting up.
     */
    private const val INITIAL_DELAY = 1000L

    /**
     * The spotlighted targets, each with the usage id of its spotlight.
     */
    private enum class SpotlightTarget(val naturalKey: String) {
        /**
         * Each key is passed as the spotlight usage id. Changing a value gives that spotlight a
         * different id.
         */
        AUDIO_LESSON_SHUFFLE("galdaRaShuffle"),
        AUDIO_LESSON_AUDIO_SEQUENCE("galdaRaZentaBex"),
        START_ACTIVITY("startActivity"),
        BETA_TEST_SCENE_EFFECT("betaTestSceneEffect"),
        SENTENCE_AUDIO("sentenceAudio")
    }

    /**
     * A [SpotlightConfig] that specifies the common spotlight configuration that can be used for
     * all present and future spotlights.
     */
    private val spotlightConfig by lazy {
        // This is built on first use from App.currentContext at that moment. The colors, the font
        // sizes and the tablet check then stay fixed for the rest of the process.
        initConfig()
    }

    /**
     * This initializes and sets variable values for the different [spotlightConfig] fields.
     */
    private fun initConfig(): SpotlightConfig {
        val currentContext: Context = App.currentContext

        val config = SpotlightConfig()
        val isDeviceSizeTablet = DeviceUtil.isDeviceSizeTablet

        config.apply {
            setRevealAnimationEnabled(false)
            introAnimationDuration = ANIMATION_DURATION
            maskColor = AppUtils.getColor(currentContext, R.color.black_70)
            setPerformClick(false)
            lineAndArcColor = AppUtils.getColor(currentContext, R.color.green_accent)
            lineAnimationDuration = ANIMATION_DURATION
            headingTvColor = AppUtils.getColor(currentContext, R.color.green_accent)
            headingTvSize = currentContext.resources.getInteger(
                if (isDeviceSizeTablet) {
                    R.integer.spotlight_font_size_heading_tablet
                } else {
                    R.integer.spotlight_font_size_heading
                }
            )
            subHeadingTvColor = AppUtils.getColor(currentContext, R.color.white)
            subHeadingTvSize = currentContext.resources.getInteger(
                if (isDeviceSizeTablet) {
                    R.integer.spotlight_font_size_description_tablet
                } else {
                    R.integer.spotlight_font_size_description
                }
            )
            fadingTextDuration = ANIMATION_DURATION
        }
        return config
    }

    /**
     * Returns the displayed [SpotlightView] from the given [activity]'s root view.
     *
     * @param activity The [Activity] on which to look for a displayed [SpotlightView].
     * @return The first occurrence of a [SpotlightView] from [activity]'s root view children. If
     * not found, it returns `null`.
     */
    private fun getCurrentSpotlight(activity: Activity? = null): SpotlightView? {
        // An explicit activity takes precedence over App.currentActivity. With neither, the result
        // is null and no dismissal happens.
        val currentActivity = activity ?: App.currentActivity ?: return null
        // Only direct children of the decor view are searched, so a SpotlightView nested deeper is
        // not found.
        val contentView: ViewGroup = currentActivity.window.decorView as ViewGroup
        for (i in 0 until contentView.childCount) {
            val childView = contentView.getChildAt(i)
            if (childView is SpotlightView) {
                return childView
            }
        }
        return null
    }

    /**
     * Dismisses the [SpotlightView] shown in the given [Activity], if there's any.
     *
     * @param activity The [Activity] on which to lookup for a shown [SpotlightView].
     * @return `true` if a shown spotlight has been dismissed, `false` otherwise.
     */
    fun onBackPressed(activity: Activity? = null): Boolean {
        return dismissCurrentSpotlight(activity)
    }

    /**
     * Tries to find and dismiss a shown spotlight if there's any. The spotlight is dismissed by
     * dispatching a back button key event to it, see [AppUtils.dispatchKeyEventForBackButton].
     *
     * @param activity The [Activity] on which to lookup for a shown [SpotlightView].
     * @return `true` if a spotlight has been dismissed, `false` otherwise.
     */
    @JvmOverloads fun dismissCurrentSpotlight(activity: Activity? = null): Boolean {
        getCurrentSpotlight(activity)?.let {
            // The spotlight is dismissed by sending it a back key event, not by removing it from
            // the hierarchy.
            AppUtils.dispatchKeyEventForBackButton(it as View)
            return true
        } ?: kotlin.run {
            return false
        }
    }

    /**
     * Shows a series of spotlights for the audio lesson shuffle and audio sequence edit
     * button views with a specified initial delay, using [AndroidSchedulers.mainThread] to allow
     * for the draw items to be properly setup before showing the spotlight.
     *
     * @param activity The activity where the spotlight is shown
     * @param shuffleIcon The view that allows to shuffle the audio lesson
     * @param editZentaBex The view that allows to edit the sequence of audio lesson audios.
     */
    fun showForGaldaRa(activity: Activity, shuffleIcon: View, editZentaBex: View) {
        // Visibility is checked inside the delayed task, after the delay. If either view is hidden
        // by then, neither spotlight is shown.
        AndroidSchedulers.mainThread().scheduleDirect({
            if (shuffleIcon.isShown && editZentaBex.isShown) {
                // The order of the addSpotlight calls sets the order in which the spotlights are
                // shown.
                SpotlightSequence.getInstance(activity, spotlightConfig)
                    .addSpotlight(
                        shuffleIcon,
                        LanguageState.getTranslatedString(
                            AppStringKey.AUDIO_LESSON_HELP_SHUFFLE_HEADER
                        ),
                        LanguageState.getTranslatedString(
                            AppStringKey.AUDIO_LESSON_HELP_SHUFFLE_DESCRIPTION
                        ),
                    SpotlightTarget.AUDIO_LESSON_SHUFFLE.naturalKey
                    )
                    .addSpotlight(
                        editZentaBex,
                        LanguageState.getTranslatedString(
                            AppStringKey.AUDIO_LESSON_HELP_CHANGE_SEQUENCE_HEADER
                        ),
                        LanguageState.getTranslatedString(
                            AppStringKey.AUDIO_LESSON_HELP_CHANGE_SEQUENCE_DESCRIPTION
                        ),
                    SpotlightTarget.AUDIO_LESSON_AUDIO_SEQUENCE.naturalKey
                    )
                    .startSequence()
            }
        }, INITIAL_DELAY, TimeUnit.MILLISECONDS)
    }

    /**
     * Shows an introduction spotlight view on the start activity button.
     *
     * @param startActivity The reference view to [SpotlightTarget.START_ACTIVITY].
     */
    fun showForStartActivity(startActivity: View) {
        // Visibility and the current activity are checked once, before the delay, and are not
        // checked again when the task runs.
        if (startActivity.isShown) {
            App.currentActivity?.let {
                AndroidSchedulers.mainThread().scheduleDirect({
                    SpotlightView.Builder(it as Activity)
                        .setConfiguration(spotlightConfig)
                        .target(startActivity)
                        .headingTvText(
                            LanguageState.getTranslatedString(AppStringKey.START_ACTIVITY_HELP_HEADER)
                        )
                        .subHeadingTvText(
                            LanguageState.getTranslatedString(
                                AppStringKey.START_ACTIVITY_HELP_DESCRIPTION
                            )
                        )
                        .usageId(SpotlightTarget.START_ACTIVITY.naturalKey)
                        .show()
                }, INITIAL_DELAY, TimeUnit.MILLISECONDS)
            }
        }
    }

    /**
     * Shows a beta test spotlight on a view for testing scene effect.
     *
     * @param targetView The target view of the spotlight
     * @param subtext The spotlight subtext description
     */
    fun showForBetaTestSceneEffect(targetView: View, subtext: String) {
        if (targetView.isShown) {
            // As with the start activity spotlight, visibility and the activity are captured
            // before the delay.
            App.currentActivity?.let {
                AndroidSchedulers.mainThread().scheduleDirect({
                    SpotlightView.Builder(it as Activity)
                        .setConfiguration(spotlightConfig)
                        .target(targetView)
                        .headingTvText("Beta Testing: Scene Effects")
                        .subHeadingTvText(subtext)
                        .usageId(SpotlightTarget.BETA_TEST_SCENE_EFFECT.naturalKey)
                        .show()
                }, INITIAL_DELAY, TimeUnit.MILLISECONDS)
            }
        }
    }

    /**
     * Shows a spotlight view on a sentence controller view as a tutorial for different sentence
     * control buttons.
     *
     * @param sentenceControl The target view of the spotlight.
     * @param appStringKey The key of the translated tutorial string.
     */
    fun showForSentenceTutorialControl(sentenceControl: View, appStringKey: AppStringKey) {
        if (sentenceControl.isShown) {
            App.currentActivity?.let {
                // No delay is given, so this runs on a later pass of the main thread.
                AndroidSchedulers.mainThread().scheduleDirect({
                    // A usage id built from the current time differs on each call, so this
                    // tutorial is not tied to one fixed key.
                    SpotlightView.Builder(it as Activity)
                        .setConfiguration(spotlightConfig)
                        .target(sentenceControl)
                        .headingTvText(null)
                        .subHeadingTvText(
                            LanguageState.getTranslatedString(appStringKey)
                        )
                        .usageId(System.currentTimeMillis().toString())
                        .show()
                })
            }
        }
    }

    /**
     * Shows a spotlight view on a sentence controller view where audio can be played.
     *
     * @param sentenceControl The target view of the spotlight; normally a sentence controller view.
     */
    fun showForSentenceAudio(sentenceControl: View) {
        // Checks if sentenceAudio spotlight hasn't been shown yet
        val isSentenceSpotlightShown: Boolean = RepositoryFactory.userPreferenceRepository
            .getUserPreferenceAsBoolean(UserPreference.SENTENCES_AUDIO_PLAYED)
        // The preference is read on the calling thread before anything is scheduled. This
        // spotlight is also scheduled without a delay.
        if (!isSentenceSpotlightShown && sentenceControl.isShown) {
            App.currentActivity?.let {
                AndroidSchedulers.mainThread().scheduleDirect({
                    SpotlightView.Builder(it as Activity)
                        .setConfiguration(spotlightConfig)
                        .target(sentenceControl)
                        .headingTvText(
                            LanguageState.getTranslatedString(AppStringKey.GRAMMAR_HELP_AUDIO)
                        )
                        .subHeadingTvText(null)
                        .usageId(SpotlightTarget.SENTENCE_AUDIO.naturalKey)
                        .setListener {
                            // The flag is saved only when the listener fires. Until then, later
                            // calls can show this spotlight again.
                            RepositoryFactory.userPreferenceRepository.saveUserPreference(
                                UserPreference.SENTENCES_AUDIO_PLAYED,
                                true
                            )
                        }
                        .show()
                })
            }
        }
    }
}
