/*
 * Saves the state of DownloadViewModel.downloadAllContent across suspensions: label marks where it
 * stopped and result holds the resumed value. Each resume calls downloadAllContent again with this
 * object.
 */
package app.content.uninstall;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public DownloadViewModel owner;
    public final DownloadViewModel outer;

    public ContentContinuation(DownloadViewModel downloadViewModel, ContinuationImpl completion) {
        this.outer = downloadViewModel;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag that this continuation is being resumed
        this.label |= 0x80000000;
        return DownloadViewModel.downloadAllContent(this.outer, this);
    }
}
