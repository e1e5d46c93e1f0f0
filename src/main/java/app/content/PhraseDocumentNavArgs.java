/*
 * Value holder for the two arguments of the phrase document screen, with equality, hashing and
 * text all built from both fields.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

public final class PhraseDocumentNavArgs {
    public final String documentId;
    public final String scrollToElementId;

    /**
     * documentId must be non-null for hashCode to work, while scrollToElementId may be null.
     */
    public PhraseDocumentNavArgs(String documentId, String scrollToElementId) {
        this.documentId = documentId;
        this.scrollToElementId = scrollToElementId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhraseDocumentNavArgs)) {
            return false;
        }
        PhraseDocumentNavArgs phraseDocumentNavArgs = (PhraseDocumentNavArgs) obj;
        if (!Intrinsics.areEqual(this.documentId, phraseDocumentNavArgs.documentId)) {
            return false;
        }
        return Intrinsics.areEqual(this.scrollToElementId, phraseDocumentNavArgs.scrollToElementId);
    }

    public final int hashCode() {
        // Example: with scrollToElementId null the hash is documentId.hashCode() * 31 + 0, which
        // agrees with equals treating two nulls as equal.
        int hashCode = this.documentId.hashCode() * 31;
        String scrollTo = this.scrollToElementId;
        return hashCode + (scrollTo == null ? 0 : scrollTo.hashCode());
    }

    public final String toString() {
        // The printed label differs from the class name.
        StringBuilder sb = new StringBuilder("PhraseDocumentActivityNavArgs(documentId=");
        sb.append(this.documentId);
        sb.append(", scrollToElementId=");
        return sb.append(this.scrollToElementId).append(")").toString();
    }
}
