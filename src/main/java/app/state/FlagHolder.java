/*
 * Holds bit flags in a shared atomic integer so that threads can test and add flags without locks.
 */
package app.state;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class FlagHolder implements StateCallback {
    public final AtomicInteger flags = new AtomicInteger(0);

    public final boolean hasFlag(int flag) {
        return (this.flags.get() & flag) != 0;
    }

    public final void setFlag(int flag) {
        int oldValue;
        do {
            oldValue = this.flags.get();
            // Any shared bit counts as already set, so the method returns without writing.
            if ((flag & oldValue) != 0) {
                return;
            }
        } while (!this.flags.compareAndSet(oldValue, oldValue | flag));
    }
}
