/*
 * Keeps the state of ContentActionHandler.resumeState between suspensions: name and jobState carry
 * its locals, label the resume point and result the resumed value. Each resume calls
 * resumeState(null, this).
 */
package app.content.uninstall;

import app.content.ContentActionHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NameContinuation extends ContinuationImpl {
    public int label;
    /**
     * Saved across a suspension so that resumeState can read it back after resuming.
     */
    public String name;
    public kotlinx.coroutines.flow.FlowCollector jobState;
    public Object result;
    public final ContentActionHandler service;

    public NameContinuation(ContentActionHandler contentActionHandler, Continuation completion) {
        this.service = contentActionHandler;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag that this continuation is being resumed
        this.label |= 0x80000000;
        return this.service.resumeState(null, this);
    }
}
