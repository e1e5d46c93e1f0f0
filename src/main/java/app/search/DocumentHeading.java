/*
 * Holds one heading row of search results for a document: a result type chosen by the caller, a
 * count, display text and the document pair. The key joins the type's enum name to the document's
 * documentId. It is built once in the constructor and returned as is by key(), while equals and
 * hashCode use the four value fields, not the key.
 */
package app.search;

import app.content2.Document2;

public final class DocumentHeading implements Heading {

    public final SearchResultType searchResultType;
    public final int nbrResults;
    public final String headingText;
    public final Document2 documentPairView;

    public final String key;

    @Override
    public final String key() {
        return this.key;
    }

    /**
     * Only headingText goes through checkNotNullParameter. A null searchResultType or
     * documentPairView throws NullPointerException while the key is built, because name() and
     * documentId are read right away.
     */
    public DocumentHeading(final SearchResultType searchResultType, final int nbrResults,
                           final String headingText, final Document2 documentPairView) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(headingText,"headingText");
        this.searchResultType = searchResultType;
        this.nbrResults = nbrResults;
        this.headingText = headingText;
        this.documentPairView = documentPairView;
        String s = this.searchResultType.name();
        String documentId = documentPairView.documentId;
        // documentId goes through Intrinsics.checkNotNull before it is concatenated.
        kotlin.jvm.internal.Intrinsics.checkNotNull(documentId);
        // String concatenation would turn a null id into the text null. After the check, type
        // DOCUMENTS_HEADING with id d7 gives DOCUMENTS_HEADINGd7.
        this.key = s + documentId;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof DocumentHeading))
            return false;
        DocumentHeading o = (DocumentHeading)other;
        if (this.searchResultType!= o.searchResultType) return false;
        if (this.nbrResults != o.nbrResults) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.headingText, o.headingText)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.documentPairView, o.documentPairView)) return false;
        return true;
    }

    public final int hashCode() {
        // The four field hashes are folded in order with multiplier 31, as in the other headings.
        // Int overflow simply wraps.
        final int i = (this.searchResultType.hashCode()*31+this.nbrResults)*31;
        return (i+this.headingText.hashCode())*31+this
                .documentPairView.hashCode();
    }

    public String toString() {
        return "DocumentHeading(searchResultType="+this.searchResultType+", nbrResults="+this.nbrResults+", headingText="+this.headingText+", documentPairView="+this.documentPairView+")";
    }

    @Override
    public final String getHeadingText() {
        return this.headingText;
    }
}
