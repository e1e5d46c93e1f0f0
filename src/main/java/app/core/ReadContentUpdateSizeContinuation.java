/*
 * Keeps the suspended state of LanguageSettingsMigrator.readContentUpdateSize, a result, a step
 * label and a stored migrator reference, and resumes that method with this same object.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContentUpdateSizeContinuation extends ContinuationImpl {
    public LanguageSettingsMigrator ownerRef;
    public int label;
    public Object result;
    /**
     * The migrator whose readContentUpdateSize is resumed; ownerRef is a separate mutable slot.
     */
    public final LanguageSettingsMigrator owner;

    public ReadContentUpdateSizeContinuation(LanguageSettingsMigrator owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return owner.readContentUpdateSize(this);
    }
}
