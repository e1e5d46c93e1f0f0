/*
 * Immutable text of one element in one language: main, secondary, romanized and auxiliary text, an
 * audio file id and a CrudType. elementId and languageCode are required and the rest may be null.
 * Instances sort by textContent alone, whereas equals and hashCode cover all nine fields.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.CrudType;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ElementLanguage implements Comparable<ElementLanguage> {
    public final String elementId;
    public final String languageCode;
    public final String textContent;
    public final String secondaryTextContent;
    public final String romanizedTextContent;
    public final String audioFileId;
    public final String auxiliaryTextContent;
    public final String romanizedAuxiliaryTextContent;
    /**
     * Nullable; compared by identity in equals and hashed as 0 when null.
     */
    public final CrudType crudType;

    public ElementLanguage(String elementId, String languageCode, String textContent, String secondaryTextContent, String romanizedTextContent, String audioFileId, String auxiliaryTextContent, String romanizedAuxiliaryTextContent, CrudType crudType) {
        Intrinsics.checkNotNullParameter(elementId, "elementId");
        // Only these two identifiers are checked; a null in any text field passes through to
        // equals, hashCode and compareTo, which all handle it.
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        this.elementId = elementId;
        this.languageCode = languageCode;
        this.textContent = textContent;
        this.secondaryTextContent = secondaryTextContent;
        this.romanizedTextContent = romanizedTextContent;
        this.audioFileId = audioFileId;
        this.auxiliaryTextContent = auxiliaryTextContent;
        this.romanizedAuxiliaryTextContent = romanizedAuxiliaryTextContent;
        this.crudType = crudType;
    }

    @Override
    public final int compareTo(ElementLanguage other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // compareValues puts null before any text and otherwise uses String order: "apple" against
        // null gives 1, and "apple" against "banana" gives a negative number. Entries for
        // different elements or languages with the same text compare as 0 even though equals is
        // false, so a sorted set keeps only one.
        return ComparisonsKt.compareValues(this.textContent, other.textContent);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ElementLanguage)) {
            return false;
        }
        ElementLanguage elementLanguage = (ElementLanguage) obj;
        // All nine fields must match; nullable Strings go through areEqual so null matches null.
        return Intrinsics.areEqual(this.elementId, elementLanguage.elementId) && Intrinsics.areEqual(this.languageCode, elementLanguage.languageCode) && Intrinsics.areEqual(this.textContent, elementLanguage.textContent) && Intrinsics.areEqual(this.secondaryTextContent, elementLanguage.secondaryTextContent) && Intrinsics.areEqual(this.romanizedTextContent, elementLanguage.romanizedTextContent) && Intrinsics.areEqual(this.audioFileId, elementLanguage.audioFileId) && Intrinsics.areEqual(this.auxiliaryTextContent, elementLanguage.auxiliaryTextContent) && Intrinsics.areEqual(this.romanizedAuxiliaryTextContent, elementLanguage.romanizedAuxiliaryTextContent) && this.crudType == elementLanguage.crudType;
    }

    public final int hashCode() {
        // elementId and languageCode are hashed with no null check, which the constructor's checks
        // permit; both sit first in the 31-multiplier chain.
        int languageCodeHash = ((this.elementId.hashCode() * 31) + this.languageCode.hashCode()) * 31;
        String textContent = this.textContent;
        // Each nullable field adds 0 when null before the next multiply by 31, in the same order
        // equals compares them.
        int textContentHash = (languageCodeHash + (textContent == null ? 0 : textContent.hashCode())) * 31;
        String secondaryTextContent = this.secondaryTextContent;
        int secondaryTextContentHash = (textContentHash + (secondaryTextContent == null ? 0 : secondaryTextContent.hashCode())) * 31;
        String romanizedTextContent = this.romanizedTextContent;
        int romanizedTextContentHash = (secondaryTextContentHash + (romanizedTextContent == null ? 0 : romanizedTextContent.hashCode())) * 31;
        String audioFileId = this.audioFileId;
        int audioFileIdHash = (romanizedTextContentHash + (audioFileId == null ? 0 : audioFileId.hashCode())) * 31;
        String auxiliaryTextContent = this.auxiliaryTextContent;
        int auxiliaryTextContentHash = (audioFileIdHash + (auxiliaryTextContent == null ? 0 : auxiliaryTextContent.hashCode())) * 31;
        String romanizedAuxiliaryTextContent = this.romanizedAuxiliaryTextContent;
        int romanizedAuxiliaryTextContentHash = (auxiliaryTextContentHash + (romanizedAuxiliaryTextContent == null ? 0 : romanizedAuxiliaryTextContent.hashCode())) * 31;
        CrudType crudType = this.crudType;
        // The last field is added without a further multiply by 31.
        return romanizedAuxiliaryTextContentHash + (crudType != null ? crudType.hashCode() : 0);
    }

    public final String toString() {
        // Lists every field in declaration order, printing null for missing values.
        return "ElementLanguage(elementId=" + this.elementId + ", languageCode=" + this.languageCode + ", textContent=" + this.textContent + ", secondaryTextContent=" + this.secondaryTextContent + ", romanizedTextContent=" + this.romanizedTextContent + ", audioFileId=" + this.audioFileId + ", auxiliaryTextContent=" + this.auxiliaryTextContent + ", romanizedAuxiliaryTextContent=" + this.romanizedAuxiliaryTextContent + ", crudType=" + this.crudType + ')';
    }
}
