/*
 * Holders of a StateRecord expose and replace it; the default three-record merge returns null.
 */
package app.state;

import androidx.compose.runtime.snapshots.StateRecord;

public interface StateCallback {
    StateRecord currentState();

    default StateRecord merge(StateRecord previous, StateRecord current, StateRecord applied) {
        return null;
    }

    void setState(StateRecord stateRecord);
}
