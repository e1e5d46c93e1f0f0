/*
 * Resumption state for migrator.migrateAllPreferences: result and label record how the suspended
 * call resumes. invokeSuspend stores the resumed value and calls that method again with null as
 * its first argument and this object as the continuation.
 */
package app.core;

import timber.log.Timber;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadDownloadLimitsContinuation extends ContinuationImpl {
    public String keyName;
    public String[] keyNames;
    public String valueName;
    public String[] valueNames;
    public Timber.Tree logger;
    public long threshold;
    public int index;
    public Object result;
    public int label;
    public LanguageSettingsMigrator savedMigrator;
    public final LanguageSettingsMigrator migrator;

    public ReadDownloadLimitsContinuation(LanguageSettingsMigrator migrator, ContinuationImpl completion) {
        this.migrator = migrator;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // Marks this continuation as resumed
        label |= 0x80000000;
        // Null is passed for the first argument, so the call proceeds from the state kept in this
        // object.
        return migrator.migrateAllPreferences(null, this);
    }
}
