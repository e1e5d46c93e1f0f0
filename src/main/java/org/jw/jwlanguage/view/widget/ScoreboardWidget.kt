/*
 * Runs the scoreboard in a lesson toolbar: correct and incorrect tallies, a progress bar, an exit
 * button, and toggles for audio on/off and audio speed. The companion's create finds the child
 * views, wires their clicks, and observes the ScoreboardModel's LiveData, so tally, progress and
 * challenge-type changes reach the private update methods. Audio settings are read on the io
 * scheduler whenever the challenge type changes and are written back on io after each toggle. View
 * changes happen on the main thread. Every lateinit field is assigned inside create, so the
 * private constructor must only be reached through it.
 */
package org.jw.jwlanguage.view.widget

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jw.jwlanguage.App
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType
import org.jw.jwlanguage.data.model.user.AppSettingType
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeed
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.ScoreboardListener
import org.jw.jwlanguage.util.AppUtils
import org.jw.mobile.android.core.animation.AnimationUtil

/**
 * Wraps the toolbar view passed to create, and every child view is looked up inside it.
 */
class ScoreboardWidget private constructor(private val view: View) {

    private lateinit var correctTextSwitcher: TextSwitcher
    private lateinit var incorrectTextSwitcher: TextSwitcher
    private lateinit var exitImageView: ImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var audioLayout: ViewGroup
    private lateinit var audioImageView: ImageView
    private lateinit var audioSpeedImageView: ImageView
    private lateinit var scoreboardModel: ScoreboardModel
    private var scoreboardListener: ScoreboardListener? = null
    /**
     * These are placeholder values until the first challenge-type emission loads the stored
     * settings.
     */
    private var audioSpeed: AudioSpeed = AudioSpeed.FULL
    private var audioOn = true

    /**
     * isShown is true only when this view and all of its ancestors are visible and attached to a
     * window.
     */
    val isVisible: Boolean
        get() = view.isShown

    /**
     * Both branches go through AnimationUtil and differ in direction and in the last argument (500
     * when showing, 0 when hiding).
     */
    fun showHide(show: Boolean) {
        if (show) {
            AnimationUtil.fadeInToVisible(view, 500L, 500L)
        } else {
            AnimationUtil.fadeOutToInvisible(view, 500L, 0)
        }
    }

    private fun onAudioSpeedClicked() {
        // Moves to whatever value AudioSpeed reports as next; setAudioSpeed persists it.
        setAudioSpeed(audioSpeed.getNextToggleValue())
    }

    private fun onAudioClicked() {
        setAudioOn(!audioOn)
    }

    /**
     * Swaps the icon synchronously, so callers must be on the main thread; both callers, the click
     * and create's subscribe, are.
     */
    private fun setAudioOn(newAudioOn: Boolean) {
        this.audioOn = newAudioOn
        audioImageView.setImageDrawable(
            AppUtils.getDrawable(
                audioImageView.context,
                if (audioOn) R.drawable.ic_volume_up_white_24px else R.drawable.ic_volume_off_white_24px
            )
        )

        if (!audioOn) {
            // Muting stops playback at once instead of waiting for the current clip to end.
            App.getAudioServiceController()?.stopAudio()
        }
        // The write is fire-and-forget: it is not added to any CompositeDisposable, so it runs
        // even if the screen goes away.
        Schedulers.io().scheduleDirect {
            RepositoryFactory.appSettingRepository.saveAppSetting(AppSettingType.AUDIO_AUTO_PLAY, if (audioOn) 1 else 0)
        }
    }

    /**
     * May be called from an io thread (create's fromCallable), which is why the icon change is
     * posted to the main thread here, unlike in setAudioOn.
     */
    private fun setAudioSpeed(newAudioSpeed: AudioSpeed) {
        audioSpeed = newAudioSpeed
        AndroidSchedulers.mainThread().scheduleDirect {
            audioSpeedImageView.setImageDrawable(
                AppUtils.getDrawable(
                    audioSpeedImageView.context,
                    newAudioSpeed.iconIDWhite
                )
            )
        }

        Schedulers.io().scheduleDirect {
            // The setting stores the lookup row's id rather than the enum. An unknown natural key
            // falls back to the default speed, and create reads the id back through
            // allAudioSpeedsByID.
            val audioSpeedLookup = RepositoryFactory.lookupRepository
                .allAudioSpeedsByNaturalKey[newAudioSpeed.naturalKey]
                ?: RepositoryFactory.lookupRepository.defaultAudioSpeed

            RepositoryFactory.appSettingRepository
                .saveAppSetting(
                    AppSettingType.AUDIO_SPEED_LESSON,
                    audioSpeedLookup.id
                )
        }
    }

