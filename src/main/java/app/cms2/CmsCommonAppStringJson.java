/*
 * Holds one optional map of localized strings keyed by language code and gives it value semantics.
 * Equality and hash follow the map, while ordering follows only the map's size. APP_STRINGS_MERGER
 * in CmsJsonMerger builds new instances from two of these.
 */
package app.cms2;

public final class CmsCommonAppStringJson implements Comparable
{
	public static final org.jw.jwlanguage.data.json.cms.model.common.CmsCommonAppStringJson.Companion Companion;

	/**
	 * The constructor stores the given map reference as is, and it may be null.
	 */
	public final java.util.Map localizedStringsByLanguageCode;

	static
	{
		Companion = org.jw.jwlanguage.data.json.cms.model.common.CmsCommonAppStringJson.Companion;
	}

	public CmsCommonAppStringJson(final java.util.Map localizedStringsByLanguageCode) {
		this.localizedStringsByLanguageCode = localizedStringsByLanguageCode;
	}

	@Override
	public int compareTo(final Object o) {
		final CmsCommonAppStringJson cmsCommonAppStringJson = (CmsCommonAppStringJson)o;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cmsCommonAppStringJson, "other");
		final java.util.Map localizedStringsByLanguageCode = this.localizedStringsByLanguageCode;
		Integer n;
		if (localizedStringsByLanguageCode != null) {
			n = localizedStringsByLanguageCode.size();
		}
		else {
			n = null;
		}
		final java.util.Map localizedStringsByLanguageCode2 = cmsCommonAppStringJson.localizedStringsByLanguageCode;
		Integer n2;
		if (localizedStringsByLanguageCode2 != null) {
			n2 = localizedStringsByLanguageCode2.size();
		}
		else {
			n2 = null;
		}
		return kotlin.comparisons.ComparisonsKt.compareValues(n, n2);
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CmsCommonAppStringJson)) {
			return false;
		}
		final CmsCommonAppStringJson cmsCommonAppStringJson = (CmsCommonAppStringJson)o;
		return kotlin.jvm.internal.Intrinsics.areEqual(this.localizedStringsByLanguageCode, cmsCommonAppStringJson.localizedStringsByLanguageCode);
	}

	@Override
	public int hashCode() {
		final java.util.Map localizedStringsByLanguageCode = this.localizedStringsByLanguageCode;
		int hashCode;
		if (localizedStringsByLanguageCode == null) {
			// A null map hashes to 0, the same value an empty map's hash gives.
			hashCode = 0;
		}
		else {
			hashCode = localizedStringsByLanguageCode.hashCode();
		}
		return hashCode;
	}

	@Override
	public String toString() {
		return "CmsCommonAppStringJson(localizedStringsByLanguageCode=" + this.localizedStringsByLanguageCode + ")";
	}
}
