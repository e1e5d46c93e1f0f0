package app.events;

import android.os.SystemClock;

/**
 * Holds a name together with the elapsed realtime at which it was created
 */
public final class TimedName {

	public final String name;

	public final long startTime;

	public TimedName(ObserveLoadingAction loadingAction, String name) {
		this.name = name;
		// getClass only forces a null check on the clock.
		loadingAction.getDefaultClock().getClass();
		// Elapsed realtime counts since boot and ignores wall-clock changes.
		startTime = SystemClock.elapsedRealtime();
	}

}
