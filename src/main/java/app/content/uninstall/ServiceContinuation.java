package app.content.uninstall;

import app.content.ContentActionHandler;
import v7.d_2;
import x7.c_2;

/**
 * Keeps resumeState's progress across suspensions. t() re-enters resumeState with a null first
 * argument.
 */
public final class ServiceContinuation extends c_2 {
    public int label;
    public Object result;
    public final ContentActionHandler service;

    public ServiceContinuation(ContentActionHandler contentActionHandler, d_2 completion) {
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
