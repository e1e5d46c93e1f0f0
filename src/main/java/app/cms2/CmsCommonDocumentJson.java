/*
 * Holds one document record of four nullable fields (categoryId, logoId, order, isPictureBook)
 * with value equality, a field-wise hash, a static copy and an ordering by order alone.
 * DOCUMENT_MERGER in CmsJsonMerger combines two of these field by field, and it uses copy when
 * only one side exists.
 */
package app.cms2;

public final class CmsCommonDocumentJson implements Comparable
{
	public static final org.jw.jwlanguage.data.json.cms.model.common.CmsCommonDocumentJson.Companion Companion;
	public final String categoryId;
	public final Boolean isPictureBook;

	public final String logoId;
	public final Integer order;

	static
	{
		Companion = org.jw.jwlanguage.data.json.cms.model.common.CmsCommonDocumentJson.Companion;
	}

	/**
	 * Parameter order matches the field order here, unlike the constructors of the category and
	 * element classes.
	 */
	public CmsCommonDocumentJson(final String categoryId, final String logoId, final Integer order, final Boolean isPictureBook) {
		this.categoryId = categoryId;
		this.logoId = logoId;
		this.order = order;
		this.isPictureBook = isPictureBook;
	}

	/**
	 * Returns a new instance with the same values. A null argument throws NullPointerException at
	 * the first field read.
	 */
	public static CmsCommonDocumentJson copy(final CmsCommonDocumentJson cmsCommonDocumentJson) {
		final String categoryId = cmsCommonDocumentJson.categoryId;
		final String logoId = cmsCommonDocumentJson.logoId;
		final Integer order = cmsCommonDocumentJson.order;
		final Boolean isPictureBook = cmsCommonDocumentJson.isPictureBook;
		cmsCommonDocumentJson.getClass();
		return new CmsCommonDocumentJson(categoryId, logoId, order, isPictureBook);
	}

	@Override
	public int compareTo(final Object o) {
		// Compares order only, with null first, so it disagrees with equals whenever the other
		// fields differ.
		final CmsCommonDocumentJson cmsCommonDocumentJson = (CmsCommonDocumentJson)o;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cmsCommonDocumentJson, "other");
		return kotlin.comparisons.ComparisonsKt.compareValues(this.order, cmsCommonDocumentJson.order);
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CmsCommonDocumentJson)) {
			return false;
		}
		final CmsCommonDocumentJson cmsCommonDocumentJson = (CmsCommonDocumentJson)o;
		return kotlin.jvm.internal.Intrinsics.areEqual(this.categoryId, cmsCommonDocumentJson.categoryId) && kotlin.jvm.internal.Intrinsics.areEqual(this.logoId, cmsCommonDocumentJson.logoId) && kotlin.jvm.internal.Intrinsics.areEqual(this.order, cmsCommonDocumentJson.order) && kotlin.jvm.internal.Intrinsics.areEqual(this.isPictureBook, cmsCommonDocumentJson.isPictureBook);
	}

	@Override
	public int hashCode() {
		final String categoryId = this.categoryId;
		final int n = 0;
		int hashCode;
		if (categoryId == null) {
			hashCode = 0;
		}
		else {
			hashCode = categoryId.hashCode();
		}
		final String logoId = this.logoId;
		int hashCode2;
		if (logoId == null) {
			hashCode2 = 0;
		}
		else {
			hashCode2 = logoId.hashCode();
		}
		// Fields are folded with multiplier 31 in declaration order, with nulls counted as 0. With
		// only order = 2 set, ((0*31+0)*31+2)*31+0 = 62.
		final int n2 = (hashCode * 31 + hashCode2) * 31;
		final Integer order = this.order;
		int hashCode3;
		if (order == null) {
			hashCode3 = 0;
		}
		else {
			hashCode3 = order.hashCode();
		}
		final int n3 = (n2 + hashCode3) * 31;
		final Boolean isPictureBook = this.isPictureBook;
		int hashCode4 = n;
		if (isPictureBook != null) {
			// Boolean hashes to 1231 for true and 1237 for false, so an isPictureBook of false and
			// one of null give different hashes.
			hashCode4 = isPictureBook.hashCode();
		}
		return n3 + hashCode4;
	}

	@Override
	public String toString() {
		return "CmsCommonDocumentJson(categoryId=" + (Object)this.categoryId + ", logoId=" + (Object)this.logoId + ", order=" + (Object)this.order + ", isPictureBook=" + (Object)this.isPictureBook + ")";
	}
}
