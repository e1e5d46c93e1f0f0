package app.core;

import java.net.MalformedURLException;

public final class SetServerUrlContinuation extends x7.c_2 {
    public LanguageSettingsMigrator ownerRef;
    public int label;
    public Object result;
    public String url;
    public final LanguageSettingsMigrator owner;

    public SetServerUrlContinuation(LanguageSettingsMigrator owner, x7.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object t(Object result) throws MalformedURLException {
        this.result = result;
        // Sets bit 31 of label and passes a null url. A MalformedURLException from
        // setServerUrlAndHost propagates out of t.
        this.label |= 0x80000000;
        return owner.setServerUrlAndHost(null, this);
    }
}
