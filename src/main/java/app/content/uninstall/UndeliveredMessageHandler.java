/*
 * Logs at info level, through Timber, a workflow stage that a channel could not deliver, then
 * returns Unit. The four static instances are the undelivered-element callbacks of
 * ServiceFactory's channels 0 to 3, so kind here matches the channel's index.
 */
package app.content.uninstall;

import timber.log.Timber;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UndeliveredMessageHandler extends Lambda implements Function1 {
    public static final UndeliveredMessageHandler stageZero = new UndeliveredMessageHandler(1, 0);
    public static final UndeliveredMessageHandler stageOne = new UndeliveredMessageHandler(1, 1);
    public static final UndeliveredMessageHandler stageTwo = new UndeliveredMessageHandler(1, 2);
    public static final UndeliveredMessageHandler stageThree = new UndeliveredMessageHandler(1, 3);

    /**
     * Set once in the constructor and never changed; 3 and any value above 2 or below 0 take the
     * default branch.
     */
    public final int kind;

    public UndeliveredMessageHandler(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object workflowStage) {
        // kind sets the expected type: 0 ContentRefAction, 1 UninstallState, 2
        // DownloadState. Any other kind expects OnboardingViewModel. A mismatched value
        // throws ClassCastException before anything is logged.
        switch (this.kind) {
            case 0:
                // A null stage passes the cast but checkNotNullParameter then throws
                // NullPointerException, so nothing is logged; the same holds in every branch.
                ContentRefAction stage1 = (ContentRefAction) workflowStage;
                Intrinsics.checkNotNullParameter(stage1, "workflowStage");
                // The stage's toString supplies the text, so WaitingOnUserConfirmation2 logs as
                // WaitingOnUserConfirmation.
                Timber.i("Undelivered message for workflow stage: " + stage1);
                return Unit.INSTANCE;
            case 1:
                UninstallState stage2 = (UninstallState) workflowStage;
                Intrinsics.checkNotNullParameter(stage2, "workflowStage");
                Timber.i("Undelivered message for workflow stage: " + stage2);
                return Unit.INSTANCE;
            case 2:
                DownloadState stage3 = (DownloadState) workflowStage;
                Intrinsics.checkNotNullParameter(stage3, "workflowStage");
                Timber.i("Undelivered message for workflow stage: " + stage3);
                return Unit.INSTANCE;
            default:
                OnboardingViewModel stage4 = (OnboardingViewModel) workflowStage;
                Intrinsics.checkNotNullParameter(stage4, "workflowStage");
                Timber.i("Undelivered message for workflow stage: " + stage4);
                return Unit.INSTANCE;
        }
    }
}
