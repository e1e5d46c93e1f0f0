package app.content.uninstall;

import java.math.BigDecimal;

import x7.c_2;

/**
 * Keeps downloadSize and the state of dispatchResult across suspensions. t() re-enters it with a
 * null first argument.
 */
public final class SizeContinuation extends c_2 {
    public BigDecimal downloadSize;
    public Object result;
    public int label;
    public ContentInstaller owner;
    public final ContentInstaller outer;

    public SizeContinuation(ContentInstaller contentInstaller, c_2 completion) {
        this.outer = contentInstaller;
        super(completion);
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        // flag that this continuation is being resumed
        this.label |= 0x80000000;
        return ContentInstaller.dispatchResult(this.outer, null, this);
    }
}
