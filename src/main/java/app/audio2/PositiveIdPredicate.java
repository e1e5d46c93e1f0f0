/*
 * RxJava filter that passes only SortedSection values with id above 0, dropping an id-0
 * placeholder.
 */
package app.audio2;

import app.deck.SortedSection;

public final class PositiveIdPredicate implements io.reactivex.rxjava3.functions.Predicate {
    public static final PositiveIdPredicate INSTANCE = new PositiveIdPredicate();

    @Override
    public final boolean test(Object obj) {
        SortedSection zentaBex = (SortedSection) obj;
        return zentaBex.id > 0;
    }
}
