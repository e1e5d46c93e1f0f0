package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps result, label and savedMigrator between resumptions of readFlag. t calls readFlag again
 * with this object.
 */
public final class GlobalSettingsLoaderContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public LanguageSettingsMigrator savedMigrator;
    public final LanguageSettingsMigrator migrator;

    public GlobalSettingsLoaderContinuation(LanguageSettingsMigrator migrator, ContinuationImpl completion) {
        this.migrator = migrator;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // Marks this continuation as resumed
        label |= 0x80000000;
        return migrator.readFlag(this);
    }
}
