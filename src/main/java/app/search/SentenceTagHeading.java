/*
 * Holds one heading row of search results for a sentence tag: a result count, display text and the
 * tag pair, with its type fixed to SearchResultType.SENTENCE_PERMUTATIONS_HEADING. The key is
 * built once from the type's enum name and the tag's tagId and is returned as is by key(). equals
 * and hashCode use the four value fields, not the key.
 */
package app.search;

import app.content2.SentenceTagPair;

public final class SentenceTagHeading implements Heading {

    public final SearchResultType searchResultType;
    public final int nbrResults;
    public final String headingText;
    public final SentenceTagPair sentenceTagPairView;

    public final String key;

    @Override
    public final String key() {
        return this.key;
    }

    /**
     * headingText is checked for null but sentenceTagPairView is not, so a null tag pair throws
     * NullPointerException when tagId is read for the key.
     */
    public SentenceTagHeading(final int nbrResults, final String headingText, final SentenceTagPair sentenceTagPairView) {
        super();
        final SearchResultType searchResultType = SearchResultType.SENTENCE_PERMUTATIONS_HEADING;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(headingText,"headingText");
        this.searchResultType = searchResultType;
        this.nbrResults = nbrResults;
        this.headingText = headingText;
        this.sentenceTagPairView = sentenceTagPairView;
        String s = this.searchResultType.name();
        // For a tagId of 9 the key is SENTENCE_PERMUTATIONS_HEADING9. The key ignores nbrResults
        // and headingText, so a changed count keeps the key while equals returns false.
        this.key = new StringBuilder(s)
                .append(sentenceTagPairView.tagId).toString();
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof SentenceTagHeading))
            return false;
        SentenceTagHeading o = (SentenceTagHeading)other;
        if (this.searchResultType!= o.searchResultType) return false;
        if (this.nbrResults != o.nbrResults) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.headingText, o.headingText)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sentenceTagPairView, o.sentenceTagPairView)) return false;
        return true;
    }

    public final int hashCode() {
        // With field hashes 1, 2, 3 and 4 this gives ((1*31+2)*31+3)*31+4 = 31810.
        final int i = (this.searchResultType.hashCode()*31+this.nbrResults)*31;
        return (i+this.headingText.hashCode())*31+this
                .sentenceTagPairView.hashCode();
    }

    public String toString() {
        return "SentenceTagHeading(searchResultType="+this.searchResultType+", nbrResults="+this.nbrResults+", headingText="+this.headingText+", sentenceTagPairView="+this.sentenceTagPairView+")";
    }

    @Override
    public final String getHeadingText() {
        return this.headingText;
    }
}
