/*
 * Holds the key selectors that SearchResult ordering compares in turn. compareValuesBy moves on to
 * the next key only when all earlier keys compare equal, so the result type decides first and
 * extra2 decides last. Each selector returns its property unchanged, and a null property sorts
 * before any non-null one.
 */
package app.search;

import kotlin.jvm.functions.Function1;

/**
 * The twelve sort keys SearchResult.compareTo passes to compareValuesBy, in order: the first
 * twelve properties of SearchResult as it declares them (result type first, extra2 last).
 */
public final class TaskCallback {
    public static final Function1<SearchResult, Comparable<?>> FIRST_SORT_KEY = r -> r.resultType;
    /**
     * maxPossibleResults is compared second, before the language code.
     */
    public static final Function1<SearchResult, Comparable<?>> SECOND_SORT_KEY = r -> r.maxPossibleResults;
    public static final Function1<SearchResult, Comparable<?>> THIRD_SORT_KEY = r -> r.languageCode;
    public static final Function1<SearchResult, Comparable<?>> FOURTH_SORT_KEY = r -> r.entityType;
    public static final Function1<SearchResult, Comparable<?>> FIFTH_SORT_KEY = r -> r.entityId;
    public static final Function1<SearchResult, Comparable<?>> SIXTH_SORT_KEY = r -> r.textContent;
    public static final Function1<SearchResult, Comparable<?>> SEVENTH_SORT_KEY = r -> r.romanized;
    public static final Function1<SearchResult, Comparable<?>> EIGHTH_SORT_KEY = r -> r.snippet;
    public static final Function1<SearchResult, Comparable<?>> NINTH_SORT_KEY = r -> r.query;
    public static final Function1<SearchResult, Comparable<?>> TENTH_SORT_KEY = r -> r.visible;
    public static final Function1<SearchResult, Comparable<?>> ELEVENTH_SORT_KEY = r -> r.extra1;
    public static final Function1<SearchResult, Comparable<?>> TWELFTH_SORT_KEY = r -> r.extra2;

    /**
     * Never instantiated; callers use only the static selectors.
     */
    private TaskCallback() {
    }
}
