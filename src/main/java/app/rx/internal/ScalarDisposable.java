/*
 * Queue holding at most one value, with its state in the int inherited from AtomicIntQueue; poll
 * hands the value out once and then reports empty.
 */
package app.rx.internal;

import app.rx.core.Observer;

// State values: 4 disposed, 8 fused, 16 holding a value, 32 consumed or cleared.
public final class ScalarDisposable extends AtomicIntQueue {
    public final Observer downstream;
    public Object value;

    public ScalarDisposable(Observer observer) {
        this.downstream = observer;
    }

    @Override
    public final void dispose() {
        set(4);
        this.value = null;
    }

    @Override
    public final void clear() {
        lazySet(32);
        this.value = null;
    }

    public final boolean isCancelled() {
        return get() == 4;
    }

    @Override
    public final boolean isEmpty() {
        // Only state 16 counts as holding a value, so a disposed, fused or consumed instance is
        // empty.
        return get() != 16;
    }

    @Override
    public final Object poll() {
        Object objP;
        if (get() != 16) {
            return null;
        }
        objP = this.value;
        this.value = null;
        lazySet(32);
        return objP;
    }

    @Override
    public final int requestFusion(int i) {
        // Ignores the requested mode and always answers 2.
        lazySet(8);
        return 2;
    }
}
