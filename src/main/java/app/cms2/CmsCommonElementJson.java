/*
 * Holds one element record of seven nullable fields with value equality, a field-wise hash, a
 * static copy and an ordering by order alone. ELEMENT_MERGER in CmsJsonMerger combines two such
 * records field by field and calls the constructor or copy. The constructor's argument order
 * therefore matters to both the merger and copy.
 */
package app.cms2;

public final class CmsCommonElementJson implements Comparable
{
	public static final org.jw.jwlanguage.data.json.cms.model.common.CmsCommonElementJson.Companion Companion;
	public final String caps;

	public final String documentId;
	public final String pictureId;
	public final String punctuation;

	/**
	 * order is the only field that compareTo reads.
	 */
	public final Integer order;
	public final Integer type;
	public final Integer wordCount;

	static
	{
		Companion = org.jw.jwlanguage.data.json.cms.model.common.CmsCommonElementJson.Companion;
	}

	/**
	 * Takes the three Integers first (order, type, wordCount) and then the four Strings. This
	 * differs from the field sequence that equals, hashCode and toString use. Arguments of the
	 * same type, such as type and wordCount, can be swapped without a compile error.
	 */
	public CmsCommonElementJson(final Integer order, final Integer type, final Integer wordCount, final String documentId, final String pictureId, final String caps, final String punctuation) {
		this.documentId = documentId;
		this.order = order;
		this.type = type;
		this.pictureId = pictureId;
		this.wordCount = wordCount;
		this.caps = caps;
		this.punctuation = punctuation;
	}

	/**
	 * Returns a new instance with the same seven values, passed in constructor order. A null
	 * argument throws NullPointerException at the first field read.
	 */
	public static CmsCommonElementJson copy(final CmsCommonElementJson cmsCommonElementJson) {
		final String documentId = cmsCommonElementJson.documentId;
		final Integer order = cmsCommonElementJson.order;
		final Integer type = cmsCommonElementJson.type;
		final String pictureId = cmsCommonElementJson.pictureId;
		final Integer wordCount = cmsCommonElementJson.wordCount;
		final String caps = cmsCommonElementJson.caps;
		final String punctuation = cmsCommonElementJson.punctuation;
		cmsCommonElementJson.getClass();
		return new CmsCommonElementJson(order, type, wordCount, documentId, pictureId, caps, punctuation);
	}

	@Override
	public int compareTo(final Object o) {
		// Only order is compared, with nulls first, so elements from different documents that
		// share an order compare as 0.
		final CmsCommonElementJson cmsCommonElementJson = (CmsCommonElementJson)o;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cmsCommonElementJson, "other");
		return kotlin.comparisons.ComparisonsKt.compareValues(this.order, cmsCommonElementJson.order);
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CmsCommonElementJson)) {
			return false;
		}
		final CmsCommonElementJson cmsCommonElementJson = (CmsCommonElementJson)o;
		return kotlin.jvm.internal.Intrinsics.areEqual(this.documentId, cmsCommonElementJson.documentId) && kotlin.jvm.internal.Intrinsics.areEqual(this.order, cmsCommonElementJson.order) && kotlin.jvm.internal.Intrinsics.areEqual(this.type, cmsCommonElementJson.type) && kotlin.jvm.internal.Intrinsics.areEqual(this.pictureId, cmsCommonElementJson.pictureId) && kotlin.jvm.internal.Intrinsics.areEqual(this.wordCount, cmsCommonElementJson.wordCount) && kotlin.jvm.internal.Intrinsics.areEqual(this.caps, cmsCommonElementJson.caps) && kotlin.jvm.internal.Intrinsics.areEqual(this.punctuation, cmsCommonElementJson.punctuation);
	}

	@Override
	public int hashCode() {
		final String documentId = this.documentId;
		// This value doubles as the 0 default for a null punctuation at the end of the method.
		int hashCode = 0;
		int hashCode2;
		if (documentId == null) {
			hashCode2 = 0;
		}
		else {
			hashCode2 = documentId.hashCode();
		}
		final int n = hashCode2 * 31;
		final Integer order = this.order;
		int hashCode3;
		if (order == null) {
			hashCode3 = 0;
		}
		else {
			hashCode3 = order.hashCode();
		}
		final int n2 = n + hashCode3;
		final Integer type = this.type;
		int typeHashCode;
		if (type == null) {
			typeHashCode = 0;
		}
		else {
			typeHashCode = type.hashCode();
		}
		// Each field is folded with multiplier 31 in the order documentId, order, type, pictureId,
		// wordCount, caps, punctuation, with nulls counted as 0. With only order = 1 set, the
		// result is 31^5 = 28629151. Larger values wrap around in int arithmetic.
		final int n3 = (n2 * 31 + typeHashCode) * 31;
		final String pictureId = this.pictureId;
		int hashCode4;
		if (pictureId == null) {
			hashCode4 = 0;
		}
		else {
			hashCode4 = pictureId.hashCode();
		}
		final Integer wordCount = this.wordCount;
		int hashCode5;
		if (wordCount == null) {
			hashCode5 = 0;
		}
		else {
			hashCode5 = wordCount.hashCode();
		}
		final int n5 = ((n3 + hashCode4) * 31 + hashCode5) * 31;
		final String caps = this.caps;
		int hashCode6;
		if (caps == null) {
			hashCode6 = 0;
		}
		else {
			hashCode6 = caps.hashCode();
		}
		final int n6 = (n5 + hashCode6) * 31;
		final String punctuation = this.punctuation;
		if (punctuation != null) {
			hashCode = punctuation.hashCode();
		}
		return n6 + hashCode;
	}

	@Override
	public String toString() {
		// Null fields print as the text null through StringBuilder.append.
		return new StringBuilder("CmsCommonElementJson(documentId=").append(this.documentId).append(", order=").append(this.order).append(", type=").append(this.type).append(", pictureId=").append(this.pictureId).append(", wordCount=").append(this.wordCount).append(", caps=").append(this.caps).append(", punctuation=").append(this.punctuation).append(")").toString();
	}
}
