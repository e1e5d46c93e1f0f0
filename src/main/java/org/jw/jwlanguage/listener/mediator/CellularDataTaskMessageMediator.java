/*
 * Holds at most one CellularDataTaskListener, in a WeakReference, and notifies it once when
 * cellular data is permitted. Registering replaces any earlier listener. onCellularDataPermitted
 * calls the held listener and then unregisters it, so a later signal reaches nothing until a new
 * listener registers.
 */
package org.jw.jwlanguage.listener.mediator;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.jw.jwlanguage.listener.CellularDataTaskListener;

class CellularDataTaskMessageMediator implements MessageMediator<CellularDataTaskListener>, CellularDataTaskListener {
    /**
     * This field is the only registration slot; it is null until the first registerListener call.
     */
    private Reference<CellularDataTaskListener> cellularDataTaskCallbackReference;

    static CellularDataTaskMessageMediator getInstance(){
        return CellularDataTaskMessageMediator.SingletonHolder.INSTANCE;
    }

    private CellularDataTaskMessageMediator() {  }

	@Override
	public void registerListener(CellularDataTaskListener listener){
        // Clears the old reference before it is replaced, so the earlier listener can no longer be
        // reached through it.
        if (cellularDataTaskCallbackReference != null) {
            cellularDataTaskCallbackReference.clear();
        }
        cellularDataTaskCallbackReference = new WeakReference<>(listener);
	}

	@Override
	public void unregisterListener(CellularDataTaskListener listener) {
        // The argument is not compared; whatever listener is currently held is cleared.
        if (cellularDataTaskCallbackReference != null) {
            cellularDataTaskCallbackReference.clear();
        }
	}

    @Override
    public void onCellularDataPermitted() {
        if (cellularDataTaskCallbackReference != null) {
            CellularDataTaskListener callback = cellularDataTaskCallbackReference.get();
            if (callback != null) {
                callback.onCellularDataPermitted();
                // Unregistering right after the callback makes the notification one-shot.
                unregisterListener(callback);
            }
        }
    }

    @Override
    public CellularDataTaskMessageMediator forwardMessage() {
        return this;
    }

    private static class SingletonHolder {
        public static final CellularDataTaskMessageMediator INSTANCE =
                new CellularDataTaskMessageMediator();
    }
}
