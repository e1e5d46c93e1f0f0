/*
 * Runnable that performs one of three deferred actions chosen by mode, with target and the three
 * Object slots read as different types in each mode. Mode 0 updates the current screen name and
 * screen on an EventService's loading action, checking first that it runs on the worker. Mode 1
 * passes time and the three values to a ClientBridge property setter. Any other mode turns a
 * bundle into screen_view params and logs a screen change through a ScreenTracker.
 */
package app.events;

import android.os.Bundle;

public final class DeferredTask implements Runnable {

	public final int mode;
	public final Object first;
	public final Object second;
	public final Object third;
	public final long time;
	public final Object target;

	public DeferredTask(Object target, Object first, Object second, Object third, long time, int mode) {
		this.mode = mode;
		this.first = first;
		this.second = second;
		this.third = third;
		this.time = time;
		this.target = target;
	}

	@Override
	public void run() {
		switch(mode) {
			case 0: {
				String s2 = (String)second;
				EventService service = (EventService)target;
				String s = (String)first;
				// With no first value only the name may change: it is set when no name is stored
				// yet or the stored one already matches, and the stored screen is cleared.
				if(s == null) {
					ObserveLoadingAction o = service.loadingAction;
					o.getTaskExecutor().assertOnWorker();
					String current_name = o.currentScreenName;
					if(current_name == null || current_name.equals(s2)) {
						o.currentScreenName = s2;
						o.currentScreen = null;
					}
				} else {
					String s1 = (String)third;
					// A first value builds a new ScreenEvent stamped with time, and both name and
					// screen are replaced whatever the previous name was.
					ScreenEvent screen = new ScreenEvent(time, s1, s);
					ObserveLoadingAction o = service.loadingAction;
					o.getTaskExecutor().assertOnWorker();
					String current_name = o.currentScreenName;
					if(current_name != null)
						current_name.equals(s2);
					o.currentScreenName = s2;
					o.currentScreen = screen;
				}
				break;
			}
			case 1: {
				Object intent = third;
				((ClientBridge)target).setProperty(time, intent, (String)first, (String)second);
				break;
			}
			default: {
				Bundle info = (Bundle)first;
				// Screen name and class are removed from the caller's own bundle before it is
				// turned into screen_view params.
				info.remove("screen_name");
				info.remove("screen_class");
				ScreenTracker tracker = (ScreenTracker)target;
				Bundle params = tracker.getEventObserver().buildScreenParams("screen_view", info, null, false);
				tracker.logScreenChange((ScreenEvent)second, (ScreenEvent)third, time, true, params);
			}
		}
	}

}
