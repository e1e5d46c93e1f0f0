/*
 * Zero-argument callback that hands a stored query string to a one-argument function and returns
 * Unit; kind selects a branch of invoke, and both branches make the same call.
 */
package app.search2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ClearQueryAction extends Lambda implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final String query;

    public ClearQueryAction(int kind, String query, Function1 function1) {
        super(0);
        this.kind = kind;
        this.callback = function1;
        this.query = query;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // Any kind other than 0 reaches the default branch; the callback's own return value is
        // discarded.
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.query);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.query);
                return Unit.INSTANCE;
        }
    }
}
