/*
 * Posts a DelayedRunnable built around this task to a main-looper handler that every instance
 * shares. schedule cancels any pending post, records the wall-clock time and posts after the given
 * delay; cancel resets that time to 0 and removes the post.
 */
package app.events;

import android.os.Handler;

import com.google.android.gms.internal.measurement.U_2;

import common.Preconditions;
import task.DelayedRunnable;

public abstract class DelayedTask {

	public static volatile U_2 mainHandler;
	public final AppContext context;
	public final DelayedRunnable runnable;
	/**
	 * Set when a post is attempted, even if the post then fails; reset to 0 by cancel.
	 */
	public volatile long lastRunTime;

	public DelayedTask(AppContext ac) {
		Preconditions.checkNotNull(ac);
		this.context = ac;
		this.runnable = new DelayedRunnable(25, this, ac, false);
	}

	public abstract void onRun();

	public final void cancel() {
		this.lastRunTime = 0;
		getHandler().removeCallbacks(this.runnable);
	}

	public final void schedule(long deltaTime) {
		cancel();
		// A negative delay leaves the task cancelled and posts nothing.
		if(deltaTime >= 0) {
			this.context.getDefaultClock().getClass();
			this.lastRunTime = System.currentTimeMillis();
			if(!getHandler().postDelayed(this.runnable, deltaTime))
				this.context.getLogger().errorLog.warn(deltaTime, "Failed to schedule delayed post. time");
		}
	}

	public final Handler getHandler() {
		if(mainHandler != null)
			return mainHandler;
		// Double-checked locking on the volatile static field creates the handler once for all
		// instances.
		synchronized(DelayedTask.class) {
			if(mainHandler == null)
				mainHandler = new U_2(this.context.getContext().getMainLooper());
			return mainHandler;
		}
	}

}
