/*
 * Resumption state for migrator.readFeatureAcknowledgedScenes: result and label record how the
 * suspended call resumes. invokeSuspend stores the resumed value and calls that method again with
 * this object as its continuation.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QaSettingsLoaderContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public LanguageSettingsMigrator savedMigrator;
    public final LanguageSettingsMigrator migrator;

    public QaSettingsLoaderContinuation(LanguageSettingsMigrator migrator, ContinuationImpl completion) {
        this.migrator = migrator;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // Marks this continuation as resumed
        label |= 0x80000000;
        return migrator.readFeatureAcknowledgedScenes(this);
    }
}
