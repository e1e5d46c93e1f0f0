/*
 * Collects the views of one flex line and keeps the line's running main and cross sizes.
 */
package app.layout;

import android.view.View;

import java.util.ArrayList;

public final class FlexLine {
    public int mainSize;
    public int crossSize;
    public final int index;
    public final ArrayList<View> views = new ArrayList();

    public int itemCount = 0;
    public int startOffset = 0;

    public FlexLine(int index) {
        this.index = index;
    }

    /**
     * Inserts the view at the given position, which must be at most views.size(). Main size grows
     * by the offset plus margins. For example, 0 + 10 + 4 gives 14, while cross size keeps the
     * maximum.
     */
    public final void addView(View view, int position) {
        FlexLayoutParams lp = (FlexLayoutParams) view.getLayoutParams();
        views.add(position, view);

        int before = mainSize + lp.mainOffset;
        mainSize = before + lp.getMainAxisMargin();

        crossSize = Math.max(crossSize, lp.crossOffset + lp.getCrossAxisMargin());
    }
}
