/*
 * Carries the state of ContentUninstaller.uninstallContent between suspensions, with longValue
 * saving a long local. label marks the resume point, and each resume calls uninstallContent(outer,
 * this).
 */
package app.content.uninstall;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public long longValue;
    public Object result;
    public int label;
    public ContentUninstaller owner;
    public final ContentUninstaller outer;

    public RetryContinuation(ContentUninstaller uninstaller, ContinuationImpl completion) {
        this.outer = uninstaller;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag that this continuation is being resumed
        this.label |= 0x80000000;
        return ContentUninstaller.uninstallContent(this.outer, this);
    }
}
