package app.events;

import android.os.Bundle;

/**
 * Receives one analytics event logged on the client: its origin, its name and its parameters.
 */
public interface TaskCallback {
    void onClientEvent(String origin, String name, Bundle params);
}
