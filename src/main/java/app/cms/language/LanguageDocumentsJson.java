/*
 * Wraps a map of document ids to names, giving value equality and hashing on the map and an
 * ordering by its size.
 */
package app.cms.language;

import kotlin.jvm.internal.Intrinsics;

import kotlin.comparisons.ComparisonsKt;

import java.util.Map;

import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageDocumentsJson$Companion;

public final class LanguageDocumentsJson implements Comparable {
    public static final CmsLanguageDocumentsJson$Companion Companion = new CmsLanguageDocumentsJson$Companion();

    public final Map<String, String> namesByDocumentId;

    /**
     * The map is kept by reference, not copied. A null map is accepted, and every method below
     * handles it.
     */
    public LanguageDocumentsJson(Map map) {
        this.namesByDocumentId = map;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LanguageDocumentsJson)) return false;
        LanguageDocumentsJson that = (LanguageDocumentsJson) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.namesByDocumentId, that.namesByDocumentId)) return false;
        return true;
    }

    // Orders by the number of entries; a missing map sorts first.
    @Override
    public int compareTo(Object o) {
        LanguageDocumentsJson other = (LanguageDocumentsJson) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
        // Example: {a=x, b=y} against {c=z} compares 2 with 1 and gives a positive result; maps of
        // equal size compare as 0 whatever their contents.
        Integer thisSize = (namesByDocumentId != null) ? Integer.valueOf(namesByDocumentId.size()) : null;
        Integer otherSize = (other.namesByDocumentId != null) ? Integer.valueOf(other.namesByDocumentId.size()) : null;
        return kotlin.comparisons.ComparisonsKt.compareValues(thisSize, otherSize);
    }

    @Override
    public int hashCode() {
        // Null maps hash to 0, consistent with equals.
        return (namesByDocumentId == null) ? 0 : namesByDocumentId.hashCode();
    }

    @Override
    public String toString() {
        return "CmsLanguageDocumentsJson(localizedNamesByDocumentId=" + namesByDocumentId + ")";
    }
}
