/*
 * Base for single-value queues whose int state lives in the inherited AtomicInteger; offer always
 * throws, so values can only be taken out.
 */
package app.rx.internal;

import app.rx.fuseable.QueueDisposable;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AtomicIntQueue extends AtomicInteger implements QueueDisposable {
    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