    private fun showHideAudio(showAudio: Boolean, showAudioSpeed: Boolean = true) {
        // The speed icon appears only when the caller asks for it and audio speed is enabled
        // app-wide.
        val finalShowAudioSpeed = showAudioSpeed && AppUtils.isAudioSpeedEnabled()

        audioSpeedImageView.visibility = if (finalShowAudioSpeed) View.VISIBLE else View.GONE
        audioImageView.visibility = if (showAudio) View.VISIBLE else View.GONE

        val resources = audioSpeedImageView.resources
        val padding = resources.getDimension(R.dimen.default_text_padding).toInt()
        // Halves the padding between the two icons when both are visible, so the gap equals one
        // outer edge. For example, with a padding of 16px and both icons shown, speed gets right=8
        // and audio gets left=8, giving a 16px gap.
        audioSpeedImageView.setPadding(
            padding,
            padding,
            if (showAudio) {
                padding / 2
            } else {
                padding
            },
            padding
        )
        audioImageView.setPadding(
            if (finalShowAudioSpeed) {
                padding / 2
            } else {
                padding
            },
            padding,
            padding,
            padding
        )
    }

    private fun onExit() {
        scoreboardListener?.onExitSession()
    }

    private fun refreshProgress(newProgress: Int) {
        // Values are scaled by 100, as the max is in create, so the animation moves in small
        // steps. For example, progress 3 of 10 animates toward 300 of 1000. An equal value is
        // skipped so no no-op animation restarts.
        if (progressBar.progress != (newProgress * 100)) {
            val progressBarAnimation = ObjectAnimator.ofInt(progressBar, "progress", newProgress * 100)
            progressBarAnimation.duration = 500
            progressBarAnimation.interpolator = LinearInterpolator()
            progressBarAnimation.start()
        }
    }

    private fun updateCorrect(nbrCorrect: Int) {
        // setText slides in the switcher's other child, so currentView below is the view that now
        // shows the new number.
        correctTextSwitcher.setText(nbrCorrect.toString())

        val view = correctTextSwitcher.currentView
        if (view != null) {
            // The cast needs the factory's scoreboard_rounded_left background to be a
            // GradientDrawable. The flash fades from the correct colour to the normal score
            // background over 500ms.
            val gd = view.background as GradientDrawable
            val colorAnimator = ValueAnimator.ofObject(
                ArgbEvaluator(),
                ContextCompat.getColor(view.context, R.color.ranking_color_correct),
                ContextCompat.getColor(view.context, R.color.scoreboard_background_color_scores)
            )
            colorAnimator.duration = 500
            colorAnimator.addUpdateListener { animator -> gd.setColor(animator.animatedValue as Int) }
            colorAnimator.start()
        }
    }

    /**
     * Mirrors updateCorrect, using the right-hand switcher and the incorrect colour.
     */
    private fun updateIncorrect(nbrIncorrect: Int) {
        incorrectTextSwitcher.setText(nbrIncorrect.toString())

        val view = incorrectTextSwitcher.currentView
        if (view != null) {
            val gd = view.background as GradientDrawable
            val colorAnimator = ValueAnimator.ofObject(
                ArgbEvaluator(),
                ContextCompat.getColor(view.context, R.color.ranking_color_incorrect),
                ContextCompat.getColor(view.context, R.color.scoreboard_background_color_scores)
            )
            colorAnimator.duration = 500
            colorAnimator.addUpdateListener { animator -> gd.setColor(animator.animatedValue as Int) }
            colorAnimator.start()
        }
    }

    companion object {

        /**
         * The setup order matters only in that each field must be assigned before its observer or
         * click listener can use it. LiveData observers are tied to lifecycleOwner and fire only
         * while it is active.
         */
        @JvmStatic
        fun create(
            lifecycleOwner: LifecycleOwner,
            toolbarView: View,
            scoreboardModel: ScoreboardModel,
            scoreboardListener: ScoreboardListener,
            disposables: CompositeDisposable
        ): ScoreboardWidget {
            val context = toolbarView.context

            val scoreboardWidget = ScoreboardWidget(toolbarView)
            val padding: Int =
                toolbarView.resources.getDimension(R.dimen.default_text_padding_half).toInt()

            // One pair of Animation instances is shared by both switchers.
            val slideIn: Animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left)
            val slideOut: Animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right)

            scoreboardWidget.scoreboardModel = scoreboardModel
            scoreboardWidget.scoreboardListener = scoreboardListener

            // swallow clicks on the scoreboard itself
            scoreboardWidget.view.setOnClickListener { }

            scoreboardWidget.exitImageView = toolbarView.findViewById(R.id.scoreboardExit)
            scoreboardWidget.exitImageView.setOnClickListener { scoreboardWidget.onExit() }

