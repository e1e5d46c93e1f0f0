/*
 * Holds one heading row of search results for a category: a result count, display text and the
 * category pair, with its type fixed to SearchResultType.DOCUMENTS_HEADING. The constructor builds
 * the key once from the type's enum name and the category's categoryId, and key() returns that
 * stored string. equals and hashCode use the four value fields and leave the key out.
 */
package app.search;

import app.content2.CategoryTranslation;

public final class CategoryHeading implements Heading {

    public final SearchResultType searchResultType;
    public final int nbrResults;
    public final String headingText;
    public final CategoryTranslation categoryPairView;

    public final String key;

    @Override
    public final String key() {
        return this.key;
    }

    /**
     * headingText is checked for null but categoryPairView is not, so a null category throws
     * NullPointerException as soon as categoryId is read for the key.
     */
    public CategoryHeading(final int nbrResults, final String headingText, final CategoryTranslation categoryPairView) {
        super();
        final SearchResultType searchResultType = SearchResultType.DOCUMENTS_HEADING;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(headingText,"headingText");
        this.searchResultType = searchResultType;
        this.nbrResults = nbrResults;
        this.headingText = headingText;
        this.categoryPairView = categoryPairView;
        String s = this.searchResultType.name();
        // For an id of 42 the key is DOCUMENTS_HEADING42. The key ignores nbrResults and
        // headingText, so two headings that differ only in count share a key while equals still
        // returns false for them.
        this.key = new StringBuilder(s)
                .append(categoryPairView.categoryId).toString();
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof CategoryHeading))
            return false;
        CategoryHeading o = (CategoryHeading)other;
        if (this.searchResultType!= o.searchResultType) return false;
        if (this.nbrResults != o.nbrResults) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.headingText, o.headingText)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.categoryPairView, o.categoryPairView)) return false;
        return true;
    }

    public final int hashCode() {
        // Multiplies by 31 after each field, in declaration order; with field hashes 1, 2, 3 and 4
        // the result is ((1*31+2)*31+3)*31+4 = 31810.
        final int i = (this.searchResultType.hashCode()*31+this.nbrResults)*31;
        return (i+this.headingText.hashCode())*31+this
                .categoryPairView.hashCode();
    }

    public String toString() {
        return "CategoryHeading(searchResultType="+this.searchResultType+", nbrResults="+this.nbrResults+", headingText="+this.headingText+", categoryPairView="+this.categoryPairView+")";
    }

    @Override
    public final String getHeadingText() {
        return this.headingText;
    }
}
