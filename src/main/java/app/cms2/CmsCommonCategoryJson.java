/*
 * Holds one category record of four nullable fields and gives it value equality, a field-wise
 * hash, a static copy and an ordering by order alone. CATEGORY_MERGER in CmsJsonMerger reads these
 * fields and builds new instances through the constructor or copy.
 */
package app.cms2;

public final class CmsCommonCategoryJson implements Comparable
{
	public static final org.jw.jwlanguage.data.json.cms.model.common.CmsCommonCategoryJson.Companion Companion;

	public final String iconId;
	public final String logoId;
	public final Integer order;
	public final String parentId;

	static
	{
		Companion = org.jw.jwlanguage.data.json.cms.model.common.CmsCommonCategoryJson.Companion;
	}

	/**
	 * Takes order before parentId, unlike the sequence that equals and toString use; both the
	 * merger and copy pass order first.
	 */
	public CmsCommonCategoryJson(final Integer order, final String parentId, final String logoId, final String iconId) {
		this.parentId = parentId;
		this.order = order;
		this.logoId = logoId;
		this.iconId = iconId;
	}

	/**
	 * Builds a new instance with the same four values. A null argument throws NullPointerException
	 * at the first field read.
	 */
	public static CmsCommonCategoryJson copy(final CmsCommonCategoryJson cmsCommonCategoryJson) {
		final String parentId = cmsCommonCategoryJson.parentId;
		final Integer order = cmsCommonCategoryJson.order;
		final String logoId = cmsCommonCategoryJson.logoId;
		final String iconId = cmsCommonCategoryJson.iconId;
		cmsCommonCategoryJson.getClass();
		return new CmsCommonCategoryJson(order, parentId, logoId, iconId);
	}

	@Override
	public int compareTo(final Object o) {
		// Only order is compared, so two categories with the same order compare as 0 while equals
		// may still be false. A null order sorts first.
		final CmsCommonCategoryJson cmsCommonCategoryJson = (CmsCommonCategoryJson)o;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cmsCommonCategoryJson, "other");
		return kotlin.comparisons.ComparisonsKt.compareValues(this.order, cmsCommonCategoryJson.order);
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CmsCommonCategoryJson)) {
			return false;
		}
		final CmsCommonCategoryJson cmsCommonCategoryJson = (CmsCommonCategoryJson)o;
		return kotlin.jvm.internal.Intrinsics.areEqual(this.parentId, cmsCommonCategoryJson.parentId) && kotlin.jvm.internal.Intrinsics.areEqual(this.order, cmsCommonCategoryJson.order) && kotlin.jvm.internal.Intrinsics.areEqual(this.logoId, cmsCommonCategoryJson.logoId) && kotlin.jvm.internal.Intrinsics.areEqual(this.iconId, cmsCommonCategoryJson.iconId);
	}

	@Override
	public int hashCode() {
		final String parentId = this.parentId;
		final int n = 0;
		int hashCode;
		if (parentId == null) {
			hashCode = 0;
		}
		else {
			hashCode = parentId.hashCode();
		}
		// Folds parentId, order, logoId and iconId in that order with multiplier 31, counting
		// nulls as 0. With only order = 4 set: 0*31 = 0, then (0+4)*31+0 = 124, then 124*31+0 =
		// 3844.
		final int n2 = hashCode * 31;
		final Integer order = this.order;
		int hashCode2;
		if (order == null) {
			hashCode2 = 0;
		}
		else {
			hashCode2 = order.hashCode();
		}
		final String logoId = this.logoId;
		int hashCode3;
		if (logoId == null) {
			hashCode3 = 0;
		}
		else {
			hashCode3 = logoId.hashCode();
		}
		final int n3 = (n2 + hashCode2) * 31 + hashCode3;
		final String iconId = this.iconId;
		int hashCode4 = n;
		if (iconId != null) {
			hashCode4 = iconId.hashCode();
		}
		return n3 * 31 + hashCode4;
	}

	@Override
	public String toString() {
		return "CmsCommonCategoryJson(parentId=" + (Object)this.parentId + ", order=" + (Object)this.order + ", logoId=" + (Object)this.logoId + ", iconId=" + (Object)this.iconId + ")";
	}
}
