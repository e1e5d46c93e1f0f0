/*
 * Binds a one-argument action to a fixed Heading so it can run as a zero-argument callback. invoke
 * passes the stored heading to action and returns unit, and both switch branches do the same.
 */
package app.parcelable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.search.Heading;

public final class DispatchAction extends Lambda implements Function0 {
    public final int switchIndex;
    public final Function1 action;
    public final Heading argument;

    /**
     * Arity 0 matches Function0. action must be non-null, or invoke throws NullPointerException.
     */
    public DispatchAction(Function1 action, Heading argument, int switchIndex) {
        super(0);
        this.switchIndex = switchIndex;
        this.action = action;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch(this.switchIndex) {
            case 0:
                this.action.invoke(this.argument);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.argument);
                return Unit.INSTANCE;
        }
    }
}
