/*
 * A no-argument function that reads one value from a SearchReadyState, chosen by mode. Mode 0
 * tests for the All level, mode 1 tests for Summary, and every other mode returns the derived
 * title's value. The state is read fresh at each call, so results follow its current fields.
 */
package app.parcelable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SummaryStateFunction extends Lambda implements Function0 {
    public final int mode;
    public final SearchReadyState state;

    public SummaryStateFunction(SearchReadyState searchReadyState, int mode) {
        super(0);
        this.mode = mode;
        this.state = searchReadyState;
    }

    // The mode selects which flag of the state is returned.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Boolean.valueOf(this.state.behaviorMode == DetailLevel.All);
            case 1:
                return Boolean.valueOf(this.state.behaviorMode == DetailLevel.Summary);
            default:
                Boolean value = (Boolean) this.state.derivedTitle.getValue();
                // getClass works as a null check here, so a null derived title value throws
                // instead of being returned.
                value.getClass();
                return value;
        }
    }
}
