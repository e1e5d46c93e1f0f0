/*
 * Three-argument function that ignores its arguments and always returns null, shared through
 * INSTANCE.
 */
package app.selection;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class NullResultLambda extends Lambda implements Function3 {
    public static final NullResultLambda INSTANCE = new NullResultLambda(3);

    public NullResultLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        return null;
    }
}
