/*
 * Keeps the suspended state of LanguageSettingsMigrator.setServerUrlAndHost, a result, a step
 * label, a url slot and a migrator slot, and resumes that method with this object.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.net.MalformedURLException;

public final class SetServerUrlContinuation extends ContinuationImpl {
    public LanguageSettingsMigrator ownerRef;
    public int label;
    public Object result;
    public String url;
    public final LanguageSettingsMigrator owner;

    public SetServerUrlContinuation(LanguageSettingsMigrator owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // Resumes with null as the first argument; url is kept as a field on this object.
        return owner.setServerUrlAndHost(null, this);
    }
}
