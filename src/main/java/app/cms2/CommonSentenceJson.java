/*
 * Holds a sentence's common JSON fields: its order, a tag list and a gettingStarted flag. Ordering
 * uses order alone; equals and hashCode use all three fields.
 */
package app.cms2;

import java.util.List;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;


public final class CommonSentenceJson implements Comparable {
    public static final org.jw.jwlanguage.data.json.cms.model.common.CmsCommonSentenceJson.Companion Companion = org.jw.jwlanguage.data.json.cms.model.common.CmsCommonSentenceJson.Companion;
    public final Integer order;
    public final List tags;
    public final Boolean gettingStarted;

    public CommonSentenceJson(Integer order, List tags, Boolean gettingStarted) {
        this.order = order;
        this.tags = tags;
        this.gettingStarted = gettingStarted;
    }

    /**
     * tags is passed by reference, so if the list is mutable, a change through either instance
     * shows in both.
     */
    public static CommonSentenceJson copy(CommonSentenceJson commonSentenceJson) {
        Integer num = commonSentenceJson.order;
        List list = commonSentenceJson.tags;
        Boolean bool = commonSentenceJson.gettingStarted;
        commonSentenceJson.getClass();
        return new CommonSentenceJson(num, list, bool);
    }

    @Override
    public final int compareTo(Object obj) {
        // Sorts by order with null before any number; a null argument throws, and a
        // non-CommonSentenceJson argument fails at the cast.
        CommonSentenceJson commonSentenceJson = (CommonSentenceJson) obj;
        Intrinsics.checkNotNullParameter(commonSentenceJson, "other");
        return ComparisonsKt.compareValues(this.order, commonSentenceJson.order);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommonSentenceJson)) {
            return false;
        }
        CommonSentenceJson commonSentenceJson = (CommonSentenceJson) obj;
        if (!Intrinsics.areEqual(this.order, commonSentenceJson.order)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tags, commonSentenceJson.tags)) {
            return false;
        }
        return Intrinsics.areEqual(this.gettingStarted, commonSentenceJson.gettingStarted);
    }

    /**
     * For order 2 with null tags and flag: 2*31 = 62, then (62 + 0)*31 = 1922, plus 0 gives 1922.
     * The list's hash depends on its elements and their order.
     */
    @Override
    public final int hashCode() {
        Integer num = this.order;
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        List list = this.tags;
        int hashCode2 = (hashCode + (list == null ? 0 : list.hashCode())) * 31;
        Boolean bool = this.gettingStarted;
        return hashCode2 + (bool != null ? bool.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "CmsCommonSentenceJson(order=" + this.order + ", tags=" + this.tags + ", gettingStarted=" + this.gettingStarted + ")";
    }
}
