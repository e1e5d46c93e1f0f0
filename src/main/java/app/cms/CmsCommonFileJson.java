/*
 * Holds the fields of one file entry (type, purpose, width, height, size, label, modified
 * datetime), each nullable, as an immutable value object. Equality and hashing cover all seven
 * fields, ordering looks at width alone, and copy builds a fresh instance with the same field
 * values. FileJsonMerger uses copy and the constructor to combine two entries, and CmsSerializer's
 * kind 1 maps the same seven fields to JSON keys.
 */
package app.cms;

import kotlin.jvm.internal.Intrinsics;


public final class CmsCommonFileJson implements Comparable {

    public static final org.jw.jwlanguage.data.json.cms.model.CmsCommonFileJson.Companion Companion = org.jw.jwlanguage.data.json.cms.model.CmsCommonFileJson.Companion;

    public final Integer height;

    public final String label;

    public final String modifiedDatetime;

    public final String purpose;

    public final Integer size;

    public final String type;

    public final Integer width;

    /**
     * Arguments come in the order width, height, size, type, purpose, label, modifiedDatetime,
     * which differs from the JSON key order; callers pass them by position, so swapping two
     * arguments of the same type would still compile.
     */
    public CmsCommonFileJson(Integer width, Integer height, Integer size, String type, String purpose, String label, String modifiedDatetime) {
        this.type = type;
        this.purpose = purpose;
        this.width = width;
        this.height = height;
        this.size = size;
        this.label = label;
        this.modifiedDatetime = modifiedDatetime;
    }

    /**
     * Shallow copy: the result is a distinct instance whose fields refer to the same Integer and
     * String objects as the source.
     */
    public static CmsCommonFileJson copy(CmsCommonFileJson other) {
        return new CmsCommonFileJson(other.width, other.height, other.size, other.type, other.purpose, other.label, other.modifiedDatetime);
    }

    @Override
    public final int compareTo(Object obj) {
        CmsCommonFileJson json = (CmsCommonFileJson) obj;
        Intrinsics.checkNotNullParameter(json, "other");

        // Only width decides the order, and a null width sorts before any number; entries of equal
        // width compare as 0 whatever their other fields, e.g. widths 640 and 640 give 0, while
        // null and 320 give a negative result.
        return kotlin.comparisons.ComparisonsKt.compareValues(this.width, json.width);
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if ((obj instanceof CmsCommonFileJson) == false) {
            return false;
        } else {
            CmsCommonFileJson json = (CmsCommonFileJson) obj;
            // Fields are compared in the same order that hashCode folds them in, and each
            // comparison accepts nulls, so two entries with the same fields null are equal.
            if (Intrinsics.areEqual(((Object) this.type), ((Object) json.type)) == false) {
                return false;
            } else if (Intrinsics.areEqual(((Object) this.purpose), ((Object) json.purpose)) == false) {
                return false;
            } else if (Intrinsics.areEqual(((Object) this.width), ((Object) json.width)) == false) {
                return false;
            } else if (Intrinsics.areEqual(((Object) this.height), ((Object) json.height)) == false) {
                return false;
            } else if (Intrinsics.areEqual(((Object) this.size), ((Object) json.size)) == false) {
                return false;
            } else if (Intrinsics.areEqual(((Object) this.label), ((Object) json.label)) == false) {
                return false;
            } else if (Intrinsics.areEqual(((Object) this.modifiedDatetime), ((Object) json.modifiedDatetime)) == false) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        String type = this.type;
        // A 31-multiplier fold over the seven fields from type to modifiedDatetime, counting null
        // as 0; an entry with every field null hashes to 0, and int overflow simply wraps.
        int hashCode = (type == null ? 0 : type.hashCode()) * 31;
        String purpose = this.purpose;
        int lenP = hashCode + (purpose == null ? 0 : purpose.hashCode());
        Integer width = this.width;
        lenP = (lenP * 31) + (width == null ? 0 : width.hashCode());
        Integer height = this.height;
        lenP = (lenP * 31) + (height == null ? 0 : height.hashCode());
        Integer size = this.size;
        lenP = (lenP * 31) + (size == null ? 0 : size.hashCode());
        String label = this.label;
        lenP = (lenP * 31) + (label == null ? 0 : label.hashCode());
        String dt = this.modifiedDatetime;
        lenP = (lenP * 31) + (dt != null ? dt.hashCode() : 0);
        return lenP;
    }

    @Override
    public final String toString() {
        // Prints the fields in JSON key order, not constructor order.
        return new StringBuilder("CmsCommonFileJson(type=").append(this.type).append(", purpose=").append(this.purpose)
                        .append(", width=").append(this.width).append(", height=").append(this.height)
                        .append(", size=").append(this.size).append(", label=").append(this.label)
                        .append(", modifiedDatetime=").append(this.modifiedDatetime).append(")").toString();
    }
}
