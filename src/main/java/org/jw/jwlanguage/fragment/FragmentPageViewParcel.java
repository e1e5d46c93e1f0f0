/*
 * Measures how long a page is viewed, adding up time across pause and resume. It can be written to
 * and read back from a Parcel so the running total survives Android state saving. A startTime of 0
 * marks the clock as paused.
 */
package org.jw.jwlanguage.fragment;

import android.os.Parcel;
import android.os.Parcelable;

public class FragmentPageViewParcel implements Parcelable {

    /**
     * Required by the Parcelable contract to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<FragmentPageViewParcel> CREATOR = new Parcelable.Creator<FragmentPageViewParcel>() {
        public FragmentPageViewParcel createFromParcel(Parcel pc) {
            return new FragmentPageViewParcel(pc);
        }

        public FragmentPageViewParcel[] newArray(int size) {
            return new FragmentPageViewParcel[size];
        }
    };
    private long startTime;
    private long duration;

    public static FragmentPageViewParcel newInstance(long now) {
        FragmentPageViewParcel fragmentPageViewParcel = new FragmentPageViewParcel();
        fragmentPageViewParcel.setStartTime(now);
        fragmentPageViewParcel.setDuration(0);
        return fragmentPageViewParcel;
    }

    public FragmentPageViewParcel() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other would swap the values.
     */
    public FragmentPageViewParcel(Parcel pc) {
        startTime = pc.readLong();
        duration = pc.readLong();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel pc, int flags) {
        pc.writeLong(startTime);
        pc.writeLong(duration);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Adds the time since startTime to duration, then stops the clock; e.g. startTime 1000, now
     * 1500 and duration 200 give duration 700, and a second pause adds nothing.
     */
    public void pause() {
        if (startTime > 0) {
            duration += System.currentTimeMillis() - startTime;
        }
        startTime = 0;
    }

    /**
     * Restarts the clock from now without touching duration.
     */
    public void resume() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Folds any running time into duration, then returns the total.
     */
    public long stop() {
        pause();
        return duration;
    }

}
