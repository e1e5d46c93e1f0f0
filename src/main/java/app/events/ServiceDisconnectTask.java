/*
 * Runnable that reacts to a lost measurement service connection, with the kind code choosing the
 * reaction. Kind 0 drops a held service binding, logs the disconnect and schedules a reconnect.
 * Any other kind clears the binding and runs cleanup unconditionally.
 */
package app.events;

import android.content.ComponentName;

public final class ServiceDisconnectTask implements Runnable {

    public final int kind;
    public final ServiceConnectionHandler owner;

    public ServiceDisconnectTask(ServiceConnectionHandler owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            // The component name is built from the host's package name before the check, so the
            // log line can name the exact service that went away.
            case 0:
                MeasurementServiceConnection connection = this.owner.connection;
                ComponentName componentName = new ComponentName(((AppMeasurementHost) (this.owner.connection).host).packageName, "com.google.android.gms.measurement.AppMeasurementService");
                connection.assertConnected();
                // Only a connection that still holds a service is logged and rescheduled; if it is
                // already null, a repeated disconnect does nothing more.
                if (connection.service != null) {
                    connection.service = null;
                    connection.getDocument().logger.logValue(componentName, "Disconnected from device MeasurementService");
                    connection.assertConnected();
                    connection.scheduleReconnect();
                }

                break;

            // Unlike kind 0, this path clears the service even when it is already null and always
            // calls cleanup.
            default:
                MeasurementServiceConnection connection2 = this.owner.connection;
                connection2.service = null;

                connection2.cleanup();
                break;
        }

    }
}
