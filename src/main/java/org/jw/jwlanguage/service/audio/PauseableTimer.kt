/*
 * Countdown timer made pausable by replacing it with a fresh timer for the remaining time; onTick
 * keeps duration current and forwards ticks and finish to the optional listener.
 */
package org.jw.jwlanguage.service.audio

import android.os.CountDownTimer

class PauseableTimer(var duration: Long, private val countdownInterval: Long = 0, private val listener: TimerListener? = null) : CountDownTimer(duration, countdownInterval) {

    /**
     * Returns an unstarted copy, so the caller must start it to resume; a 5000 ms timer last
     * ticked at 3000 gives a 3000 ms copy.
     */
    fun pause(): PauseableTimer {
        val timer = PauseableTimer(duration, countdownInterval, listener)
        cancel()
        return timer
    }

    override fun onTick(millisUntilFinished: Long) {
        duration = millisUntilFinished
        listener?.onTick(millisUntilFinished)
    }

    override fun onFinish() {
        listener?.onFinish()
    }

    interface TimerListener {

        fun onTick(remainingDuration: Long)

        fun onFinish()
    }
}
