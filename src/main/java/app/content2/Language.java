/*
 * Immutable description of one language: its codes, locale set, script flags, extra line height,
 * tokenizer choice and a CrudType. The constructor rejects only a null languageCode; every other
 * reference field may be null and is handled as such by equals, hashCode and toString. Sorting by
 * compareTo uses languageCode alone, while equality compares all nine fields.
 */
package app.content2;

import kotlin.comparisons.ComparisonsKt;

import org.jw.jwlanguage.data.model.publication.CrudType;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * Raw Comparable, so compareTo takes Object and casts; comparing with a non-Language throws
 * ClassCastException.
 */
public final class Language implements Comparable {
    public final String languageCode;
    public final String mepsCode;
    public final Set<String> bcp47Locales;
    public final String jwOrgCode;
    public final boolean isRomanized;
    public final boolean isRightToLeft;
    public final int extraLineHeight;
    public final boolean useIcuTokenizer;
    public final CrudType crudType;

    public Language(String languageCode, String mepsCode, Set<String> bcp47Locales, String jwOrgCode, boolean isRomanized, boolean isRightToLeft, int extraLineHeight, boolean useIcuTokenizer, CrudType crudType) {
        // This is the only null check, which is why hashCode may call languageCode.hashCode()
        // directly.
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        this.languageCode = languageCode;
        this.mepsCode = mepsCode;
        this.bcp47Locales = bcp47Locales;
        this.jwOrgCode = jwOrgCode;
        this.isRomanized = isRomanized;
        this.isRightToLeft = isRightToLeft;
        this.extraLineHeight = extraLineHeight;
        this.useIcuTokenizer = useIcuTokenizer;
        this.crudType = crudType;
    }

    public final CrudType getCrudType() {
        return this.crudType;
    }

    public final String getLanguageCode() {
        return this.languageCode;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        Language other = (Language) obj;
        // Rejects a null argument with an exception before the code comparison.
        Intrinsics.checkNotNullParameter(other, "other");
        // Orders only by languageCode, so two languages with the same code but different settings
        // compare as 0 even though equals returns false for them. For example, "en" sorts before
        // "es" whatever their other fields are.
        return ComparisonsKt.compareValues(this.languageCode, other.languageCode);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Language)) {
            return false;
        }
        Language language = (Language) obj;
        if (!Intrinsics.areEqual(this.languageCode, language.languageCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mepsCode, language.mepsCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bcp47Locales, language.bcp47Locales)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jwOrgCode, language.jwOrgCode)) {
            return false;
        }
        if (this.isRomanized != language.isRomanized) {
            return false;
        }
        if (this.isRightToLeft != language.isRightToLeft) {
            return false;
        }
        if (this.extraLineHeight != language.extraLineHeight) {
            return false;
        }
        if (this.useIcuTokenizer != language.useIcuTokenizer) {
            return false;
        }
        // crudType is compared with ==, so equality needs the very same CrudType instance, or both
        // null.
        return this.crudType == language.crudType;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.languageCode.hashCode() * 31;
        String mepsCode = this.mepsCode;
        // Each nullable field contributes 0 when null, then the running sum is multiplied by 31
        // before the next field is added.
        int withMepsCode = (hashCode + (mepsCode == null ? 0 : mepsCode.hashCode())) * 31;
        Set<String> locales = this.bcp47Locales;
        int withLocales = (withMepsCode + (locales == null ? 0 : locales.hashCode())) * 31;
        String jwOrgCode = this.jwOrgCode;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so each flag still changes the
        // hash.
        int withFlags = (((((withLocales + (jwOrgCode == null ? 0 : jwOrgCode.hashCode())) * 31) + Boolean.hashCode(this.isRomanized)) * 31) + Boolean.hashCode(this.isRightToLeft)) * 31;
        int withTokenizer = ((((withFlags) + Integer.hashCode(this.extraLineHeight)) * 31) + Boolean.hashCode(this.useIcuTokenizer)) * 31;
        CrudType crudType = this.crudType;
        return withTokenizer + (crudType != null ? crudType.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Language(languageCode=" + this.languageCode + ", mepsCode=" + this.mepsCode + ", bcp47Locales=" + this.bcp47Locales + ", jwOrgCode=" + this.jwOrgCode + ", isRomanized=" + this.isRomanized + ", isRightToLeft=" + this.isRightToLeft + ", extraLineHeight=" + this.extraLineHeight + ", useIcuTokenizer=" + this.useIcuTokenizer + ", crudType=" + this.crudType + ')';
    }
}