            scoreboardWidget.correctTextSwitcher = toolbarView.findViewById(R.id.scoreboardCorrect)
            scoreboardWidget.correctTextSwitcher.setInAnimation(slideIn)
            scoreboardWidget.correctTextSwitcher.setOutAnimation(slideOut)
            // TextSwitcher calls the factory once for each of its two children, so both carry the
            // same style and background.
            scoreboardWidget.correctTextSwitcher.setFactory {
                val textView = TextView(context)
                textView.gravity = Gravity.CENTER_HORIZONTAL
                textView.setPadding(padding, padding, padding, padding)
                textView.background = AppUtils.getDrawable(context, R.drawable.scoreboard_rounded_left)
                AppUtils.setTextAppearance(textView, R.style.JwlText_Lesson_Scoreboard_Correct)
                textView
            }

            scoreboardModel.correctTallyLiveData.observe(lifecycleOwner) { nbrCorrect ->
                scoreboardWidget.updateCorrect(nbrCorrect)
            }

            scoreboardWidget.incorrectTextSwitcher = toolbarView.findViewById(R.id.scoreboardIncorrect)
            scoreboardWidget.incorrectTextSwitcher.setInAnimation(slideIn)
            scoreboardWidget.incorrectTextSwitcher.setOutAnimation(slideOut)
            scoreboardWidget.incorrectTextSwitcher.setFactory {
                val textView = TextView(context)
                textView.gravity = Gravity.CENTER_HORIZONTAL
                textView.setPadding(padding, padding, padding, padding)
                textView.background = AppUtils.getDrawable(context, R.drawable.scoreboard_rounded_right)
                AppUtils.setTextAppearance(textView, R.style.JwlText_Lesson_Scoreboard_Incorrect)
                textView
            }

            scoreboardModel.incorrectTallyLiveData.observe(lifecycleOwner) { nbrIncorrect ->
                scoreboardWidget.updateIncorrect(nbrIncorrect)
            }

            scoreboardWidget.audioLayout = toolbarView.findViewById(R.id.scoreboardAudioLayout)
            // Each challenge-type emission reloads the stored speed and audio flag. The
            // subscription is added to the caller's disposables so it can be cleared with the
            // screen.
            scoreboardModel.challengeTypeLiveData.observe(lifecycleOwner) { challengeType ->

                disposables.add(
                    Single.fromCallable {
                        // If the stored value matches no lookup id, the default speed is used.
                        val appSettingValue =
                            RepositoryFactory.appSettingRepository.getAppSettingValue(
                                AppSettingType.AUDIO_SPEED_LESSON
                            )

                        val audioSpeedLookup = RepositoryFactory.lookupRepository
                            .allAudioSpeedsByID[appSettingValue]
                            ?: RepositoryFactory.lookupRepository.defaultAudioSpeed

                        // This runs on the io thread. Besides updating the icon, it writes the
                        // same speed setting back.
                        scoreboardWidget.setAudioSpeed(
                            AudioSpeed.valueOfNaturalKey(audioSpeedLookup.naturalKey)
                        )

                        // The result becomes `it` in subscribe, delivered on the main thread.
                        RepositoryFactory.appSettingRepository.isChallengeAudioOn
                    }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // A LISTEN challenge forces audio on and hides the audio toggle,
                            // whatever the saved flag says. showHideAudio still shows the speed
                            // icon when speed is enabled.
                            val chooser = challengeType == ChallengeType.LISTEN
                            val audioOn = if (chooser) true else it

                            scoreboardWidget.setAudioOn(audioOn)
                            scoreboardWidget.showHideAudio(!chooser)
                            // The audio layout is made visible only after the first settings load
                            // completes.
                            scoreboardWidget.audioLayout.visibility = View.VISIBLE
                        }
                )
            }

            scoreboardWidget.audioSpeedImageView = toolbarView.findViewById(R.id.scoreboardAudioSpeedImageView)
            scoreboardWidget.audioSpeedImageView.setOnClickListener { scoreboardWidget.onAudioSpeedClicked() }

            scoreboardWidget.audioImageView = toolbarView.findViewById(R.id.scoreboardAudioImageView)
            scoreboardWidget.audioImageView.setOnClickListener { scoreboardWidget.onAudioClicked() }

            scoreboardWidget.progressBar = toolbarView.findViewById(R.id.scoreboardProgressBar)
            // The max is scaled by 100 to match refreshProgress. For example, maxProgress 5 gives
            // a max of 500.
            scoreboardWidget.progressBar.max = scoreboardModel.maxProgress * 100
            // A session with one step or fewer hides the bar entirely.
            scoreboardWidget.progressBar.visibility = if (scoreboardModel.maxProgress > 1) View.VISIBLE else View.GONE

            // Each emitted step count animates the bar toward that step, times 100.
            scoreboardModel.progressLiveData.observe(lifecycleOwner) { progress ->
                scoreboardWidget.refreshProgress(progress)
            }

            return scoreboardWidget
        }
    }
}
