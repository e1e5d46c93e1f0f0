package org.jw.jwlanguage.feature.video

import U6.b_2
import V6.d_2
import a7.a_2
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.core.net.toUri
import app.actions.ViewStateSource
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
import app.rx.internal.e_2
import f7.l_2
import f7.o_2
import org.jw.jwlanguage.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class VideoActivity : BaseActivity() {
	lateinit var viewModel: VideoViewModel
	lateinit var videoView: JWLVideoView

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// A blank path counts as absent.
		val filePath = intent.getStringExtra(PARAM_VIDEO_PATH)
			?.takeUnless { it.isBlank() }?.toUri()
		// From API 33 the URI is read through IntentCompat's typed lookup rather than the untyped
		// PARAM_VIDEO_URI extra.
		val fileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			IntentCompat.getParcelableExtra(intent, PARAM_VIDEO_URI, Uri::class.java)
		else
			intent.getParcelableExtra<Uri>(PARAM_VIDEO_URI)
		// A URI wins over a path. If neither is supplied, this throws.
		val videoUri = fileUri ?: filePath!!
		// A missing analytics id becomes an empty string.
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
		val hideControls = o_2(l_2(videoView.pauseSignal, 1), VideoAcceptFilter.ACCEPT_ALL, 1)
		val showControls = o_2(l_2(videoView.startSignal, 1), VideoAcceptFilter.REJECT_ALL, 1)
		val observer = e_2(ViewStateSource(23, this), a_2.e)
		l_2(d_2.a(hideControls, showControls), 0)
			.d(b_2.a())
			.f(observer)
		onDestroyCleanup.add(observer)

		// The URI is set last, so the error, prepared and completion listeners and the controller
		// are attached before loading starts.
		videoView.setVideoURI(viewModel.videoUri)
	}

	override fun onDestroy() {
		videoView.pauseSignal.onComplete()
		videoView.startSignal.onComplete()
		super.onDestroy()
	}

	override fun onPause() {
		super.onPause()
		val changingConfigurations = isChangingConfigurations
		val appInteractive = activityCallbacks.value.isAppInteractive()
		// Playback pauses unless this is a configuration change while the app stays interactive. A
		// rotation in the foreground therefore keeps playing.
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
		// Runs on every resume, including the first, seeking to viewModel.savedPosition.
		videoView.seekTo(viewModel.savedPosition)
	}

	companion object {
		const val PARAM_VIDEO_PATH = "VideoPath"
		const val PARAM_VIDEO_URI = "VideoUri"
		const val PARAM_ANALYTICS_VIDEO_ID = "AnalyticsVideoId"
	}
}
