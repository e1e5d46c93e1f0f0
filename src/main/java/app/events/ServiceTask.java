/*
 * Runnable that does one of two things for an AppMeasurementDynamiteService and a callback, chosen
 * by mode.
 */
package app.events;

import binding.BoolHashCombiner;
import com.google.android.gms.internal.measurement.Y_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import upload.UploadTask;

public final class ServiceTask implements Runnable {

	public final AppMeasurementDynamiteService service;
	public final Y_2 callback;
	public final int mode;

	public ServiceTask(
		AppMeasurementDynamiteService service,
		Y_2 callback,
		int mode) {
		this.mode = mode;
		this.callback = callback;
		this.service = service;
	}

	@Override
	public void run() {
		switch (this.mode) {
			case 0: {
				// Mode 0 gets the service connection for the host, creates a flags action with
				// false and runs an UploadTask of mode 11 that carries the callback.
				MeasurementServiceConnection
					serviceConnection =
					BoolHashCombiner.getServiceConnection(this.service.b);
				ObserveFlagsAction databaseService = serviceConnection.createFlagsAction(false);
				serviceConnection.runTask(
					new UploadTask(
						serviceConnection,
						databaseService,
						this.callback,
						11
					));
				break;
			}
			default: {
				AppMeasurementDynamiteService appMeasurementService = service;
				EventObserver observeAction = appMeasurementService.b.eventObserver;
				// The event observer must be present before the callback is registered.
				AppMeasurementHost.checkPresent(observeAction);
				AppMeasurementHost host = appMeasurementService.b;
				// A null dataCollectionEnabled counts as false, so the callback is registered with
				// false unless the flag is explicitly true.
				boolean dataCollectionDefaultEnabled =
					host.dataCollectionEnabled
						!= null
						&& host.dataCollectionEnabled.booleanValue();
				observeAction.register(this.callback, dataCollectionDefaultEnabled);
			}
		}
	}
}
