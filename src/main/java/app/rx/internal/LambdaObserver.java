/*
 * Subscribes to an Observable with an onNext consumer and an onError consumer, storing the
 * upstream Disposable in the AtomicReference it extends. DisposableHelper.DISPOSED in that
 * reference marks the end of the stream: onError and onComplete set it before anything else, so
 * later events are dropped or, for errors, sent to RxJavaPlugins.
 */
package app.rx.internal;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class LambdaObserver extends AtomicReference implements Observer, Disposable {

    public final Consumer onNextAction;
    public final Consumer onErrorAction;

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final void onSubscribe(Disposable disposableS) {
        // replace refuses the new upstream, and disposes it, when this observer has already been
        // disposed.
        if (DisposableHelper.replace(this, disposableS)) {
            try {
                onSubscribeAction.getClass();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                disposableS.dispose();
                onError(e);
            }
        }
    }

    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onComplete() {
        if (!isDisposed()) {
            // Setting DISPOSED first means a second onComplete or a late onNext is ignored.
            lazySet(DisposableHelper.DISPOSED);
            try {
                onCompleteAction.getClass();
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                RxJavaPlugins.onError(t);
            }
        }
    }

    /**
     * The completion and subscription hooks default to the library's no-op action and no-op
     * consumer.
     */
    public LambdaObserver(Consumer onNext, Consumer onError) {
        Action c = Functions.EMPTY_ACTION;
        Consumer d = Functions.emptyConsumer();
        onNextAction = onNext;
        onErrorAction = onError;
        onCompleteAction = c;
        onSubscribeAction = d;
    }

    @Override
    public final void onNext(Object obj) {
        if (!isDisposed()) {
            try {
                // A throwing consumer cancels the upstream and then turns into onError, which
                // marks this observer disposed.
                onNextAction.accept(obj);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                ((Disposable) get()).dispose();
                onError(e);
            }
        }
    }

    @Override
    public final void onError(Throwable obj) {
        if (!isDisposed()) {
            // Marks disposed before the consumer runs, so a re-entrant error goes to
            // RxJavaPlugins; a failing consumer reports both errors in one CompositeException.
            lazySet(DisposableHelper.DISPOSED);
            try {
                onErrorAction.accept(obj);
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                RxJavaPlugins.onError(new CompositeException(obj, t));
            }
        } else {
            RxJavaPlugins.onError(obj);
        }
    }

    public final Action onCompleteAction;
    public final Consumer onSubscribeAction;
}
