/*
 * Identifies one document in one language pair as a key. Equality and hashing use all three
 * strings, and ordering follows three selectors in turn. The constructor rejects null for every
 * part, so every hashCode call dereferences safely.
 */
package app.content3;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentElementsCacheKey implements Comparable {

    public final String documentId;

    public final String primaryLanguageCode;

    public final String targetLanguageCode;

    public DocumentElementsCacheKey(String documentId, String primaryLanguageCode, String targetLanguageCode) {
        // Each check throws on null before any field is set, so a half-built key never exists.
        Intrinsics.checkNotNullParameter(documentId, "documentId");
        Intrinsics.checkNotNullParameter(primaryLanguageCode, "primaryLanguageCode");
        Intrinsics.checkNotNullParameter(targetLanguageCode, "targetLanguageCode");
        this.documentId = documentId;
        this.primaryLanguageCode = primaryLanguageCode;
        this.targetLanguageCode = targetLanguageCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DocumentElementsCacheKey)) return false;

        DocumentElementsCacheKey that = (DocumentElementsCacheKey) other;
        if (!Intrinsics.areEqual(documentId, that.documentId)) return false;
        if (!Intrinsics.areEqual(primaryLanguageCode, that.primaryLanguageCode)) return false;
        return Intrinsics.areEqual(targetLanguageCode, that.targetLanguageCode);
    }

    @Override
    public final int hashCode() {
        // Folds the three hashes as ((h(doc) * 31) + h(primary)) * 31 + h(target). For example,
        // hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
        int result = documentId.hashCode();
        result = result * 31 + primaryLanguageCode.hashCode();
        result = result * 31 + targetLanguageCode.hashCode();
        return result;
    }

    @Override
    public final int compareTo(Object o) {
        // Another key type fails the cast with ClassCastException. A null argument passes the cast
        // and is then rejected by checkNotNullParameter.
        DocumentElementsCacheKey other = (DocumentElementsCacheKey) o;
        Intrinsics.checkNotNullParameter(other, "other");
        // The selectors are compared left to right. The first nonzero comparison decides, so the
        // document selector outranks both language selectors.
        return ComparisonsKt.compareValuesBy(this, other, DeckFieldGetter.DOCUMENT_ID,
                DeckFieldGetter.DOCUMENT_PRIMARY_LANGUAGE, DeckFieldGetter.DOCUMENT_TARGET_LANGUAGE);
    }

    @Override
    public final String toString() {
        return "InternalElementPairsCacheKey(documentId=" + documentId + ", primaryLanguageCode=" + primaryLanguageCode + ", targetLanguageCode=" + targetLanguageCode + ")";
    }
}
