/*
 * Holds the state of LanguageSettingsMigrator.updateUrl across suspensions, a result, a step
 * label, a url slot and a migrator slot, and re-enters that method with this object.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateUrlContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public LanguageSettingsMigrator ownerRef;
    public String url;
    public final LanguageSettingsMigrator owner;

    public UpdateUrlContinuation(LanguageSettingsMigrator owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // Resumes with null as the first argument; the url field stays on this object.
        return owner.updateUrl(null, this);
    }
}
