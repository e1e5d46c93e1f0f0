/*
 * Plays one video full screen. onCreate resolves the video from the intent, builds a
 * VideoViewModel through Koin, wires a media controller and listeners to the JWLVideoView, and
 * keeps the view model's wantsPlayback flag in step with the view's pause and start signals.
 * onPause pauses except across a configuration change while the app is interactive. onResume hides
 * the system bars and seeks to the saved position, and onDestroy completes both signals.
 */
package org.jw.jwlanguage.feature.video

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import app.core.ActivityCallbacks
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.core.net.toUri
import app.core.ForegroundTracker
import androidx.core.content.IntentCompat
import app.content.uninstall.BaseActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import support.enableEdgeToEdge
import app.video.VideoAcceptFilter
import app.video.VideoClickListener
import app.video.VideoCompletionListener
import app.video.VideoErrorListener
import app.video.VideoMediaController
import app.video.VideoPreparedListener
import app.video.VideoViewModel
import org.koin.java.KoinJavaComponent
import org.jw.jwlanguage.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class VideoActivity : BaseActivity() {
	lateinit var viewModel: VideoViewModel
	lateinit var videoView: JWLVideoView

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// A blank path counts as missing, so it yields null rather than an empty URI.
		val filePath = intent.getStringExtra(PARAM_VIDEO_PATH)
			?.takeUnless { it.isBlank() }?.toUri()
		// From API 33 the URI is read through IntentCompat's typed lookup rather than the untyped
		// PARAM_VIDEO_URI extra.
		val fileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			IntentCompat.getParcelableExtra(intent, PARAM_VIDEO_URI, Uri::class.java)
		else
			intent.getParcelableExtra<Uri>(PARAM_VIDEO_URI)
		// The URI extra wins when both are present. The path is only a fallback, and with neither
		// extra, or only a blank path, the !! throws.
		val videoUri = fileUri ?: filePath!!
		val analyticsVideoId = intent.getStringExtra(PARAM_ANALYTICS_VIDEO_ID).orEmpty()
		viewModel = getViewModel<VideoViewModel> { parametersOf(videoUri, analyticsVideoId) }
		setContentView(R.layout.activity_videoplayer)
		enableEdgeToEdge(this, R.id.videoplayer_window, false, 30)
		videoView = findViewById<JWLVideoView>(R.id.videoplayer_videoview)!!
		val controller = VideoMediaController(this, true)
		controller.setMediaPlayer(videoView)
		controller.setAnchorView(videoView)
		videoView.setMediaController(controller)
		videoView.setOnErrorListener(VideoErrorListener())
		videoView.setOnPreparedListener(VideoPreparedListener(this))
		videoView.setOnCompletionListener(VideoCompletionListener(0, this))
		findViewById<ImageButton>(R.id.videoplayer_fullscreen_button)!!.setOnClickListener(VideoClickListener(0, this))

		// Pause and start events of the video view, merged and delivered on the main thread
		val hideControls = videoView.pauseSignal.hide().map(VideoAcceptFilter.ACCEPT_ALL)
		val showControls = videoView.startSignal.hide().map(VideoAcceptFilter.REJECT_ALL)
		// A pause gives true: wantsPlayback is the flag VideoPreparedListener reads as paused.
		val observer = Observable.merge(hideControls, showControls).distinctUntilChanged()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { viewModel.wantsPlayback = it as Boolean }
		// Because of distinctUntilChanged, two pauses in a row set wantsPlayback only once. The
		// subscription's disposable is kept in onDestroyCleanup from BaseActivity.
		onDestroyCleanup.add(observer)

		// The URI is set last, after the controller, listeners and signal subscription are in
		// place, so none of them misses events caused by loading.
		videoView.setVideoURI(viewModel.videoUri)
	}

	override fun onDestroy() {
		// Completing both subjects ends the merged stream, so no later pause or start reaches the
		// view model.
		videoView.pauseSignal.onComplete()
		videoView.startSignal.onComplete()
		super.onDestroy()
	}

	override fun onPause() {
		super.onPause()
		val changingConfigurations = isChangingConfigurations
		val appInteractive = (KoinJavaComponent.get(ActivityCallbacks::class.java) as ForegroundTracker).isAppInteractive()
		// Playback goes on only during a configuration change while the app is interactive, such
		// as a rotation in the foreground. Any other pause stops the view, and through pauseSignal
		// that sets wantsPlayback to true.
		if (!changingConfigurations || !appInteractive) {
			videoView.pause()
		}
	}

	override fun onResume() {
		super.onResume()
		// API 30+ hides bars through the insets controller; older versions use the system UI visibility
		// flags.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
		else window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
			View.SYSTEM_UI_FLAG_FULLSCREEN or
			View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
			View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
			View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
			View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
		// Each resume, including the first, seeks to the position kept in the view model.
		videoView.seekTo(viewModel.savedPosition)
	}

	/**
	 * Intent extra keys: callers supply VideoUri or VideoPath, and may add AnalyticsVideoId.
	 */
	companion object {
		const val PARAM_VIDEO_PATH = "VideoPath"
		const val PARAM_VIDEO_URI = "VideoUri"
		const val PARAM_ANALYTICS_VIDEO_ID = "AnalyticsVideoId"
	}
}
