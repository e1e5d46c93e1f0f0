/*
 * Holds a video's order and logo id from JSON, ordering by order alone while equals and hashCode
 * compare both fields.
 */
package app.cms2;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;


public final class CommonVideoJson implements Comparable {
    public static final org.jw.jwlanguage.data.json.cms.model.common.CmsCommonVideoJson.Companion Companion = org.jw.jwlanguage.data.json.cms.model.common.CmsCommonVideoJson.Companion;
    public final Integer order;
    public final String logoId;

    public CommonVideoJson(Integer order, String logoId) {
        this.order = order;
        this.logoId = logoId;
    }

    @Override
    public final int compareTo(Object obj) {
        // Two videos with the same order and different logo ids compare as 0 though equals returns
        // false.
        CommonVideoJson commonVideoJson = (CommonVideoJson) obj;
        Intrinsics.checkNotNullParameter(commonVideoJson, "other");
        return ComparisonsKt.compareValues(this.order, commonVideoJson.order);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommonVideoJson)) {
            return false;
        }
        CommonVideoJson commonVideoJson = (CommonVideoJson) obj;
        if (!Intrinsics.areEqual(this.order, commonVideoJson.order)) {
            return false;
        }
        return Intrinsics.areEqual(this.logoId, commonVideoJson.logoId);
    }

    /**
     * Order 1 with a null logoId hashes to 1*31 + 0 = 31; a null order adds 0 before the multiply.
     */
    @Override
    public final int hashCode() {
        Integer num = this.order;
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        String str = this.logoId;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints the CmsCommonVideoJson prefix.
        return "CmsCommonVideoJson(order=" + this.order + ", logoId=" + this.logoId + ")";
    }
}
