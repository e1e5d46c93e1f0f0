/*
 * Pairs a language code with an optional CMS language record. Natural ordering uses the code
 * alone, while equality and hashing also include the record, so two objects can compare as 0 yet
 * still be unequal. A null record is allowed and contributes 0 to the hash.
 */
package org.jw.jwlanguage.data.json.cms.model.language;

import kotlin.jvm.internal.Intrinsics;

import kotlin.comparisons.ComparisonsKt;

public final class CmsLanguageFileJson implements Comparable<CmsLanguageFileJson> {
    public static final CmsLanguageFileJson$Companion Companion = new CmsLanguageFileJson$Companion();
    public final CmsLanguageJson cmsLanguage;
    public final String languageCode;

    public CmsLanguageFileJson(String languageCode, CmsLanguageJson cmsLanguage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        this.languageCode = languageCode;
        this.cmsLanguage = cmsLanguage;
    }

    @Override
    public final int compareTo(CmsLanguageFileJson other) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
        // For two non-null strings this is plain lexicographic String order, e.g. "de" sorts
        // before "en".
        return kotlin.comparisons.ComparisonsKt.compareValues(this.languageCode, other.languageCode);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CmsLanguageFileJson)) {
            return false;
        }
        CmsLanguageFileJson other = (CmsLanguageFileJson) obj;
        String otherLanguageCode = other.languageCode;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.languageCode, otherLanguageCode)) {
            return false;
        }
        // areEqual treats two null records as equal and otherwise defers to the record's equals.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.cmsLanguage, other.cmsLanguage);
    }

    @Override
    public final int hashCode() {
        int ordinal = this.languageCode.hashCode() * 31;
        CmsLanguageJson otherCmsLanguage = this.cmsLanguage;
        // With a null record the hash is just languageCode.hashCode() * 31.
        return ordinal + (otherCmsLanguage == null ? 0 : otherCmsLanguage.hashCode());
    }

    public final String toString() {
        // Prints both fields; a null record appears as "null".
        return "CmsLanguageFileJson(languageCode=" + this.languageCode + ", cmsLanguage=" + this.cmsLanguage + ")";
    }
}
