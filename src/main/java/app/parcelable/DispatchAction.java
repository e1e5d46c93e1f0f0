package app.parcelable;

import app.search.Heading;

/**
 * Zero-argument wrapper that calls action with the stored Heading. Both branches do the same, so
 * switchIndex does not change behaviour.
 */
public final class DispatchAction extends F7.n_2 implements E7.a_2 {
    public final int switchIndex;
    public final E7.k action;
    public final Heading argument;

    public DispatchAction(E7.k action, Heading argument, int switchIndex) {
        super(0);
        this.switchIndex = switchIndex;
        this.action = action;
        this.argument = argument;
    }

    @Override
    public final Object c() {
        switch(this.switchIndex) {
            case 0:
                this.action.a(this.argument);
                return r7.A_2.a;
            default:
                this.action.a(this.argument);
                return r7.A_2.a;
        }
    }
}
