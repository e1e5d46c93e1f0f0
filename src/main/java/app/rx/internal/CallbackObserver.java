/*
 * Adapts RxJava callbacks to a Consumer pair or a plain Observer, and each method branches on the
 * kind fixed by the constructor used. For kind 0 the AtomicReference this class extends holds the
 * upstream Disposable; kind 1 keeps the upstream in the separate reference in handler and uses
 * this one only as its own disposed marker.
 */
package app.rx.internal;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

// kind 0: hands a single value to an action and errors to a consumer;
// kind 1: forwards to an observer and keeps the upstream in the handler reference.
public final class CallbackObserver extends AtomicReference implements SingleObserver, Disposable, Observer {

    public final Object downstream;
    public final Object handler;

    public final int kind;

    /**
     * Kind 0 constructor: the consumer receives success values, and errors go to
     * Functions.ON_ERROR_MISSING.
     */
    public CallbackObserver(Consumer onComplete) {
        this.kind = 0;
        Consumer c = Functions.ON_ERROR_MISSING;
        this.downstream = onComplete;
        this.handler = c;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0:
                DisposableHelper.dispose(this);
                return;
            default:
                // Kind 1 disposes the stored upstream first, then marks itself disposed so that
                // isDisposed reports true.
                DisposableHelper.dispose(((AtomicReference) handler));
                DisposableHelper.dispose(this);
        }
    }

    /**
     * onComplete and onNext cast downstream to Observer, so they apply only to kind 1.
     */
    @Override
    public void onComplete() {
        ((Observer) downstream).onComplete();
    }

    @Override
    public final void onSubscribe(Disposable d) {
        switch (kind) {
            case 0:
                DisposableHelper.replace(this, d);
                return;
            default:
                DisposableHelper.replace(((AtomicReference) handler), d);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Marks the reference disposed before the consumer runs, which drops the upstream
        // reference; an exception from the consumer is rethrown if fatal and otherwise reported to
        // RxJavaPlugins.
        lazySet(DisposableHelper.DISPOSED);
        try {
            ((Consumer) downstream).accept(obj);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onNext(Object obj) {
        ((Observer) downstream).onNext(obj);
    }

    @Override
    public final void onError(Throwable obj) {
        switch (kind) {
            case 0:
                lazySet(DisposableHelper.DISPOSED);
                try {
                    ((Consumer) handler).accept(obj);
                } catch (Throwable t) {
                    Exceptions.throwIfFatal(t);
                    RxJavaPlugins.onError(new CompositeException(obj, t));
                }
                return;
            default:
                ((Observer) downstream).onError(obj);
        }
    }

    @Override
    public final boolean isDisposed() {
        // Both kinds mark this reference DISPOSED when they are disposed.
        return DisposableHelper.isDisposed((Disposable) get());
    }

    /**
     * Kind 1 constructor: the fresh AtomicReference in handler will hold the upstream that
     * onSubscribe sets.
     */
    public CallbackObserver(Observer observer) {
        this.kind = 1;
        this.downstream = observer;
        this.handler = new AtomicReference<>();
    }
}
