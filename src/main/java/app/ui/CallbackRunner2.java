/*
 * Wraps a one-argument callback and an item as a no-argument callback: run passes the stored item
 * to the stored callback and returns core.Done.VALUE. The constructor stores kind and run switches
 * on it again, but each branch of both switches does the same work.
 */
package app.ui;

/** Runs the captured one-argument callback with the captured item. */
public final class CallbackRunner2 extends kotlin.jvm.internal.Lambda implements callbacks.Callback0 {
    public final int kind;
    public final kotlin.jvm.internal.Lambda callback;
    public final model.ModelItem argument;
    /**
     * super(0) gives the lambda an arity of zero, which matches the no-argument run it exposes.
     */
    public CallbackRunner2(callbacks.Callback1 callback, model.ModelItem argument, int kind) {
        super(0);
        this.kind = kind;
        switch (kind) {
            case 1 :
                // callback must be an kotlin.jvm.internal.Lambda instance, or the cast throws.
                this.callback = (kotlin.jvm.internal.Lambda) callback;
                this.argument = argument;
                return;
            default :
                this.callback = (kotlin.jvm.internal.Lambda) callback;
                this.argument = argument;
                return;
        }
    }

    @Override
    public final Object run() {
        switch (this.kind) {
            case 0 :
                ((callbacks.Callback1) this.callback).invoke(this.argument);
                return core.Done.VALUE;
            default :
                ((callbacks.Callback1) this.callback).invoke(this.argument);
                return core.Done.VALUE;
        }
    }
}
