/*
 * Holds the six nullable strings of a language element, with equality and hashing over all six
 * fields but ordering by textContent alone. copy makes a field-for-field duplicate, which
 * ElementMerger returns when only one side of a merge is present.
 */
package app.cms.language;

import kotlin.jvm.internal.Intrinsics;

import kotlin.comparisons.ComparisonsKt;

import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageElementJson$Companion;

public final class LanguageElementJson implements Comparable {
    public static final CmsLanguageElementJson$Companion Companion = new CmsLanguageElementJson$Companion();

    public final String textContent;
    public final String secondaryTextContent;
    public final String romanizedTextContent;
    public final String audioId;
    public final String auxiliaryTextContent;
    public final String romanizedAuxiliaryTextContent;

    /**
     * Every argument may be null; CmsSerializer and ElementMerger pass values in this same
     * positional order.
     */
    public LanguageElementJson(String textContent, String secondaryTextContent, String romanizedTextContent, String audioId, String auxiliaryTextContent, String romanizedAuxiliaryTextContent) {
        this.textContent = textContent;
        this.secondaryTextContent = secondaryTextContent;
        this.romanizedTextContent = romanizedTextContent;
        this.audioId = audioId;
        this.auxiliaryTextContent = auxiliaryTextContent;
        this.romanizedAuxiliaryTextContent = romanizedAuxiliaryTextContent;
    }

    /**
     * Returns a new instance holding the same six String references. A null argument throws
     * NullPointerException on the first field read.
     */
    public static LanguageElementJson copy(LanguageElementJson languageElementJson) {
        return new LanguageElementJson(languageElementJson.textContent,languageElementJson.secondaryTextContent, languageElementJson.romanizedTextContent, languageElementJson.audioId, languageElementJson.auxiliaryTextContent, languageElementJson.romanizedAuxiliaryTextContent);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LanguageElementJson)) return false;
        LanguageElementJson that = (LanguageElementJson) o;
        // Fields are compared with null-safe areEqual, so two elements are equal only when all six
        // agree, nulls included.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.textContent, that.textContent)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.secondaryTextContent, that.secondaryTextContent)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.romanizedTextContent, that.romanizedTextContent)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.audioId, that.audioId)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.auxiliaryTextContent, that.auxiliaryTextContent)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.romanizedAuxiliaryTextContent, that.romanizedAuxiliaryTextContent)) return false;
        return true;
    }

    @Override
    public int compareTo(Object o) {
        LanguageElementJson other = (LanguageElementJson) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
        // Only textContent is compared, with null sorting first. Two elements that differ just in
        // audioId compare as 0 while equals returns false.
        return kotlin.comparisons.ComparisonsKt.compareValues(this.textContent, other.textContent);
    }

    @Override
    public int hashCode() {
        // Combines the same six fields that equals checks, multiplying by 31 at each step and
        // counting null as 0; an element whose fields are all null hashes to 0.
        int result = (this.textContent == null) ? 0 : this.textContent.hashCode();
        result = result * 31 + ((this.secondaryTextContent == null) ? 0 : this.secondaryTextContent.hashCode());
        result = result * 31 + ((this.romanizedTextContent == null) ? 0 : this.romanizedTextContent.hashCode());
        result = result * 31 + ((this.audioId == null) ? 0 : this.audioId.hashCode());
        result = result * 31 + ((this.auxiliaryTextContent == null) ? 0 : this.auxiliaryTextContent.hashCode());
        result = result * 31 + ((this.romanizedAuxiliaryTextContent == null) ? 0 : this.romanizedAuxiliaryTextContent.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CmsLanguageElementJson(textContent=" + this.textContent + ", secondaryTextContent=" + this.secondaryTextContent + ", romanizedTextContent=" + this.romanizedTextContent + ", audioId=" + this.audioId + ", auxiliaryTextContent=" + this.auxiliaryTextContent + ", romanizedAuxiliaryTextContent=" + this.romanizedAuxiliaryTextContent + ")";
    }
}
