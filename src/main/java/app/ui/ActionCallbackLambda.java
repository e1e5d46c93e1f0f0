/*
 * Wraps a no-argument callback in a Kotlin lambda whose result depends on a variant fixed at
 * construction. Variants 0 and 5, and any value other than 0 to 5, run the callback only when it
 * is non-null and return Unit. Variant 1 returns the callback's own result, with a Failure
 * unwrapped to its exception. Variants 2 to 4 run the callback and return Boolean.TRUE.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Result.Failure;

public final class ActionCallbackLambda extends Lambda implements Function0 {
    public final int variant;
    public final Function0 callback;

    public ActionCallbackLambda(Function0 function0, int variant) {
        super(0);
        this.variant = variant;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        Function0 currentCallback = this.callback;
        switch (variant) {
            case 0:
                if (currentCallback != null) {
                    currentCallback.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                // Variant 1 calls the callback without a null check, as variants 2 to 4 do, so a
                // null callback throws a NullPointerException here.
                Object result = currentCallback.invoke();
                // A Failure result is not passed on as is: its exception field is returned
                // instead, so the caller receives the Throwable itself.
                if (result instanceof Failure) {
                    return ((Failure) result).exception;
                }
                return result;
            case 2:
                currentCallback.invoke();
                return Boolean.TRUE;
            case 3:
                currentCallback.invoke();
                return Boolean.TRUE;
            case 4:
                currentCallback.invoke();
                return Boolean.TRUE;
            case 5:
                if (currentCallback != null) {
                    currentCallback.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (currentCallback != null) {
                    currentCallback.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
