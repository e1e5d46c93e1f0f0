/*
 * Holds the state of ContentInstaller.dispatchResult between suspensions. downloadSize keeps a
 * BigDecimal local alive across the pause and label marks the resume point; each resume calls
 * dispatchResult(outer, null, this).
 */
package app.content.uninstall;

import java.math.BigDecimal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SizeContinuation extends ContinuationImpl {
    public BigDecimal downloadSize;
    public Object result;
    public int label;
    public ContentInstaller owner;
    public final ContentInstaller outer;

    public SizeContinuation(ContentInstaller contentInstaller, ContinuationImpl completion) {
        this.outer = contentInstaller;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag that this continuation is being resumed
        this.label |= 0x80000000;
        return ContentInstaller.dispatchResult(this.outer, null, this);
    }
}
