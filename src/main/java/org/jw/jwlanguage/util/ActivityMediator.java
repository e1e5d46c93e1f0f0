/*
 * Process-wide registry that hands out the current MainActivity or SplashActivity without holding
 * either one strongly. Each kind has its own queue of weak references, so a registered activity
 * can still be garbage collected. Register adds an instance once, unregister removes it, and the
 * getters pick one that is still usable. Every public method is synchronized on the single
 * instance, so registering, unregistering and lookups never interleave.
 */
package org.jw.jwlanguage.util;

import java.lang.ref.WeakReference;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.activity.SplashActivity;

public class ActivityMediator {

	public static ActivityMediator getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * A reference whose activity has been collected stays in the queue and still counts toward
	 * size() until it is unregistered.
	 */
	private Queue<WeakReference<MainActivity>> mainActivityReferences = new ConcurrentLinkedQueue<WeakReference<MainActivity>>();
	private Queue<WeakReference<SplashActivity>> splashActivityReferences = new ConcurrentLinkedQueue<WeakReference<SplashActivity>>();

	private ActivityMediator() {}

	public synchronized void registerMainActivity(MainActivity activity) {
		if (activity == null) {
			return;
		}

		// Compares by identity, so registering the same instance twice keeps a single entry.
		for (WeakReference<MainActivity> activityReference : mainActivityReferences) {
			if (activityReference.get() == activity) {
				return;
			}
		}

		mainActivityReferences.add(new WeakReference<MainActivity>(activity));
	}

	public synchronized void registerSplashActivity(SplashActivity activity) {
		if (activity == null) {
			return;
		}

		for (WeakReference<SplashActivity> activityReference : splashActivityReferences) {
			if (activityReference.get() == activity) {
				return;
			}
		}

		splashActivityReferences.add(new WeakReference<SplashActivity>(activity));
	}

	public synchronized void unregisterMainActivity(MainActivity activity) {
		// The concurrent queue allows removal while iterating without a
		// ConcurrentModificationException. Passing null matches, and removes, every reference
		// whose activity has already been collected.
		for (WeakReference<MainActivity> activityReference : mainActivityReferences) {
			if (activityReference.get() == activity) {
				mainActivityReferences.remove(activityReference);
			}
		}
	}

	public synchronized void unregisterSplashActivity(SplashActivity activity) {
		for (WeakReference<SplashActivity> activityReference : splashActivityReferences) {
			if (activityReference.get() == activity) {
				splashActivityReferences.remove(activityReference);
			}
		}
	}

	public synchronized MainActivity getMainActivity() {
		if (mainActivityReferences.isEmpty()) {
			return null;
		}

		// With exactly one entry, its referent is returned without an isFinishing check, so the
		// caller may get a finishing activity or null.
		if (mainActivityReferences.size() == 1) {
			return mainActivityReferences.peek().get();
		}

		// several registered: return the first one that is still alive and not finishing
		for (WeakReference<MainActivity> activityReference : mainActivityReferences) {
			if (activityReference.get() != null && !activityReference.get().isFinishing()) {
				return activityReference.get();
			}
		}

		// Reached when every entry is collected or finishing.
		return null;
	}

	public synchronized SplashActivity getSplashActivity() {
		if (splashActivityReferences.isEmpty()) {
			return null;
		}

		if (splashActivityReferences.size() == 1) {
			return splashActivityReferences.peek().get();
		}

		// several registered: return the first one that is still alive and not finishing
		for (WeakReference<SplashActivity> activityReference : splashActivityReferences) {
			if (activityReference.get() != null && !activityReference.get().isFinishing()) {
				return activityReference.get();
			}
		}

		return null;
	}

	/**
	 * The holder class is initialized on the first getInstance call, and class initialization
	 * creates exactly one instance even when threads race.
	 */
	private static class SingletonHolder {
		public static final ActivityMediator INSTANCE = new ActivityMediator();
	}
}
