// Stand-in: androidx.percentlayout is not served on Maven Central; only the percent sizes the app
// sets from code.
package androidx.percentlayout.widget;

/** Holds the percent sizes of a child of a percent layout. */
public class PercentLayoutHelper {

    /** A child's width and height as fractions of its parent's; negative means not set. */
    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
    }

    /** Layout params that carry percent sizes. */
    public interface PercentLayoutParams {
        PercentLayoutInfo getPercentLayoutInfo();
    }
}
