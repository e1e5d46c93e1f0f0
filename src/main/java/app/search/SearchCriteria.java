/*
 * Holds a fixed set of search options: the raw query, an exact-match switch and seven include
 * flags. Four derived values are built on demand by CriteriaValue lambdas wrapped in kotlin Lazy,
 * so each is computed at most once per instance: language codes, the trimmed query, the wildcard
 * query and the minimum-length check. equals, hashCode and toString cover only the nine
 * constructor values. Two criteria with the same options therefore compare equal whatever their
 * lazies hold.
 */
package app.search;

public final class SearchCriteria {
    public static final SearchCriteriaCompanion Companion = new SearchCriteriaCompanion();

    public final String query;

    public final boolean exactMatch;

    public final boolean includePrimaryLanguage;

    public final boolean includeTargetLanguage;

    public final boolean includeDocuments;

    public final boolean includePictures;

    public final boolean includePhrases;

    public final boolean includeScenes;

    public final boolean includeGrammar;

    public final kotlin.Lazy languageCodes;

    public final kotlin.Lazy trimmedQuery;

    public final kotlin.Lazy wildcardQuery;

    public final kotlin.Lazy hasMinimumLength;

    public SearchCriteria(String query, boolean exactMatch, boolean includePrimaryLanguage, boolean includeTargetLanguage, boolean includeDocuments, boolean includePictures, boolean includePhrases, boolean includeScenes, boolean includeGrammar) {
        // A null query fails here at once, before any lazy that trims or measures it is set up.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
        this.query = query;
        this.exactMatch = exactMatch;
        this.includePrimaryLanguage = includePrimaryLanguage;
        this.includeTargetLanguage = includeTargetLanguage;
        this.includeDocuments = includeDocuments;
        this.includePictures = includePictures;
        this.includePhrases = includePhrases;
        this.includeScenes = includeScenes;
        this.includeGrammar = includeGrammar;
        // The kind numbers must match the cases in CriteriaValue.invoke: 1 gives language codes, 2
        // the trimmed query, 3 the wildcard query and 0 the length check. Nothing runs yet; each
        // lambda fires on the first getValue call.
        this.languageCodes = kotlin.LazyKt.lazy(new CriteriaValue(this, 1));
        this.trimmedQuery = kotlin.LazyKt.lazy(new CriteriaValue(this, 2));
        this.wildcardQuery = kotlin.LazyKt.lazy(new CriteriaValue(this, 3));
        this.hasMinimumLength = kotlin.LazyKt.lazy(new CriteriaValue(this, 0));
    }

    /**
     * Copies this criteria with optional overrides chosen by mask bits: bit 1 for query, bit 2 for
     * exactMatch and bit 4 for includePrimaryLanguage. A set bit keeps the original's value and
     * ignores the argument. Example: mask 6 takes the new query but keeps both flags. The other
     * six flags are always copied, and the new instance gets fresh lazies.
     */
    public static SearchCriteria copy$default(SearchCriteria searchCriteria, String query, boolean exactMatch, boolean includePrimaryLanguage, int mask) {
        if ((mask & 1) != 0) {
            query = searchCriteria.query;
        }
        if ((mask & 2) != 0) {
            exactMatch = searchCriteria.exactMatch;
        }
        if ((mask & 4) != 0) {
            includePrimaryLanguage = searchCriteria.includePrimaryLanguage;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
        return new SearchCriteria(query, exactMatch, includePrimaryLanguage, searchCriteria.includeTargetLanguage, searchCriteria.includeDocuments, searchCriteria.includePictures, searchCriteria.includePhrases, searchCriteria.includeScenes, searchCriteria.includeGrammar);
    }

    public final String getWildcardQuery() {
        // Reads through the lazy, so the first call trims the query and decides whether to append
        // %.
        return (String) this.wildcardQuery.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchCriteria)) {
            return false;
        }
        SearchCriteria searchCriteria = (SearchCriteria) obj;
        // Only the constructor values are compared; the lazies are derived from them and would
        // agree anyway.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.query, searchCriteria.query)) {
            return false;
        }
        if (this.exactMatch != searchCriteria.exactMatch) {
            return false;
        }
        if (this.includePrimaryLanguage != searchCriteria.includePrimaryLanguage) {
            return false;
        }
        if (this.includeTargetLanguage != searchCriteria.includeTargetLanguage) {
            return false;
        }
        if (this.includeDocuments != searchCriteria.includeDocuments) {
            return false;
        }
        if (this.includePictures != searchCriteria.includePictures) {
            return false;
        }
        if (this.includePhrases != searchCriteria.includePhrases) {
            return false;
        }
        if (this.includeScenes != searchCriteria.includeScenes) {
            return false;
        }
        if (this.includeGrammar != searchCriteria.includeGrammar) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard fold with multiplier 31 over the same nine values as equals, in constructor
        // order. Each flag adds Boolean's hash (1231 for true, 1237 for false), and int overflow
        // simply wraps.
        int f = ((((((((((((((this.query.hashCode() * 31) + java.util.Objects.hashCode(this.exactMatch)) * 31) + java.util.Objects.hashCode(this.includePrimaryLanguage)) * 31) + java.util.Objects.hashCode(this.includeTargetLanguage)) * 31) + java.util.Objects.hashCode(this.includeDocuments)) * 31) + java.util.Objects.hashCode(this.includePictures)) * 31) + java.util.Objects.hashCode(this.includePhrases)) * 31) + java.util.Objects.hashCode(this.includeScenes)) * 31;
        return Boolean.hashCode(this.includeGrammar) + f;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SearchCriteria(query=");
        sb.append(this.query);
        sb.append(", exactMatch=");
        sb.append(this.exactMatch);
        sb.append(", includePrimaryLanguage=");
        sb.append(this.includePrimaryLanguage);
        sb.append(", includeTargetLanguage=");
        sb.append(this.includeTargetLanguage);
        sb.append(", includeDocuments=");
        sb.append(this.includeDocuments);
        sb.append(", includePictures=");
        sb.append(this.includePictures);
        sb.append(", includePhrases=");
        sb.append(this.includePhrases);
        sb.append(", includeScenes=");
        sb.append(this.includeScenes);
        sb.append(", includeGrammar=");
        return sb.append(this.includeGrammar).append(")").toString();
    }
}
