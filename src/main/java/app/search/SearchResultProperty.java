package app.search;

/**
 * Provides access to SearchResult properties by type.
 */
public final class SearchResultProperty extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /** Provides access to the 'visible' property */
    public static final SearchResultProperty VISIBLE = new SearchResultProperty(1, 0);
    /** Provides access to the 'extra1' property */
    public static final SearchResultProperty EXTRA1 = new SearchResultProperty(1, 1);
    /** Provides access to the 'extra2' property */
    public static final SearchResultProperty EXTRA2 = new SearchResultProperty(1, 2);
    /** Provides access to the 'resultType' property */
    public static final SearchResultProperty RESULT_TYPE = new SearchResultProperty(1, 3);
    /** Provides access to the 'maxPossibleResults' property */
    public static final SearchResultProperty MAX_POSSIBLE_RESULTS = new SearchResultProperty(1, 4);
    /** Provides access to the 'languageCode' property */
    public static final SearchResultProperty LANGUAGE_CODE = new SearchResultProperty(1, 5);
    /** Provides access to the 'entityType' property */
    public static final SearchResultProperty ENTITY_TYPE = new SearchResultProperty(1, 6);
    /** Provides access to the 'entityId' property */
    public static final SearchResultProperty ENTITY_ID = new SearchResultProperty(1, 7);
    /** Provides access to the 'textContent' property */
    public static final SearchResultProperty TEXT_CONTENT = new SearchResultProperty(1, 8);
    /** Provides access to the 'romanized' property */
    public static final SearchResultProperty ROMANIZED = new SearchResultProperty(1, 9);
    /** Provides access to the 'snippet' property */
    public static final SearchResultProperty SNIPPET = new SearchResultProperty(1, 10);
    /** Provides access to the 'query' property */
    public static final SearchResultProperty QUERY = new SearchResultProperty(1, 11);

    /** Selects which property is read. */
    public final int ordinal;

    /**
     * Creates a new SearchResultProperty.
     *
     * @param arity Number of arguments of the function
     * @param ordinal Selects which property is read
     */
    public SearchResultProperty(int arity, int ordinal) {
        // Every constant here passes 1, because each reads a single SearchResult.
        super(arity);
        this.ordinal = ordinal;
    }

    /**
     * Gets the value of the property.
     *
     * @param item SearchResult to get the property value from
     * @return Property value
     */
    @Override
    public final Object invoke(Object item) {
        // Ordinals do not follow SearchResult's constructor order. Cases 0 to 10 are explicit, and
        // every other ordinal falls to the default and reads query. A new constant must therefore
        // get its own case, or it will silently return query.
        switch (this.ordinal) {
            case 0: {
                // Each case casts item to SearchResult, so any other type fails with a
                // ClassCastException before the field is read.
                SearchResult searchResult = (SearchResult) item;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResult, "it");
                return searchResult.visible;
            }
            case 1: {
                SearchResult searchResult = (SearchResult) item;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResult, "it");
                return searchResult.extra1;
            }
            case 2: {
                SearchResult searchResult = (SearchResult) item;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResult, "it");
                return searchResult.extra2;
            }
            case 3: {
                SearchResult searchResult = (SearchResult) item;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResult, "it");
                return searchResult.resultType;
            }
            case 4: {
                SearchResult searchResult = (SearchResult) item;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResult, "it");
                return searchResult.maxPossibleResults;
            }
            case 5: {
                SearchResult searchResult = (SearchResult) item;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResult, "it");
                return searchResult.languageCode;
            }
            case 6: {
                SearchResult searchResult = (SearchResult) item;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResult, "it");
                return searchResult.entityType;
            }
            case 7: {
                SearchResult searchResult = (SearchResult) item;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResult, "it");
                return searchResult.entityId;
            }
            case 8: {
                SearchResult searchResult = (SearchResult) item;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResult, "it");
                return searchResult.textContent;
            }
            case 9: {
                SearchResult searchResult = (SearchResult) item;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResult, "it");
                return searchResult.romanized;
            }
            case 10: {
                SearchResult searchResult = (SearchResult) item;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResult, "it");
                return searchResult.snippet;
            }
            default: {
                SearchResult searchResult = (SearchResult) item;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResult, "it");
                return searchResult.query;
            }
        }
    }
}
