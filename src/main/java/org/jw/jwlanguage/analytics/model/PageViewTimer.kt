/*
 * Measures time spent on a page. startTime holds the wall-clock millis when the running stretch
 * began, or 0 while paused, and duration sums the finished stretches in milliseconds. restart
 * begins from zero, pause folds the running stretch into duration, resume opens a new stretch, and
 * stop pauses and reports whole seconds.
 */
package org.jw.jwlanguage.analytics.model

import android.os.Parcel
import android.os.Parcelable

data class PageViewTimer(
    var startTime: Long = 0,
    var duration: Long = 0) : Comparable<PageViewTimer>, Parcelable {

    override fun compareTo(other: PageViewTimer): Int {
        return compareValuesBy(
            this, other, PageViewTimer::startTime, PageViewTimer::duration)
    }

    fun restart() {
        startTime = System.currentTimeMillis()
        duration = 0
    }

    fun pause() {
        // The guard stops a second pause from adding the whole epoch time, which would be now
        // minus zero.
        if (startTime > 0) {
            duration += System.currentTimeMillis() - startTime
        }
        startTime = 0
    }

    fun resume() {
        startTime = System.currentTimeMillis()
    }

    fun stop(): Long {
        pause()
        // The result is truncated to whole seconds: 2500 ms gives 2, and 999 ms gives 0.
        return if (duration < 1000) {
            0
        }
        else
        {
            duration / 1000
        }
    }

    /**
     * Covers only the stretch since the last resume or restart, not the accumulated duration. It
     * returns 0 while paused.
     */
    fun getCurrentDuration(): Long {
        return if (startTime <= 0) {
            0
        }
        else
        {
            val dur = System.currentTimeMillis() - startTime
            return if (dur < 1000) {
                0
            } else {
                dur / 1000
            }
        }
    }

    /**
     * Fields are written in constructor order so that createFromParcel can read them back
     * positionally.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(startTime)
        parcel.writeLong(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageViewTimer> {
        override fun createFromParcel(parcel: Parcel): PageViewTimer {
            return PageViewTimer(
                parcel.readLong(),
                parcel.readLong())
        }

        override fun newArray(size: Int): Array<PageViewTimer?> {
            return arrayOfNulls(size)
        }
    }
}
