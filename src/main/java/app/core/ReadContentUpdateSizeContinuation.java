package app.core;

public final class ReadContentUpdateSizeContinuation extends x7.c_2 {
    public LanguageSettingsMigrator ownerRef;
    public int label;
    public Object result;
    public final LanguageSettingsMigrator owner;

    public ReadContentUpdateSizeContinuation(LanguageSettingsMigrator owner, x7.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        // Sets bit 31 of label, making it negative, before handing this back to
        // owner.readContentUpdateSize.
        this.label |= 0x80000000;
        return owner.readContentUpdateSize(this);
    }
}
