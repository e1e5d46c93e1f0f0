/*
 * Wraps a single-argument Kotlin function for registration with LiveData, forwarding every
 * onChanged value to it. The index is stored, but every method gives the same result for every
 * index, as each switch arm does the same thing. Equality and hashing go through the wrapped
 * function, so two adapters around the same function are equal and hash alike whatever their
 * indices.
 */
package app.ui;

import androidx.lifecycle.Observer;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Lambda;

/**
 * Adapter that lets a Kotlin function act as an androidx.lifecycle.Observer.
 */
public final class ObserverFunctionAdapter implements Observer, FunctionAdapter {
    /**
     * Kept only for the switches below; no branch reads it to change behaviour.
     */
    public final int index;
    /**
     * Typed as Lambda, so the constructor's cast requires the passed Function1 to be a Lambda
     * subclass; any other implementation throws ClassCastException at construction.
     */
    public final Lambda function;

    /**
     * Every arm stores the same cast function; indices 1 to 13 and the default, including 0,
     * behave alike.
     */
    public ObserverFunctionAdapter(int index, Function1 function1) {
        // Set before the switch so it is assigned on every path.
        this.index = index;
        switch (index) {
            // Index 0 has no arm here and is handled by the default, which stores the function the
            // same way.
            case 1:
                this.function = (Lambda) function1;
                break;
            case 2:
                this.function = (Lambda) function1;
                break;
            case 3:
                this.function = (Lambda) function1;
                break;
            case 4:
                this.function = (Lambda) function1;
                break;
            case 5:
                this.function = (Lambda) function1;
                break;
            case 6:
                this.function = (Lambda) function1;
                break;
            case 7:
                this.function = (Lambda) function1;
                break;
            case 8:
                this.function = (Lambda) function1;
                break;
            case 9:
                this.function = (Lambda) function1;
                break;
            case 10:
                this.function = (Lambda) function1;
                break;
            case 11:
                this.function = (Lambda) function1;
                break;
            case 12:
                this.function = (Lambda) function1;
                break;
            case 13:
                this.function = (Lambda) function1;
                break;
            // The default catches 0 and any value below 1 or above 13.
            default:
                this.function = (Lambda) function1;
                break;
        }
    }

    /**
     * Reports the wrapped function as the delegate; equals on other adapters reads this to
     * compare.
     */
    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function getFunctionDelegate() {
        switch (this.index) {
            // All arms return the same field, so the delegate never depends on the index.
            case 0:
                return this.function;
            case 1:
                return this.function;
            case 2:
                return this.function;
            case 3:
                return this.function;
            case 4:
                return this.function;
            case 5:
                return this.function;
            case 6:
                return this.function;
            case 7:
                return this.function;
            case 8:
                return this.function;
            case 9:
                return this.function;
            case 10:
                return this.function;
            case 11:
                return this.function;
            case 12:
                return this.function;
            // The default covers 13 and every index outside 0 to 12.
            default:
                return this.function;
        }
    }

    /**
     * Called by LiveData with each new value; the value, possibly null, goes to the function
     * unchanged and the function's return is discarded.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.index) {
            // Index 0 has its own arm here, unlike in the constructor, but the call is the same.
            case 0:
                ((Function1) this.function).invoke(obj);
                break;
            case 1:
                ((Function1) this.function).invoke(obj);
                break;
            case 2:
                ((Function1) this.function).invoke(obj);
                break;
            case 3:
                ((Function1) this.function).invoke(obj);
                break;
            case 4:
                ((Function1) this.function).invoke(obj);
                break;
            case 5:
                ((Function1) this.function).invoke(obj);
                break;
            case 6:
                ((Function1) this.function).invoke(obj);
                break;
            case 7:
                ((Function1) this.function).invoke(obj);
                break;
            case 8:
                ((Function1) this.function).invoke(obj);
                break;
            case 9:
                ((Function1) this.function).invoke(obj);
                break;
            case 10:
                ((Function1) this.function).invoke(obj);
                break;
            case 11:
                ((Function1) this.function).invoke(obj);
                break;
            case 12:
                ((Function1) this.function).invoke(obj);
                break;
            // The default handles 13 and any other index; the value is still forwarded as-is.
            default:
                ((Function1) this.function).invoke(obj);
                break;
        }
    }

    /**
     * Accepts only objects that are both Observer and FunctionAdapter, so null and plain Observers
     * compare false.
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        switch (this.index) {
            case 0:
                // Both interfaces are required because the comparison needs getFunctionDelegate,
                // which only FunctionAdapter offers.
                if (!((obj instanceof Observer) && (obj instanceof FunctionAdapter))) {
                    return false;
                }
                // Compares by delegate, not identity: a new adapter wrapping the same function
                // equals an earlier one, so collections that find observers by equals treat them
                // as one entry.
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 1:
                if (!((obj instanceof Observer) && (obj instanceof FunctionAdapter))) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 2:
                if (!((obj instanceof Observer) && (obj instanceof FunctionAdapter))) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 3:
                if (!((obj instanceof Observer) && (obj instanceof FunctionAdapter))) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 4:
                if (!((obj instanceof Observer) && (obj instanceof FunctionAdapter))) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 5:
                if (!((obj instanceof Observer) && (obj instanceof FunctionAdapter))) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 6:
                if (!((obj instanceof Observer) && (obj instanceof FunctionAdapter))) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 7:
                if (!((obj instanceof Observer) && (obj instanceof FunctionAdapter))) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 8:
                if (!((obj instanceof Observer) && (obj instanceof FunctionAdapter))) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 9:
                if (!((obj instanceof Observer) && (obj instanceof FunctionAdapter))) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 10:
                if (!((obj instanceof Observer) && (obj instanceof FunctionAdapter))) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 11:
                if (!((obj instanceof Observer) && (obj instanceof FunctionAdapter))) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 12:
                if (!((obj instanceof Observer) && (obj instanceof FunctionAdapter))) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            // The default branch repeats the same delegate comparison, so equality is independent
            // of the index.
            default:
                if (!((obj instanceof Observer) && (obj instanceof FunctionAdapter))) {
                    return false;
                }
                return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    /**
     * Uses the function's hash so it agrees with equals, which also compares only the function.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        switch (this.index) {
            case 0:
                return this.function.hashCode();
            case 1:
                return this.function.hashCode();
            case 2:
                return this.function.hashCode();
            case 3:
                return this.function.hashCode();
            case 4:
                return this.function.hashCode();
            case 5:
                return this.function.hashCode();
            case 6:
                return this.function.hashCode();
            case 7:
                return this.function.hashCode();
            case 8:
                return this.function.hashCode();
            case 9:
                return this.function.hashCode();
            case 10:
                return this.function.hashCode();
            case 11:
                return this.function.hashCode();
            case 12:
                return this.function.hashCode();
            // The default also returns the function's hash, so adapters equal under equals always
            // share a hash.
            default:
                return this.function.hashCode();
        }
    }
}
