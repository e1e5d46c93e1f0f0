/*
 * Margin layout params that also carry each child's flex placement values. The orientation field
 * decides which pair of margins counts as the main axis and which as the cross axis.
 */
package app.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class FlexLayoutParams extends ViewGroup.MarginLayoutParams {
    public boolean expanded;
    public int gravity;
    public int lineIndex;
    public int mainOffset;
    public int mainSize;
    public int crossOffset;
    public int crossSize;
    public int order;
    public int orientation;
    public float weight;

    /**
     * Only this constructor sets weight to -1. The other two leave weight at 0.0f and expanded
     * false, by Java field defaults.
     */
    public FlexLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
        expanded = false;
        order = 0;
        weight = -1.0f;
    }

    public FlexLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public FlexLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    /**
     * Orientation 0 sums left and right margins; any other value sums top and bottom. For example,
     * leftMargin 4 and rightMargin 6 give 10.
     */
    public final int getMainAxisMargin() {
        int margin;
        if (this.orientation == 0) {
            margin = this.leftMargin + this.rightMargin;
        } else {
            margin = this.topMargin + this.bottomMargin;
        }

        return margin;
    }

    /**
     * The mirror of getMainAxisMargin: orientation 0 uses top plus bottom.
     */
    public final int getCrossAxisMargin() {
        int margin;
        if (this.orientation == 0) {
            margin = this.topMargin + this.bottomMargin;
        } else {
            margin = this.leftMargin + this.rightMargin;
        }

        return margin;
    }
}
