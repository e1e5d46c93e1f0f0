/*
 * Merges two possibly null file entries into a new entry, exposed as one shared two-argument
 * Lambda.
 */
package app.cms;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FileJsonMerger extends Lambda implements Function2 {

    /**
     * The single shared instance; the class holds no state of its own.
     */
    public static final FileJsonMerger instance = new FileJsonMerger(2);

    public FileJsonMerger(int count) {
        super(count);
    }

    // Fields of the second file win; missing ones are taken from the first.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CmsCommonFileJson first = (CmsCommonFileJson) obj;
        CmsCommonFileJson json = (CmsCommonFileJson) obj2;

        CmsCommonFileJson merged;
        // The result is never one of the inputs: when one side is null the other is copied, and
        // when both are null the result is null.
        if (first != null) {
            if (json != null) {
                String type2 = json.type;
                if (type2 == null) {
                    type2 = first.type;
                }
                String dt = json.purpose;
                if (dt == null) {
                    dt = first.purpose;
                }
                // Example: first has width 640 and height 480, and second has width null and
                // height 360; the merge yields width 640 and height 360.
                Integer width2 = json.width;
                if (width2 == null) {
                    width2 = first.width;
                }
                Integer h = json.height;
                if (h == null) {
                    h = first.height;
                }
                Integer s = json.size;
                if (s == null) {
                    s = first.size;
                }
                String lab = json.label;
                if (lab == null) {
                    lab = first.label;
                }
                String mod = json.modifiedDatetime;
                if (mod == null) {
                    mod = first.modifiedDatetime;
                }
                merged = new CmsCommonFileJson(width2, h, s, type2, dt, lab, mod);
            } else {
                CmsCommonFileJson j2 = CmsCommonFileJson.copy(first);
                merged = j2;
            }
        } else {
            if (json != null) {
                merged = CmsCommonFileJson.copy(json);
            } else {
                merged = null;
            }
        }
        return merged;
    }
}
