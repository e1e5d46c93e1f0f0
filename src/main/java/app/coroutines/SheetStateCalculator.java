/*
 * Scroll-direction tracker that rememberSheetExpanded evaluates inside derivedStateOf. Each
 * evaluation compares the list's first visible index and scroll offset with the values stored by
 * the previous one, and returns whether the sheet should be visible. At the top of the list it
 * returns true without touching any counter. Otherwise it writes back the index, the offset and
 * the result, so consecutive evaluations form a chain.
 */
package app.coroutines;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableIntState;



import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class SheetStateCalculator extends Lambda implements Function0 {
    public final LazyListState state;
    public final int threshold;
    public final MutableIntState first;
    public final MutableIntState second;
    public final MutableIntState third;
    public final androidx.compose.runtime.MutableState visible;

    public SheetStateCalculator(LazyListState state, int threshold, MutableIntState first, MutableIntState second, MutableIntState third, androidx.compose.runtime.MutableState visible) {
        super(0);
        this.state = state;
        this.threshold = threshold;
        this.first = first;
        this.second = second;
        this.third = third;
        this.visible = visible;
    }

    // Visible when scrolling back toward the start, hidden when scrolling forward.
    @Override
    public final Object invoke() {
        LazyListState state = this.state;
        int e = state.getFirstVisibleItemIndex();
        LazyListState d = state;
        boolean result = true;
        if (e != 0 || d.getFirstVisibleItemScrollOffset() != 0) {
            MutableIntState first = this.first;
            int firstCount = first.getIntValue();
            int dCount = d.getFirstVisibleItemIndex();
            int counterB = d.getFirstVisibleItemIndex();
            int counterC = d.getFirstVisibleItemScrollOffset();
            androidx.compose.runtime.MutableState visibleState = visible;
            MutableIntState thirdCounter = third;
            if (firstCount != dCount) {
                // A different item: a stored index below the current one (moving forward, e.g. 3
                // to 5) gives false, and a larger stored index (5 to 3) keeps true.
                if (first.getIntValue() <= counterB) {
                    result = false;
                }
            } else {
                MutableIntState secondCounter = second;
                // Same item: an offset change within threshold keeps the previous result. Example:
                // anchor 100, offset 115, threshold 20 gives no change.
                if (Math.abs(secondCounter.getIntValue() - counterC) <= threshold) {
                    result = (Boolean) visibleState.getValue();
                } else {
                    // Beyond the threshold, the anchor moves to the new offset. The result is
                    // false if the offset grew since the last evaluation, e.g. from 115 to 130.
                    secondCounter.setIntValue(counterC);
                    if (thirdCounter.getIntValue() < counterC) {
                        result = false;
                    }
                }
            }
            first.setIntValue(counterB);
            thirdCounter.setIntValue(counterC);
            visibleState.setValue(result);
        }
        return result;
    }
}
