package app.content.uninstall;

import app.content.ContentActionHandler;
import v7.d_2;
import x7.c_2;

/**
 * Keeps name and jobState across suspensions. t() re-enters resumeState with a null first
 * argument.
 */
public final class NameContinuation extends c_2 {
    public int label;
    public String name;
    public g9.j_2 jobState;
    public Object result;
    public final ContentActionHandler service;

    public NameContinuation(ContentActionHandler contentActionHandler, d_2 completion) {
        this.service = contentActionHandler;
        super(completion);
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        // flag that this continuation is being resumed
        this.label |= 0x80000000;
        return this.service.resumeState(null, this);
    }
}
