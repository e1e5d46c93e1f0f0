/*
 * Accumulates elapsed milliseconds into duration, with startTime 0 meaning the timer is not
 * running. pause folds running time into duration, and getDurationSeconds pauses first, then
 * reports whole seconds. It parcels as two longs, startTime then duration, so the ParcelCreator
 * must read them back in that order.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import app.analytics2.ParcelCreator;

public final class PageViewTimer implements Parcelable {
    public static final Parcelable.Creator<PageViewTimer> CREATOR = new ParcelCreator(1);
    public long startTime;
    public long duration;

    public PageViewTimer() {
        this(0, 0L);
    }

    public PageViewTimer(long startTime, long duration) {
        this.startTime = startTime;
        this.duration = duration;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PageViewTimer)) return false;
        PageViewTimer o = (PageViewTimer) other;
        if (startTime != o.startTime) return false;
        return duration == o.duration;
    }

    public int hashCode() {
        int result = Long.hashCode(startTime);
        result = result * 31 + Long.hashCode(duration);
        return result;
    }

    public String toString() {
        return "PageViewTimer(startTime=" + startTime + ", duration=" + duration + ")";
    }

    public final void pause() {
        // Example: startTime 5000, now 8500 adds 3500 to duration. Resetting startTime to 0 makes
        // a second pause add nothing.
        if (startTime > 0L) {
            long now = System.currentTimeMillis();
            duration += now - startTime;
        }
        startTime = 0L;
    }

    public final long getDurationSeconds() {
        // Pausing here means reading the duration also stops the timer.
        pause();
        long ms = duration;
        // Example: 2999 ms gives 2, and anything under 1000 ms gives 0.
        if (ms >= 1000L) {
            return ms / 1000L;
        }
        return 0L;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeLong(startTime);
        out.writeLong(duration);
    }
}
