/*
 * Keeps the suspended state of LanguageSettingsMigrator.awaitMigrationStep, a resumed result and a
 * step label, and resumes that method by handing this same object back to it.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitMigrationStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * The migrator whose awaitMigrationStep is resumed; it is fixed at construction.
     */
    public final LanguageSettingsMigrator owner;

    public AwaitMigrationStepContinuation(LanguageSettingsMigrator owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets bit 31 of label. It returns whatever awaitMigrationStep returns.
        this.label |= 0x80000000;
        return owner.awaitMigrationStep(this);
    }
}
