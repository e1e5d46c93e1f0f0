/*
 * Forwards completion callbacks to the owning loading action and queues logged events as dispatch
 * tasks on its executor.
 */
package app.events;

import android.os.Bundle;
import android.text.TextUtils;

import dispatch.EventDispatchTask;

import java.io.IOException;
import java.util.Map;

public final class EventLogger implements TaskCallback, SyncAction {

	public ObserveLoadingAction owner;

	@Override
	public void onComplete(
		String statusString,
		int httpStatusCode,
		IOException ioException,
		byte[] bytes,
		Map headers) {
		owner.onComplete(statusString, httpStatusCode, ioException, bytes, headers);
	}

	@Override
	public void onEvent(
		String appId, String name, Bundle params) {
		// An event with an empty app id is never dispatched: it is dropped with a warning, or with
		// no warning when the owner has no host.
		if (TextUtils.isEmpty(appId)) {
			AppMeasurementHost h = owner.host;
			if (h != null) {
				ContentDocument logger = h.logger;
				AppMeasurementHost.checkInitialized(logger);
				logger.errorLog
					.warn(name, "AppId not known when logging event");
				return;
			}
		} else {
			// Dispatch goes through EventDispatchTask with mode 8 on the owner's executor.
			owner
				.getTaskExecutor()
				.execute(new EventDispatchTask(this, appId, name, params, 8));
		}
	}

}
