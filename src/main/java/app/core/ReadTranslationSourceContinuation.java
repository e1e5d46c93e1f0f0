/*
 * Holds what LanguageSettingsMigrator.readTranslationSource needs between suspensions, a result, a
 * step label and a migrator slot, and re-enters that method with this object.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadTranslationSourceContinuation extends ContinuationImpl {
    public LanguageSettingsMigrator ownerRef;
    public int label;
    public Object result;
    /**
     * Fixed target of the resumption; ownerRef can be written after construction, owner cannot.
     */
    public final LanguageSettingsMigrator owner;

    public ReadTranslationSourceContinuation(LanguageSettingsMigrator owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return owner.readTranslationSource(this);
    }
}
