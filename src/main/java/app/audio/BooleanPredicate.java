/*
 * RxJava predicate that passes each Boolean through unchanged, so a filter keeps only true values;
 * a null or non-Boolean value throws instead.
 */
package app.audio;

import io.reactivex.rxjava3.functions.Predicate;

public final class BooleanPredicate implements Predicate {
    public static final BooleanPredicate INSTANCE = new BooleanPredicate();

    @Override
    public final boolean test(Object value) {
        return ((Boolean) value).booleanValue();
    }
}
