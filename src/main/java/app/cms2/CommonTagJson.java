/*
 * Wraps one nullable order value from tag JSON, which alone drives ordering, equality, hashing and
 * printing.
 */
package app.cms2;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;


public final class CommonTagJson implements Comparable {
    public static final org.jw.jwlanguage.data.json.cms.model.common.CmsCommonTagJson.Companion Companion = org.jw.jwlanguage.data.json.cms.model.common.CmsCommonTagJson.Companion;
    public final Integer order;

    public CommonTagJson(Integer order) {
        this.order = order;
    }

    @Override
    public final int compareTo(Object obj) {
        // Null order sorts before any number; a null argument throws from checkNotNullParameter.
        CommonTagJson commonTagJson = (CommonTagJson) obj;
        Intrinsics.checkNotNullParameter(commonTagJson, "other");
        return ComparisonsKt.compareValues(this.order, commonTagJson.order);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommonTagJson)) {
            return false;
        }
        return Intrinsics.areEqual(this.order, ((CommonTagJson) obj).order);
    }

    /**
     * Equals the Integer's own hash, so order 5 hashes to 5 and null hashes to 0.
     */
    @Override
    public final int hashCode() {
        Integer num = this.order;
        return num == null ? 0 : num.hashCode();
    }

    @Override
    public final String toString() {
        // Order 5 prints as CmsCommonTagJson(order=5).
        return "CmsCommonTagJson(order=" + this.order + ")";
    }
}
