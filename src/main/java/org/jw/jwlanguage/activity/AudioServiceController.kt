/*
 * Gives any holder of a nullable AudioService playback calls that read the property at call time
 * and delegate to it. While no service is bound, each call does nothing or returns STOPPED, false
 * or true.
 */
package org.jw.jwlanguage.activity

import io.reactivex.rxjava3.schedulers.Schedulers

import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.service.audio.AudioFile
import org.jw.jwlanguage.service.audio.AudioFilePlaybackMetaData
import org.jw.jwlanguage.service.audio.AudioService
import org.jw.jwlanguage.service.audio.AudioServiceHandler
import org.jw.jwlanguage.service.audio.AudioServiceState
import org.jw.jwlanguage.util.AppUtils

interface AudioServiceController {

	var audioService: AudioService?

	fun getAudioServiceState(audioFile: AudioFile?, primaryAudioFile: Boolean): AudioServiceState {
		if (audioFile == null) {
			return AudioServiceState.STOPPED
		}
		// A null file and a null service both report STOPPED.
		return audioService?.getAudioServiceState(audioFile, primaryAudioFile) ?: AudioServiceState.STOPPED
	}

	fun isAudioServiceState(theAudioServiceState: AudioServiceState): Boolean {
		return audioService?.isAudioServiceState(theAudioServiceState) ?: false
	}

	fun pauseAudio() {
		audioService?.pause()
	}

	fun playOrStreamPhrase(audioFilePlaybackMetaData: AudioFilePlaybackMetaData) {
		if (!audioFilePlaybackMetaData.canPlayOrStreamAudio()) {
			return
		}

		// The access is recorded even when no service is bound, because the metrics task is
		// scheduled regardless.
		audioService?.playOrStream(audioFilePlaybackMetaData)

		// Record that the audio was accessed in the Metrics manager.
		Schedulers.io().scheduleDirect(object : Runnable {
			override fun run() {
				DataManagerFactory.metricsManager.elementAccessed(audioFilePlaybackMetaData.audioFile.elementId)
			}
		})
	}

	fun registerHandler(audioServiceHandler: AudioServiceHandler) {
		audioService?.registerHandler(audioServiceHandler)
	}

	fun resumeAudio() {
		audioService?.resume()
	}

	fun stopAudio(useBackgroundThread: Boolean = true) {
		// The service is captured here, so a background stop still reaches it if the property is
		// cleared before the task runs.
		audioService?.let { audioService ->
			if (useBackgroundThread) {
				Schedulers.io().scheduleDirect(object : Runnable {
					override fun run() {
						audioService.stop()
					}
				})
			} else {
				audioService.stop()
			}
		}
	}

	fun unregisterHandler(audioServiceHandler: AudioServiceHandler?) {
		audioService?.unregisterHandler(audioServiceHandler)
	}

	fun waitForAudioToFinish(maxWaitTimeSeconds: Int, checkIntervalSeconds: Int): Boolean {
		// This blocks the calling thread, and with no service it returns true. Example with max 5
		// and interval 2: it waits when the elapsed time is 0, 2 and 4 (4 <= 5), so it waits up to
		// 6 seconds before returning the last state.
		val audioService = audioService ?: return true

		var isStopped = audioService.isAudioServiceStateStopped()
		var waitTime = 0

		while (!isStopped && waitTime <= maxWaitTimeSeconds) {
			AppUtils.wait(1000 * checkIntervalSeconds)
			waitTime += checkIntervalSeconds
			isStopped = audioService.isAudioServiceStateStopped()
		}

		return isStopped
	}
}
