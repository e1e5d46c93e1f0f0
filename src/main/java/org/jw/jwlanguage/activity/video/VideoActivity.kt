/*
 * Plays one local video file full screen with a media controller, and closes when playback ends or
 * the exit button is tapped. createIntent checks the card and passes the file path and analytics
 * id as extras, which onCreate reads to build the view model. Playback position and paused state
 * are kept in the view model. onPause saves them, while onResume and the prepared listener apply
 * them. A played event is sent ten seconds after playback starts from position zero.
 */
package org.jw.jwlanguage.activity.video

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.widget.ImageButton
import android.widget.MediaController
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.jw.jwlanguage.JWLViewModelProvider
import org.jw.jwlanguage.R
import org.jw.jwlanguage.activity.AbstractActivity
import org.jw.jwlanguage.data.model.publication.VideoCard
import org.jw.jwlanguage.util.FileSystemUtil

@SuppressLint("CheckResult")
class VideoActivity : AbstractActivity() {
    companion object {
        private const val VideoPath = "VideoPath"
        private const val AnalyticsVideoId = "AnalyticsVideoId"

        fun createIntent(
            packageContext: Context,
            videoCard: VideoCard
        ): Intent {
            val selectedFile = videoCard.selectedFile
            // Fails fast with IllegalArgumentException so the activity is never started without a
            // playable file.
            if (!videoCard.isSelectedVideoFileReadyToPlay() || selectedFile == null) {
                throw IllegalArgumentException("Selected video file is not yet installed or not on the file system")
            }

            val destination = FileSystemUtil.getProdDestination(selectedFile)
            return Intent(packageContext, VideoActivity::class.java).apply {
                putExtra(VideoPath, destination)
                putExtra(AnalyticsVideoId, videoCard.videoLanguage.videoId)
            }
        }
    }

    private lateinit var viewModel: VideoActivityViewModel
    internal lateinit var videoView: JWLVideoView
    private lateinit var videoExitButton: ImageButton


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the extra is missing, so this activity must be launched with an intent from
        // createIntent.
        val videoPath = intent.getStringExtra(VideoPath)!!
        val uri = Uri.parse(videoPath)
        val analyticVideoId = intent.getStringExtra(AnalyticsVideoId) ?: ""

        viewModel = JWLViewModelProvider.of(this, arrayOf(uri, analyticVideoId))
            .get(VideoActivityViewModel::class.java)


        setContentView(R.layout.video_activity)


        videoView = findViewById(R.id.videoView)

        videoView.setMediaController(object : MediaController(this, true) {
            init {
                setMediaPlayer(videoView)
                setAnchorView(videoView)
            }
        })


        videoView.setOnErrorListener { _, _, _ ->
            // Not handled here; VideoView falls back to its default error handling
            false
        }

        // Keeps the saved paused state: a video that was paused before recreation stays paused
        // once prepared. Otherwise it starts playback and may schedule the analytics event.
        videoView.setOnPreparedListener {
            if (viewModel.videoIsPaused) {
                videoView.pause()
            } else {
                recordAnalyticsEvent()
                // Starts the MediaPlayer directly rather than through videoView.start(), so no
                // started event reaches the paused-state stream from here.
                it.start()
            }
        }

        videoView.setOnCompletionListener {
            // Posts finish() to the main thread rather than calling it inside the listener.
            AndroidSchedulers.mainThread().scheduleDirect {
                finish()
            }
        }

        videoView.setVideoURI(viewModel.videoUri)


        videoExitButton = findViewById(R.id.videoExitButton)
        videoExitButton.setOnClickListener { finish() }
    }

    /**
     * Hides the status and navigation bars, using the insets controller on Android R and later and
     * the older visibility flags below that.
     */
    private fun startLeanBackMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.hide(WindowInsets.Type.systemBars())
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
        }
    }

    override fun onResume() {
        super.onResume()

        startLeanBackMode()

        // Restores the saved position in milliseconds. Before the video is prepared, VideoView
        // stores the seek and applies it once preparation ends.
        videoView.seekTo(viewModel.videoPosition)

        // Pause maps to true and start to false. distinctUntilChanged drops repeated states, so
        // only real transitions update videoIsPaused.
        disposeOnPause(
            videoView.onVideoPaused()
                .map { true }
                .mergeWith(videoView.onVideoStarted()
                    .map { false })
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.videoIsPaused = it
                }
        )
    }

    override fun onPause() {
        super.onPause()

        // Playback is not paused during a configuration change, so the saved paused state stays as
        // it was.
        if (!isChangingConfigurations) {
            videoView.pause()
        }

        viewModel.videoPosition = videoView.currentPosition
    }

    override fun onDestroy() {
        videoView.onViewDestroy()

        super.onDestroy()
    }


    private fun recordAnalyticsEvent() {
        // Position 0 means playback is not resuming mid-video. The event is emitted ten seconds
        // after subscription on the io scheduler, and the disposable is handed to
        // disposeOnDestroy.
        if (viewModel.videoPosition < 1) { // Only record events on the first play-through
            disposeOnDestroy(
                Observable.just(viewModel.analyticsVideoId)
                    .delaySubscription(10, TimeUnit.SECONDS, Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe { videoId ->
                        analyticsService.record(
                            analyticsService.createEventForVideoPlayed(videoId)
                        )
                    })
        }
    }
}
