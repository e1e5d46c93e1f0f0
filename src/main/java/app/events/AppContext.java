/*
 * Exposes the Android Context, two clocks, a task executor and a logger to the components that
 * share them.
 */
package app.events;

import android.content.Context;

import time.Clock;
import util.DefaultClock;

public interface AppContext {

	Context getContext();

	DefaultClock getDefaultClock();

	Clock getClock();

	MeasurementClient getTaskExecutor();

	ContentDocument getLogger();

}
