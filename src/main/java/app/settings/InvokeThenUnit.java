/*
 * Wraps one object behind a no-argument function. For index 1 it returns the stored object itself.
 * For 0 or any other index it casts the object to Function0, calls it for its side effect and
 * returns Unit.
 */
package app.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class InvokeThenUnit extends Lambda implements Function0 {
    public final int index;
    public final Object callable;

    public InvokeThenUnit(int index, Object callable) {
        super(0);
        this.index = index;
        this.callable = callable;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ((Function0) this.callable).invoke();
                return Unit.INSTANCE;
            case 1:
                // No cast happens on this branch, so callable may be any object, including null.
                return this.callable;
            default:
                ((Function0) this.callable).invoke();
                return Unit.INSTANCE;
        }
    }
}
