package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The two lazy values ReadyState derives from its in-flight flags. Variant 1 (derivedStateSecond)
 * is what the home screen's progress indicator follows: true while any operation is running, the
 * content update installation included (ContentSlotLambda then labels it "updating"). Variant 0
 * (derivedStateFirst, read by nothing in the app today) is true while one of the operations the
 * user started is running: a bulk download, a bulk delete or the start of a learning activity.
 */
public final class ReadyDerivedStateInitializer extends Lambda implements Function0 {
    public final ReadyState state;
    public final int variant;

    public ReadyDerivedStateInitializer(ReadyState state, int variant) {
        super(0);
        this.state = state;
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        boolean userOperation = state.bulkContentDownloadInFlight || state.bulkContentDeleteInFlight
                || state.startLearningActivityInFlight;
        if (variant == 0) {
            return userOperation;
        }
        return userOperation || state.contentUpdateInstallationInFlight;
    }
}
