/*
 * Resumption state for migrator.migrateLongPreference: result and label record how the suspended
 * call resumes. invokeSuspend stores the resumed value and calls that method again with this
 * object as its continuation and null for every other argument.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadStoredValuesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public String savedString;
    public final LanguageSettingsMigrator migrator;

    public ReadStoredValuesContinuation(LanguageSettingsMigrator migrator, ContinuationImpl completion) {
        this.migrator = migrator;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // Marks this continuation as resumed
        label |= 0x80000000;
        return migrator.migrateLongPreference(null, null, null, null, null, this);
    }
}
