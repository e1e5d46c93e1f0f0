/*
 * Carries the state of LanguageSettingsMigrator.resetPendingFlag across suspension, a result, a
 * step label and a migrator slot, and resumes that method with this object.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetPendingFlagContinuation extends ContinuationImpl {
    public LanguageSettingsMigrator ownerRef;
    public Object result;
    public int label;
    /**
     * The migrator that resetPendingFlag is called on when this continuation resumes.
     */
    public final LanguageSettingsMigrator owner;

    public ResetPendingFlagContinuation(LanguageSettingsMigrator owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return owner.resetPendingFlag(this);
    }
}
