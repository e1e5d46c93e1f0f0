package app.core;

public final class ResetPendingFlagContinuation extends x7.c_2 {
    public LanguageSettingsMigrator ownerRef;
    public Object result;
    public int label;
    public final LanguageSettingsMigrator owner;

    public ResetPendingFlagContinuation(LanguageSettingsMigrator owner, x7.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        // Sets bit 31 of label, making it negative, before handing this back to
        // owner.resetPendingFlag.
        this.label |= 0x80000000;
        return owner.resetPendingFlag(this);
    }
}
