/*
 * Adapts a Kotlin lambda to an androidx.lifecycle Observer: each onChanged value is passed
 * straight to the wrapped lambda, with kind choosing which of six function types it is cast to. It
 * also implements FunctionAdapter, and equality and hashing follow the wrapped lambda rather than
 * the wrapper. Two wrappers of the same kind built around one lambda therefore compare equal and
 * hash alike. The wrapper holds no other state, and kind and function never change after
 * construction.
 */
package app.content;

import androidx.lifecycle.Observer;
import kotlin.Function;
import app.parcelable.LaunchNavigationHandler;
import app.pictures.ScreenNavigationCallback;
import app.playback.DispatchLambda;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.FunctionAdapter;
import app.ui.ActivityNavigator;

public final class ObserverWrapper implements Observer, FunctionAdapter {
    // Selects which wrapped function type this observer delegates to.
    public final int kind;
    /**
     * Stored as a generic Lambda. The constructor does not check that its real type matches kind,
     * so a mismatch only surfaces as a ClassCastException when a cast in one of the switches runs.
     */
    public final Lambda function;

    public ObserverWrapper(Lambda lambda, int i) {
        this.kind = i;
        this.function = lambda;
    }

    /**
     * Returns the wrapped function itself as the source, so each of the six types has to be a
     * kotlin.Function for these returns to compile.
     */
    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function getFunctionDelegate() {
        // Kinds 1 and 3 return the function as a plain Function. The default branch covers kind 5
        // and any value outside 0 to 4.
        switch (this.kind) {
            case 0:
                return (ActivityNavigator) this.function;
            case 1:
                return (Function) this.function;
            case 2:
                return (LaunchNavigationHandler) this.function;
            case 3:
                return (Function) this.function;
            case 4:
                return (DispatchLambda) this.function;
            default:
                return (ScreenNavigationCallback) this.function;
        }
    }

    /**
     * Forwards the new value as received, null included, to the wrapped lambda and discards its
     * result. Kinds 1 and 3 call it through Function1, the others through their own type.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ((ActivityNavigator) this.function).invoke(obj);
                return;
            case 1:
                ((kotlin.jvm.functions.Function1) this.function).invoke(obj);
                return;
            case 2:
                ((LaunchNavigationHandler) this.function).invoke(obj);
                return;
            case 3:
                ((kotlin.jvm.functions.Function1) this.function).invoke(obj);
                return;
            case 4:
                ((DispatchLambda) this.function).invoke(obj);
                return;
            default:
                ((ScreenNavigationCallback) this.function).invoke(obj);
                return;
        }
    }

    /**
     * Equality ignores kind. It compares the wrapped function with whatever the other object
     * reports as its source. Any object that is both an Observer and a FunctionAdapter can match,
     * not only another wrapper.
     */
    @Override
    public final boolean equals(Object obj) {
        // Kind only picks the cast; the comparison itself is the same in every branch, so the
        // result depends only on whether the other object's source equals this wrapped function. A
        // null argument, or one that is not both an Observer and a FunctionAdapter, gives false.
        boolean areEqual = false;
        switch (this.kind) {
            case 0:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    if (((ActivityNavigator) this.function).equals(((FunctionAdapter) obj).getFunctionDelegate())) {
                        areEqual = true;
                    }
                    return areEqual;
                }
                return false;
            case 1:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    if (this.function.equals(((FunctionAdapter) obj).getFunctionDelegate())) {
                        areEqual = true;
                    }
                    return areEqual;
                }
                return false;
            case 2:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    if (((LaunchNavigationHandler) this.function).equals(((FunctionAdapter) obj).getFunctionDelegate())) {
                        areEqual = true;
                    }
                    return areEqual;
                }
                return false;
            case 3:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    if (this.function.equals(((FunctionAdapter) obj).getFunctionDelegate())) {
                        areEqual = true;
                    }
                    return areEqual;
                }
                return false;
            case 4:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    if (((DispatchLambda) this.function).equals(((FunctionAdapter) obj).getFunctionDelegate())) {
                        areEqual = true;
                    }
                    return areEqual;
                }
                return false;
            default:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    if (((ScreenNavigationCallback) this.function).equals(((FunctionAdapter) obj).getFunctionDelegate())) {
                        areEqual = true;
                    }
                    return areEqual;
                }
                return false;
        }
    }

    /**
     * Returns the wrapped function's own hash. An equal wrapper, whose source equals the same
     * function, yields the same value, so the equals and hashCode contract holds.
     */
    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return ((ActivityNavigator) this.function).hashCode();
            case 1:
                return this.function.hashCode();
            case 2:
                return ((LaunchNavigationHandler) this.function).hashCode();
            case 3:
                return this.function.hashCode();
            case 4:
                return ((DispatchLambda) this.function).hashCode();
            default:
                return ((ScreenNavigationCallback) this.function).hashCode();
        }
    }
}
