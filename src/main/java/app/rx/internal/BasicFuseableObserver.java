/*
 * Sits between an upstream source and a downstream Observer. It forwards at most one terminal
 * event and passes queue operations and fusion requests to the upstream when the upstream is also
 * a QueueDisposable. onSubscribe must run first: it stores the upstream and queue that dispose,
 * clear, isEmpty and requestFusion rely on, then hands this object to the downstream.
 */
package app.rx.internal;

import app.rx.core.Observer;
import app.rx.disposables.Disposable;
import app.rx.fuseable.QueueDisposable;
import app.rx.fuseable.QueueFuseable;
import app.rx.helpers.DisposableHelper;
import app.support.RxJavaPlugins;

public abstract class BasicFuseableObserver implements Observer, QueueDisposable {
    public final Observer downstream;
    public int fusionResult;
    public boolean done;
    public QueueDisposable queue;
    public Disposable upstream;

    public BasicFuseableObserver(Observer downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void dispose() {
        this.upstream.dispose();
    }

    @Override
    public final void clear() {
        this.queue.clear();
    }

    @Override
    public final void onComplete() {
        // done guards both terminal events, so the downstream sees at most one of onComplete or
        // onError; a later error goes to RxJavaPlugins instead.
        if (this.done) {
            return;
        }
        this.done = true;
        this.downstream.onComplete();
    }

    @Override
    public final boolean isEmpty() {
        return this.queue.isEmpty();
    }

    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void onError(Throwable e) {
        if (this.done) {
            RxJavaPlugins.onError(e);
        } else {
            this.done = true;
            this.downstream.onError(e);
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            if (d instanceof QueueDisposable) {
                this.queue = (QueueDisposable) d;
            }
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public int requestFusion(int i) {
        int i2;
        QueueFuseable queueFuseable = this.queue;
        // Bit 4 in the requested mode, or an upstream without a queue, refuses fusion with 0;
        // otherwise the upstream's answer is returned, and a non-zero mode is stored in
        // fusionResult.
        if (queueFuseable == null || (i & 4) != 0) {
            i2 = 0;
        } else {
            i2 = queueFuseable.requestFusion(i);
            if (i2 != 0) {
                this.fusionResult = i2;
            }
        }
        return i2;
    }
}
