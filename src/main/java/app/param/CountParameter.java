/*
 * Operation whose single int argument is a count: apply moves the applier up that many times, and
 * the debug name of argument 0 is "count".
 */
package app.param;

import app.args.ArgumentReader;
import app.bridge.NodeApplier;
import app.context.OperationContext;
import app.runtime.RememberTracker;
import app.ui.common.UiHelpers;

public final class CountParameter extends Parameter {

    /**
     * Shared instance with count 1 and offset 0; mask 2 forces the offset to 0.
     */
    public static final CountParameter INSTANCE = new CountParameter(1, 0, 2);

    public CountParameter(int count, int offset, int defaultsMask) {
        super(count, offset, defaultsMask);
    }

    @Override
    public void apply(ArgumentReader ints, NodeApplier applier, RememberTracker tracker, OperationContext context) {
        int count = ints.getInt(0);
        // A count of zero or less performs no moves.
        for (int index = 0; index < count; index++) {
            applier.moveUp();
        }
    }

    @Override
    public String intParameterName(int index) {
        return UiHelpers.areIntsEqual(index, 0) ? "count" : super.intParameterName(index);
    }
}
