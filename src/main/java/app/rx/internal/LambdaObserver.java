package app.rx.internal;

import app.callbacks.Consumer;
import app.hooks.OnSubscribeConsumer;
import app.rx.core.Observer;
import app.rx.defaults.Functions;
import app.rx.disposables.Disposable;
import app.rx.exceptions.CompositeException;
import app.rx.functions.Action;
import app.rx.helpers.DisposableHelper;
import app.support.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The reference holds the upstream Disposable, or DISPOSED after a terminal event or dispose.
 */
public final class LambdaObserver extends AtomicReference implements Observer, Disposable {

    public final Action onNextAction;
    public final Action onErrorAction;

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final void onSubscribe(Disposable disposableS) {
        if (DisposableHelper.replace(this, disposableS)) {
            try {
                onSubscribeAction.getClass();
            } catch (Throwable e) {
                com.bumptech.glide.d_2.k0(e);
                // When the subscribe callback fails, the new upstream is cancelled and the failure
                // is reported through onError.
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
            // Marked disposed before the callback runs, so signals arriving during or after it are
            // dropped.
            lazySet(DisposableHelper.DISPOSED);
            try {
                onCompleteAction.getClass();
            } catch (Throwable t) {
                com.bumptech.glide.d_2.k0(t);
                RxJavaPlugins.onError(t);
            }
        }
    }

    public LambdaObserver(Action onNext, Action onError) {
        Consumer c = Functions.EMPTY_CONSUMER;
        OnSubscribeConsumer d = Functions.EMPTY_ONSUBSCRIBE;
        onNextAction = onNext;
        onErrorAction = onError;
        // The complete and subscribe callbacks default to the shared empty functions.
        onCompleteAction = c;
        onSubscribeAction = d;
    }

    @Override
    public final void onNext(Object obj) {
        if (!isDisposed()) {
            try {
                onNextAction.accept(obj);
            } catch (Throwable e) {
                com.bumptech.glide.d_2.k0(e);
                ((Disposable) get()).dispose();
                onError(e);
            }
        }
    }

    @Override
    public final void onError(Throwable obj) {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onErrorAction.accept(obj);
            } catch (Throwable t) {
                com.bumptech.glide.d_2.k0(t);
                // If the error callback throws, its exception and the original error are reported
                // together in one CompositeException.
                RxJavaPlugins.onError(new CompositeException(obj, t));
            }
        } else {
            // Errors that arrive after termination go to the global hook.
            RxJavaPlugins.onError(obj);
        }
    }

    public final Consumer onCompleteAction;
    public final OnSubscribeConsumer onSubscribeAction;
}
