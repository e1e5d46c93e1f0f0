package app.audio;

import app.reactive.Consumer2;

/**
 * Accepts only a Boolean. True passes, and any other type fails the cast.
 */
public final class BooleanPredicate implements Consumer2 {
    public static final BooleanPredicate INSTANCE = new BooleanPredicate();

    @Override
    public final boolean test(Object value) {
        return ((Boolean) value).booleanValue();
    }
}
