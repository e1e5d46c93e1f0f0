package app.core;

public final class SetMigrationCompleteContinuation extends x7.c_2 {
    public Object result;
    public int label;
    public LanguageSettingsMigrator ownerRef;
    public final LanguageSettingsMigrator owner;

    public SetMigrationCompleteContinuation(LanguageSettingsMigrator owner, x7.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        // Sets bit 31 of label, making it negative, before handing this back to
        // owner.setMigrationComplete.
        this.label |= 0x80000000;
        return owner.setMigrationComplete(this);
    }
}
