package app.deck;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashSet;

/**
 * Factory representation that creates empty LinkedHashSet instances
 */
public final class LinkedHashSetFactory extends Lambda implements Function0 {

    /**
     * Factory that creates empty LinkedHashSet instances
     */
    public static final LinkedHashSetFactory EMPTY_FIRST = new LinkedHashSetFactory(0, 0);

    /**
     * Another factory that creates empty LinkedHashSet instances
     */
    public static final LinkedHashSetFactory EMPTY_SECOND = new LinkedHashSetFactory(0, 1);

    /**
     * Both variants produce a fresh empty set. variant only makes the two shared instances
     * distinct objects.
     */
    public final int variant;

    /**
     * Creates a factory with the given arity and variant
     */
    public LinkedHashSetFactory(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    /**
     * Creates and returns a new empty LinkedHashSet
     *
     * @return A new empty LinkedHashSet instance
     */
    @Override
    public Object invoke() {
        // A new set is returned on every call, so no two callers share one.
        switch(this.variant) {
            case 0:
                return new LinkedHashSet<>();
            default:
                return new LinkedHashSet<>();
        }
    }

}
