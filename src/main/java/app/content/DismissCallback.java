/*
 * Zero-argument callback that passes false to the host's onDismiss handler. Both kinds make
 * exactly the same call, so kind does not change the result.
 */
package app.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissCallback extends Lambda implements Function0 {
    public final DismissHost host;
    public final int kind;

    public DismissCallback(DismissHost host, int kind) {
        // The arity of 0 matches Function0.
        super(0);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // host.onDismiss is cast to Function1 on each call, so a handler of another type fails
            // with ClassCastException only when the dismiss happens.
            case 0:
                ((Function1) host.onDismiss).invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
            {
                ((Function1) host.onDismiss).invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
