/*
 * Keeps an activity bound to the audio and text-to-speech services while it is visible, and
 * exposes the bound AudioService through AudioServiceController. onStart starts each service once
 * per process and binds it. The ServiceConnection callbacks then fill or clear the service
 * references. onPause stops playback, and onStop stops audio and speech and then unbinds.
 */
package org.jw.jwlanguage.activity

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder

import androidx.core.content.ContextCompat

import org.jw.jwlanguage.service.audio.AudioService
import org.jw.jwlanguage.service.tts.TextToSpeechService

import timber.log.Timber

abstract class AbstractAudioServiceActivity : AbstractActivity(), AudioServiceController {

	/**
	 * Set only by the connection callback, so it is null between onStart and connection;
	 * controller calls do nothing until then.
	 */
	override var audioService: AudioService? = null

	/**
	 * True as soon as bindService registers the binding, before the callback arrives, so a
	 * repeated onStart does not bind twice.
	 */
	private var audioServiceBound = false

	private val audioServiceConnection: ServiceConnection = object : ServiceConnection {

		override fun onServiceConnected(name: ComponentName, service: IBinder) {
			val binder = service as? AudioService.AudioServiceBinder
			binder?.let {
				audioService = it.service
				// The service reference is set only when the binder has the expected type; the bound
				// flag already reflects the registered binding.
				audioServiceBound = true
			}
		}

		// Clearing both lets the next onStart bind again.
		override fun onServiceDisconnected(name: ComponentName) {
			audioServiceBound = false
			audioService = null
		}
	}

	private var textToSpeechServiceBound = false

	private val textToSpeechServiceConnection: ServiceConnection = object : ServiceConnection {
		override fun onServiceConnected(name: ComponentName, service: IBinder) {
			val binder = service as? TextToSpeechService.TextToSpeechServiceBinder
			binder?.let {
				textToSpeechService = it.getService()
				textToSpeechServiceBound = true
			}
		}

		override fun onServiceDisconnected(name: ComponentName) {
			textToSpeechServiceBound = false
			textToSpeechService = null
		}
	}

	var textToSpeechService: TextToSpeechService? = null

	override fun onStart() {
		super.onStart()
		bindAudioService()
		bindTextToSpeechService()
	}

	override fun onPause() {
		// Runs on every pause with the default background-thread stop.
		stopAudio()
		super.onPause()
	}

	override fun onStop() {
		unbindAudioService()
		unbindTextToSpeechService()
		super.onStop()
	}

	private fun bindAudioService() {
		if (!audioServiceBound) {
			// The started flags live in the companion object and are shared by every instance in
			// the process: the first activity starts the service, and later ones only bind.
			if (audioServiceStarted.not()) {
				ContextCompat.startForegroundService(this, AudioService.createIntent(this))
				audioServiceStarted = true
				Timber.d("Started AudioService")
			}

			val bindIntent = AudioService.createIntent(this)
			// BIND_AUTO_CREATE creates the service if needed, and BIND_ADJUST_WITH_ACTIVITY ties
			// the service's priority to this activity; the result is true only if the binding was
			// registered.
			audioServiceBound = bindService(bindIntent, audioServiceConnection, Context.BIND_ADJUST_WITH_ACTIVITY or Context.BIND_AUTO_CREATE)
		}
	}

	private fun unbindAudioService() {
		stopAudio()

		if (audioServiceBound) {
			try {
				unbindService(audioServiceConnection)
			} catch (e: Exception) {
				Timber.e(e)
			}

			audioServiceBound = false
		}
	}

	private fun bindTextToSpeechService() {
		if (!textToSpeechServiceBound) {
			if (textToSpeechServiceStarted.not()) {
				ContextCompat.startForegroundService(this, TextToSpeechService.createIntent(this))
				textToSpeechServiceStarted = true
				Timber.d("Started TextToSpeechService")
			}

			val bindIntent = TextToSpeechService.createIntent(this)
			textToSpeechServiceBound = bindService(bindIntent, textToSpeechServiceConnection, Context.BIND_ADJUST_WITH_ACTIVITY or Context.BIND_AUTO_CREATE)
		}
	}

	private fun unbindTextToSpeechService() {
		// Speech is stopped before unbinding, while the reference is still set.
		textToSpeechService?.stopSpeaking()

		if (textToSpeechServiceBound) {
			try {
				unbindService(textToSpeechServiceConnection)
			} catch (e: Exception) {
				Timber.e(e)
			}

			textToSpeechServiceBound = false
		}
	}

	companion object {
		private var audioServiceStarted = false
		private var textToSpeechServiceStarted = false
	}
}
