/*
 * Saves the progress of LanguageSettingsMigrator.setMigrationComplete between suspensions, a
 * result, a step label and a migrator slot, and resumes it with this object.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetMigrationCompleteContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public LanguageSettingsMigrator ownerRef;
    /**
     * The migrator that setMigrationComplete is invoked on during resumption.
     */
    public final LanguageSettingsMigrator owner;

    public SetMigrationCompleteContinuation(LanguageSettingsMigrator owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return owner.setMigrationComplete(this);
    }
}
