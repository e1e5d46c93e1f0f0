/*
 * Carries the resume state for the owner's doWork. invokeSuspend stores the result, sets the sign
 * bit of label and calls doWork with this object again. Besides label and result, it keeps
 * timeoutMillis and pendingWorker as fields, so those values survive between calls.
 */
package app.onboarding;

import org.jw.jwlanguage.feature.onboarding.InstallPrimaryAndTargetLanguagesWorker;

public final class InstallPrimaryAndTargetLanguagesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long timeoutMillis;
    public Object result;
    public int label;
    public InstallPrimaryAndTargetLanguagesWorker pendingWorker;
    public final InstallPrimaryAndTargetLanguagesWorker owner;

    public InstallPrimaryAndTargetLanguagesContinuation(InstallPrimaryAndTargetLanguagesWorker installPrimaryAndTargetLanguagesWorker, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = installPrimaryAndTargetLanguagesWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.doWork(this);
    }
}
