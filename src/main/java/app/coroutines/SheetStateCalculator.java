package app.coroutines;

import A.G_2;
import A.w_2;

import S.b0_2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Derived calculation of sheet visibility from the counters d.b and d.c of state. first and third
 * hold the values seen on the last call. second holds the d.c value at the last large move.
 */
public final class SheetStateCalculator extends Lambda implements Function0 {
    public final G_2 state;
    public final int threshold;
    public final b0_2 first;
    public final b0_2 second;
    public final b0_2 third;
    public final androidx.compose.runtime.MutableState visible;

    public SheetStateCalculator(G_2 state, int threshold, b0_2 first, b0_2 second, b0_2 third, androidx.compose.runtime.MutableState visible) {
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
        G_2 state = this.state;
        int e = state.d.b.e();
        w_2 d = state.d;
        boolean result = true;
        // When both counters are 0, the result is true and no stored counter or visibility is
        // updated.
        if (e != 0 || d.c.e() != 0) {
            b0_2 first = this.first;
            int firstCount = first.e();
            int dCount = d.b.e();
            b0_2 counterB = d.b;
            b0_2 counterC = d.c;
            androidx.compose.runtime.MutableState visibleState = visible;
            b0_2 thirdCounter = third;
            // d.b changed: the result is false when the stored value is at or below the new one.
            if (firstCount != dCount) {
                if (first.e() <= counterB.e()) {
                    result = false;
                }
            } else {
                b0_2 secondCounter = second;
                // d.c moved by threshold or less since second was recorded, so the previous
                // visibility is kept.
                if (Math.abs(secondCounter.e() - counterC.e()) <= threshold) {
                    result = (Boolean) visibleState.getValue();
                } else {
                    secondCounter.f(counterC.e());
                    if (thirdCounter.e() < counterC.e()) {
                        result = false;
                    }
                }
            }
            // Every call with a non-zero counter updates first and third, so the next call
            // compares against this one.
            first.f(counterB.e());
            thirdCounter.f(counterC.e());
            visibleState.setValue(result);
        }
        return result;
    }
}
