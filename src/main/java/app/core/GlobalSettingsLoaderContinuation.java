package app.core;

/**
 * Keeps result, label and savedMigrator between resumptions of readFlag. t calls readFlag again
 * with this object.
 */
public final class GlobalSettingsLoaderContinuation extends x7.c_2 {
    public Object result;
    public int label;
    public LanguageSettingsMigrator savedMigrator;
    public final LanguageSettingsMigrator migrator;

    public GlobalSettingsLoaderContinuation(LanguageSettingsMigrator migrator, x7.c_2 completion) {
        this.migrator = migrator;
        super(completion);
    }

    @Override
    public final Object t(Object o) {
        result = o;
        // Marks this continuation as resumed
        label |= 0x80000000;
        return migrator.readFlag(this);
    }
}
