/*
 * Describes a search-results section that links to a full results screen. It carries the section's
 * result type, result limit and heading, plus the content type and title for that screen.
 * Equality, hashing and the text form cover all five fields, but the section key comes only from
 * the result type and the heading.
 */
package app.search;



import kotlin.jvm.internal.Intrinsics;

public final class ViewAllResults implements SearchSection {
    public final SearchResultType searchResultType;
    public final int maxPossibleResults;
    public final String headingText;
    public final SearchResultType searchResultTypeOfContent;
    public final String allSearchResultsScreenTitle;
    public final String key;

    public ViewAllResults(SearchResultType searchResultType, int maxPossibleResults, String headingText, SearchResultType searchResultTypeOfContent, String allSearchResultsScreenTitle) {
        this.searchResultType = searchResultType;
        this.maxPossibleResults = maxPossibleResults;
        this.headingText = headingText;
        this.searchResultTypeOfContent = searchResultTypeOfContent;
        this.allSearchResultsScreenTitle = allSearchResultsScreenTitle;
        // Joins the enum constant name and the heading text with no separator. Two instances that
        // differ only in content type, title or limit share a key, yet are not equal.
        this.key = (searchResultType.name() + headingText);
    }

    @Override
    public final String key() {
        return this.key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewAllResults)) {
            return false;
        }
        ViewAllResults viewAllResults = (ViewAllResults) obj;
        // Enum fields are compared by identity, and strings through areEqual, which treats two
        // nulls as equal.
        if (this.searchResultType != viewAllResults.searchResultType) {
            return false;
        }
        if (this.maxPossibleResults != viewAllResults.maxPossibleResults) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headingText, viewAllResults.headingText)) {
            return false;
        }
        if (this.searchResultTypeOfContent != viewAllResults.searchResultTypeOfContent) {
            return false;
        }
        return Intrinsics.areEqual(this.allSearchResultsScreenTitle, viewAllResults.allSearchResultsScreenTitle);
    }

    @Override
    public final int hashCode() {
        // Combines all five fields with the multiply-by-31 pattern. The boxed int limit hashes to
        // its own value, and headingText may be null. A null content type or screen title throws
        // NullPointerException here.
        return this.allSearchResultsScreenTitle.hashCode() + (this.searchResultTypeOfContent.hashCode() + ((((this.searchResultType.hashCode() * 31) + java.util.Objects.hashCode(this.maxPossibleResults)) * 31) + java.util.Objects.hashCode(this.headingText)) * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ViewAllResults(searchResultType=");
        sb.append(this.searchResultType);
        sb.append(", maxPossibleResults=");
        sb.append(this.maxPossibleResults);
        sb.append(", headingText=");
        sb.append(this.headingText);
        sb.append(", searchResultTypeOfContent=");
        sb.append(this.searchResultTypeOfContent);
        sb.append(", allSearchResultsScreenTitle=");
        return sb.append(this.allSearchResultsScreenTitle).append(")").toString();
    }

}
