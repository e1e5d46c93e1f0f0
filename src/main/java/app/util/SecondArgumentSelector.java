/*
 * A two-argument function object that ignores its first argument and returns the second unchanged;
 * the shared SECOND_ARGUMENT_SELECTOR is built with arity 2, which matches invoke.
 */
package app.util;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SecondArgumentSelector extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final SecondArgumentSelector SECOND_ARGUMENT_SELECTOR = new SecondArgumentSelector(2);

    public SecondArgumentSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return second;
    }
}
