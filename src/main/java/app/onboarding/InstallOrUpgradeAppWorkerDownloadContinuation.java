/*
 * Carries the resume state for the owner's doWork. invokeSuspend stores the result it is given,
 * sets the sign bit of label and calls doWork again with this same object, whose fields keep their
 * values between calls.
 */
package app.onboarding;

import org.jw.jwlanguage.feature.onboarding.InstallOrUpgradeAppWorker;

public final class InstallOrUpgradeAppWorkerDownloadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Long timeoutSeconds;
    public long delayMillis;
    public Object result;
    public int label;
    public InstallOrUpgradeAppWorker pendingWorker;
    public final InstallOrUpgradeAppWorker owner;

    public InstallOrUpgradeAppWorkerDownloadContinuation(InstallOrUpgradeAppWorker installOrUpgradeAppWorker, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = installOrUpgradeAppWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR leaves the other bits of label unchanged; only the sign bit is forced on.
        this.label |= Integer.MIN_VALUE;
        return this.owner.doWork(this);
    }
}
