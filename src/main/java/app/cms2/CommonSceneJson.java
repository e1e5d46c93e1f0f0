/*
 * Holds one scene's common JSON fields: an order, logo and scene ids and a map of elements by
 * name. Sorting uses order alone, while equals, hashCode and toString cover all four fields.
 */
package app.cms2;

import java.util.Map;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;


public final class CommonSceneJson implements Comparable {
    public static final org.jw.jwlanguage.data.json.cms.model.common.CmsCommonSceneJson.Companion Companion = org.jw.jwlanguage.data.json.cms.model.common.CmsCommonSceneJson.Companion;
    public final Integer order;
    public final String logoId;
    public final String sceneId;
    public final Map elementsByName;

    public CommonSceneJson(Integer order, String logoId, String sceneId, Map elementsByName) {
        this.order = order;
        this.logoId = logoId;
        this.sceneId = sceneId;
        this.elementsByName = elementsByName;
    }

    /**
     * Builds a new instance from the same four values; elementsByName is shared by reference.
     */
    public static CommonSceneJson copy(CommonSceneJson commonSceneJson) {
        Integer num = commonSceneJson.order;
        String str = commonSceneJson.logoId;
        String str2 = commonSceneJson.sceneId;
        Map map = commonSceneJson.elementsByName;
        commonSceneJson.getClass();
        return new CommonSceneJson(num, str, str2, map);
    }

    @Override
    public final int compareTo(Object obj) {
        // Compares by order only, null before any number: order 1 sorts before order 3, and two
        // scenes with equal order compare as 0 even if their ids differ.
        CommonSceneJson commonSceneJson = (CommonSceneJson) obj;
        Intrinsics.checkNotNullParameter(commonSceneJson, "other");
        return ComparisonsKt.compareValues(this.order, commonSceneJson.order);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommonSceneJson)) {
            return false;
        }
        CommonSceneJson commonSceneJson = (CommonSceneJson) obj;
        if (!Intrinsics.areEqual(this.order, commonSceneJson.order)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logoId, commonSceneJson.logoId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sceneId, commonSceneJson.sceneId)) {
            return false;
        }
        return Intrinsics.areEqual(this.elementsByName, commonSceneJson.elementsByName);
    }

    /**
     * For order 2 and all else null: 2*31 = 62, then 62*31 = 1922, then 1922*31 = 59582, plus 0
     * gives 59582.
     */
    @Override
    public final int hashCode() {
        Integer num = this.order;
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        String str = this.logoId;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.sceneId;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Map map = this.elementsByName;
        return hashCode3 + (map == null ? 0 : map.hashCode());
    }

    @Override
    public final String toString() {
        // Prints the CmsCommonSceneJson prefix, not this class's name.
        return "CmsCommonSceneJson(order=" + this.order + ", logoId=" + this.logoId + ", sceneId=" + this.sceneId + ", elementsByName=" + this.elementsByName + ")";
    }
}
