/*
 * Countdown timer that can be paused. Pausing cancels this timer and returns a new, unstarted
 * timer set to the last known remaining time, with the listeners moved onto it. Each tick updates
 * the remaining time and forwards it to every listener; finishing notifies every listener. A
 * caller resumes by calling start on the returned timer and should keep only that one.
 */
package org.jw.jwlanguage.util;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

public class PauseableTimer extends CountDownTimer {
    /**
     * Starts at the total duration and changes only on ticks, so a pause before the first tick
     * resumes with the full duration.
     */
    private long remainingDuration = 0;
    private long interval = 0;
    private List<TimerListener> listeners = new ArrayList<TimerListener>();

    public PauseableTimer(long totalDuration, long interval, TimerListener listener) {
        super(totalDuration, interval);

        this.remainingDuration = totalDuration;
        this.interval = interval;
        // A null listener is ignored by addListener, so the two-argument constructor starts with
        // no listeners.
        this.addListener(listener);
    }

    public PauseableTimer(long totalDuration, long interval) {
        this(totalDuration, interval, null);
    }

    /**
     * @return the remainingDuration
     */
    public long getRemainingDuration() {
        return this.remainingDuration;
    }

    public long getInterval() {
        return this.interval;
    }

    /**
     * @return the listeners
     */
    protected List<TimerListener> getListeners() {
        return this.listeners;
    }

    /**
     * @param listeners the listeners to set
     */
    protected void setListeners(List<TimerListener> listeners) {
        this.listeners = listeners;
    }

    public PauseableTimer pause() {
        PauseableTimer newTimer = new PauseableTimer(getRemainingDuration(), getInterval());
        // Cancelling stops further ticks or finish calls from this timer.
        cancel();

        // Listeners are copied onto the new timer, then cleared here, so none receive events from
        // both timers.
        newTimer.setListeners(new ArrayList<TimerListener>(getListeners()));
        getListeners().clear();

        return newTimer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Records the time left before notifying, so listeners and a later pause see the same
        // value.
        remainingDuration = millisUntilFinished;
        notifyListenersOnTick();
    }

    @Override
    public void onFinish() {
        notifyListenersOnFinish();
    }

    public synchronized void addListener(TimerListener listener) {
        // Duplicates and nulls are skipped, so each listener is called at most once per event.
        if(listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(TimerListener listener) {
        if(listener != null) {
            listeners.remove(listener);
        }
    }

    protected synchronized void notifyListenersOnTick() {
        for(TimerListener listener : listeners) {
            if(listener != null) {
                listener.onTick(remainingDuration);
            }
        }
    }

    protected synchronized void notifyListenersOnFinish() {
        for(TimerListener listener : listeners) {
            if(listener != null) {
                listener.onFinish();
            }
        }
    }

    public interface TimerListener {
        void onTick(long millisUntilFinished);
        void onFinish();
    }
}
