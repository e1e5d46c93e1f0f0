/*
 * Wraps one possibly null map of file entries as a value object. Equality and hashing follow the
 * map, while ordering compares only how many entries each side holds; CmsSerializer's kind 0 reads
 * and writes this map directly as the whole JSON object.
 */
package app.cms;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;


public final class CmsCommonFileIdJson implements Comparable {

    public static final org.jw.jwlanguage.data.json.cms.model.CmsCommonFileIdJson.Companion Companion = org.jw.jwlanguage.data.json.cms.model.CmsCommonFileIdJson.Companion;

    public final Map filesByRemoteUrl;

    public CmsCommonFileIdJson(Map filesByRemoteUrl) {
        this.filesByRemoteUrl = filesByRemoteUrl;
    }

    @Override
    public final int compareTo(Object obj) {
        CmsCommonFileIdJson json = (CmsCommonFileIdJson) obj;
        Intrinsics.checkNotNullParameter(json, "other");
        Map map = filesByRemoteUrl;
        // A null map gives a null count, and compareValues orders null before any number, so a
        // null map sorts before an empty one; two maps of equal size compare as 0 even when their
        // entries differ.
        Integer l = map != null ? Integer.valueOf(map.size()) : null;
        Map otherMap = json.filesByRemoteUrl;
        Integer valueI = otherMap != null ? Integer.valueOf(otherMap.size()) : null;
        return kotlin.comparisons.ComparisonsKt.compareValues(l, valueI);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if ((obj instanceof CmsCommonFileIdJson) == false) {
            return false;
        } else {
            CmsCommonFileIdJson json = (CmsCommonFileIdJson) obj;
            if (Intrinsics.areEqual(((Object) filesByRemoteUrl), ((Object) json.filesByRemoteUrl)) == false) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Map map = filesByRemoteUrl;
        // A null map hashes to 0, in line with equals, which treats two null maps as equal.
        return map == null ? 0 : map.hashCode();
    }

    @Override
    public final String toString() {
        return "CmsCommonFileIdJson(filesByRemoteUrl=" + filesByRemoteUrl + ")";
    }
}
