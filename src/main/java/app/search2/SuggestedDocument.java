/*
 * Suggestion wrapping a Document2 whose text is the document's id; equality, hashing and ordering
 * all defer to the wrapped Document2.
 */
package app.search2;

import app.content2.Document2;
import kotlin.jvm.internal.Intrinsics;


public final class SuggestedDocument implements Suggestion, Comparable<SuggestedDocument> {
    public final String documentId;
    public final Document2 documentPairView;

    public SuggestedDocument(Document2 documentPairView) {
        Intrinsics.checkNotNullParameter(documentPairView, "documentPairView");
        this.documentPairView = documentPairView;
        String documentId = documentPairView.documentId;
        // A null documentId makes construction throw, so every instance has a non-null id for
        // getText.
        Intrinsics.checkNotNull(documentId);
        this.documentId = documentId;
    }

    @Override // java.lang.Comparable
    public int compareTo(SuggestedDocument other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // compareValues casts the Document2 to Comparable, so the ordering is the document's own;
        // the TreeSet in SuggestionsFetchLambda keeps only one entry for documents that compare
        // equal.
        return kotlin.comparisons.ComparisonsKt.compareValues(this.documentPairView, other.documentPairView);
    }

    @Override // app.search2.Suggestion
    public String getText() {
        return this.documentId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuggestedDocument)) {
            return false;
        }
        return Intrinsics.areEqual(this.documentPairView, ((SuggestedDocument) other).documentPairView);
    }

    public int hashCode() {
        return this.documentPairView.hashCode();
    }

    public String toString() {
        return "SuggestedDocument(documentPairView=" + this.documentPairView + ")";
    }
}
