/*
 * Continuation that resumes LanguageSettingsMigrator.migrateStringPreference. invokeSuspend saves
 * the result, sets the sign bit of state with Integer.MIN_VALUE while leaving its lower bits
 * unchanged, and re-enters the method with null for every argument but this continuation.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
    public final LanguageSettingsMigrator owner;
    public Object pendingResult;
    public String resultKey;
    public int state;

    public StateMachineContinuation(LanguageSettingsMigrator languageSettingsMigrator, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        owner = languageSettingsMigrator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pendingResult = result;
        state |= Integer.MIN_VALUE;
        return owner.migrateStringPreference(null, null, null, null, this);
    }
}
