/*
 * Holds one language's common JSON settings: locale tags, three codes, display flags, an extra
 * line height and localized names keyed by primary language code. The eight constructor values
 * drive equals, hashCode and toString, while ordering looks only at bcp47Locale. lazyValue is
 * derived from bcp47Locale on first read and takes no part in equality or hashing.
 */
package app.cms2;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;


public final class CommonLanguageJson implements Comparable {
    public static final org.jw.jwlanguage.data.json.cms.model.common.CmsCommonLanguageJson.Companion Companion = org.jw.jwlanguage.data.json.cms.model.common.CmsCommonLanguageJson.Companion;
    public final String bcp47Locale;
    public final String mepsCode;
    public final String jwOrgCode;
    public final Boolean romanizedAvailable;
    public final Boolean rtl;
    public final Integer extraLineHeight;
    public final Boolean useIcuTokenizer;
    public final Map localizedNamesByPrimaryLanguageCode;
    /**
     * Lazy set of locale tags built by the constructor's lambda; LazyKt.lazy uses its default
     * synchronized mode, so concurrent first reads compute it once.
     */
    public final Lazy lazyValue;

    /**
     * Stores each argument as given, with no null checks and no copying of the map. The lambda
     * splits on "," with no trimming: "en,pt-BR" gives {en, pt-BR}, "en, fr" gives "en" and " fr",
     * and "en,en" collapses to {en}.
     */
    public CommonLanguageJson(String bcp47Locale, String mepsCode, String jwOrgCode, Boolean romanizedAvailable, Boolean rtl, Integer extraLineHeight, Boolean useIcuTokenizer, Map localizedNamesByPrimaryLanguageCode) {
        this.bcp47Locale = bcp47Locale;
        this.mepsCode = mepsCode;
        this.jwOrgCode = jwOrgCode;
        this.romanizedAvailable = romanizedAvailable;
        this.rtl = rtl;
        this.extraLineHeight = extraLineHeight;
        this.useIcuTokenizer = useIcuTokenizer;
        this.localizedNamesByPrimaryLanguageCode = localizedNamesByPrimaryLanguageCode;
        // The comma-separated tags of bcp47Locale as a set, as in CmsCommonLanguageJson.bcp47Locales.
        // Nothing is computed until lazyValue is first read.
        this.lazyValue = LazyKt.lazy(() -> bcp47Locale == null ? kotlin.collections.SetsKt.emptySet() : kotlin.collections.CollectionsKt.toSet(kotlin.text.StringsKt.split(bcp47Locale, new String[]{","}, false, 0)));
    }

    /**
     * Builds a new instance from the same eight values, sharing the same map reference; the copy
     * gets its own lazyValue, computed afresh on first read.
     */
    public static CommonLanguageJson copy(CommonLanguageJson commonLanguageJson) {
        String str = commonLanguageJson.bcp47Locale;
        String str2 = commonLanguageJson.mepsCode;
        String str3 = commonLanguageJson.jwOrgCode;
        Boolean bool = commonLanguageJson.romanizedAvailable;
        Boolean bool2 = commonLanguageJson.rtl;
        Integer num = commonLanguageJson.extraLineHeight;
        Boolean bool3 = commonLanguageJson.useIcuTokenizer;
        Map map = commonLanguageJson.localizedNamesByPrimaryLanguageCode;
        commonLanguageJson.getClass();
        return new CommonLanguageJson(str, str2, str3, bool, bool2, num, bool3, map);
    }

    @Override
    public final int compareTo(Object obj) {
        // Orders by bcp47Locale only, with compareValues placing null before any string. A null
        // argument throws from checkNotNullParameter, and another type fails at the cast;
        // instances differing in other fields can compare as 0 while equals is false.
        CommonLanguageJson commonLanguageJson = (CommonLanguageJson) obj;
        Intrinsics.checkNotNullParameter(commonLanguageJson, "other");
        return ComparisonsKt.compareValues(this.bcp47Locale, commonLanguageJson.bcp47Locale);
    }

    /**
     * Checks identity, then type, then each constructor field in order, returning false at the
     * first mismatch; Intrinsics.areEqual treats two nulls as equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommonLanguageJson)) {
            return false;
        }
        CommonLanguageJson commonLanguageJson = (CommonLanguageJson) obj;
        if (!Intrinsics.areEqual(this.bcp47Locale, commonLanguageJson.bcp47Locale)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mepsCode, commonLanguageJson.mepsCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jwOrgCode, commonLanguageJson.jwOrgCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.romanizedAvailable, commonLanguageJson.romanizedAvailable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rtl, commonLanguageJson.rtl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extraLineHeight, commonLanguageJson.extraLineHeight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.useIcuTokenizer, commonLanguageJson.useIcuTokenizer)) {
            return false;
        }
        return Intrinsics.areEqual(this.localizedNamesByPrimaryLanguageCode, commonLanguageJson.localizedNamesByPrimaryLanguageCode);
    }

    /**
     * Folds the fields left to right as h = (h + field) * 31, null counting as 0, with the last
     * field added without a multiply; int overflow wraps.
     */
    @Override
    public final int hashCode() {
        String str = this.bcp47Locale;
        int i2 = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.mepsCode;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.jwOrgCode;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        Boolean bool = this.romanizedAvailable;
        int hashCode4 = (hashCode3 + (bool == null ? 0 : bool.hashCode())) * 31;
        Boolean bool2 = this.rtl;
        int hashCode5 = (hashCode4 + (bool2 == null ? 0 : bool2.hashCode())) * 31;
        Integer num = this.extraLineHeight;
        int hashCode6 = (hashCode5 + (num == null ? 0 : num.hashCode())) * 31;
        Boolean bool3 = this.useIcuTokenizer;
        int hashCode7 = (hashCode6 + (bool3 == null ? 0 : bool3.hashCode())) * 31;
        Map map = this.localizedNamesByPrimaryLanguageCode;
        if (map != null) {
            i2 = map.hashCode();
        }
        return hashCode7 + i2;
    }

    /**
     * Prints the prefix CmsCommonLanguageJson rather than this class's name, and leaves lazyValue
     * out.
     */
    @Override
    public final String toString() {
        return "CmsCommonLanguageJson(bcp47Locale=" + this.bcp47Locale + ", mepsCode=" + this.mepsCode + ", jwOrgCode=" + this.jwOrgCode + ", romanizedAvailable=" + this.romanizedAvailable + ", rtl=" + this.rtl + ", extraLineHeight=" + this.extraLineHeight + ", useIcuTokenizer=" + this.useIcuTokenizer + ", localizedNamesByPrimaryLanguageCode=" + this.localizedNamesByPrimaryLanguageCode + ")";
    }
}
