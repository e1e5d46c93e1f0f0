package app.search;



import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a heading for a section of search results.
 *
 * @property searchResultType Indicates the type of search results related to the SummaryHeading.
 * @property maxPossibleResults The maximum number of search results possible.
 * @property headingText The text of the heading.
 * @property key The key derived from the search result type name and the heading text.
 */
public final class SummaryHeading implements SearchSection {
    public final SearchResultType searchResultType;
    public final int maxPossibleResults;
    public final String headingText;
    public final String key;

    public SummaryHeading(SearchResultType searchResultType, int maxPossibleResults, String headingText) {
        this.searchResultType = searchResultType;
        this.maxPossibleResults = maxPossibleResults;
        this.headingText = headingText;
        // The key is built once, from the type name and heading text only. Two headings that
        // differ only in maxPossibleResults share a key but are not equal. searchResultType must
        // be non-null here.
        this.key = (searchResultType.name() + headingText);
    }

    @Override
    public final String key() {
        return this.key;
    }

    /**
     * Equality covers all three fields. headingText is compared null-tolerantly, but hashCode
     * dereferences it, so a null heading still fails there.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SummaryHeading)) return false;
        SummaryHeading summaryHeading = (SummaryHeading) o;
        if (this.searchResultType != summaryHeading.searchResultType) return false;
        if (this.maxPossibleResults != summaryHeading.maxPossibleResults) return false;
        return Intrinsics.areEqual(this.headingText, summaryHeading.headingText);
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, which keeps the two consistent.
        return this.headingText.hashCode() + ((this.searchResultType.hashCode() * 31) + java.util.Objects.hashCode(this.maxPossibleResults)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SummaryHeading(searchResultType=");
        sb.append(this.searchResultType);
        sb.append(", maxPossibleResults=");
        sb.append(this.maxPossibleResults);
        sb.append(", headingText=");
        return sb.append(this.headingText).append(")").toString();
    }
}
