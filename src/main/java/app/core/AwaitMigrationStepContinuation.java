package app.core;

public final class AwaitMigrationStepContinuation extends x7.c_2 {
    public Object result;
    public int label;
    public final LanguageSettingsMigrator owner;

    public AwaitMigrationStepContinuation(LanguageSettingsMigrator owner, x7.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        // Sets bit 31 of label. t returns Boolean.FALSE whatever awaitMigrationStep returns.
        this.label |= 0x80000000;
        owner.awaitMigrationStep(this);
        return Boolean.FALSE;
    }
}
