/*
 * Attribute id arrays for reading styled attributes; each entry's position is its index in the
 * obtained values.
 */
package app.layout;

public abstract class StyleableAttrs {
    /**
     * Entries 0 and 1 are framework attributes; the other entries are app resource ids, and their
     * order fixes the index.
     */
    public static final int[] FLEX_LAYOUT_ATTRS = new int[]{
            android.R.attr.gravity,      // 0
            android.R.attr.orientation,  // 1
            2130968960,                  // 2
            2130969206,                  // 3
            2130969228,                  // 4
            2130969317,                  // 5
            2130969901                   // 6
    };

    public static final int[] FLEX_ITEM_ATTRS = {
            android.R.attr.layout_gravity,
            2130969304,
            2130969309
    };
}
