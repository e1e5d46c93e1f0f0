/*
 * Carries the resume state for the owner's installShippedManifest. invokeSuspend records the
 * result, sets the sign bit of label and passes this object back into installShippedManifest, so
 * that call is made again with the label and result it reads from this object.
 */
package app.onboarding;

import org.jw.jwlanguage.feature.onboarding.InstallOrUpgradeAppWorker;

public final class InstallOrUpgradeAppWorkerPrepareContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public InstallOrUpgradeAppWorker pendingWorker;
    public final InstallOrUpgradeAppWorker owner;

    public InstallOrUpgradeAppWorkerPrepareContinuation(InstallOrUpgradeAppWorker installOrUpgradeAppWorker, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = installOrUpgradeAppWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR keeps the lower bits of label as they were; only the sign bit changes.
        this.label |= Integer.MIN_VALUE;
        ErrorResultFactory companion = InstallOrUpgradeAppWorker.Companion;
        return this.owner.installShippedManifest(this);
    }
}
