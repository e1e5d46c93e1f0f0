/*
 * Holds the resume state of PictureViewModel.loadContent: invokeSuspend stores the value it is
 * resumed with, sets the sign bit of resumeFlags, and calls loadContent again with the owner and
 * this continuation.
 */
package app.ui;

import app.downloads.LocalizedStringDictionary;

public final class SuspendContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AllTabState pagingState;
    public PictureScreenState readyState;
    public int resumeFlags;
    public LocalizedStringDictionary pendingState;
    public Object result;
    public long delayMillis;
    public int pageIndex;
    public PictureViewModel strings;
    public boolean isLoading;
    public boolean isFinished;
    public final PictureViewModel owner;

    public SuspendContinuation2(PictureViewModel pictureViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = pictureViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before the call because loadContent receives only this object.
        this.result = obj;
        // marks this call as a resumption before re-entering the suspend function
        this.resumeFlags |= Integer.MIN_VALUE;
        return PictureViewModel.loadContent(this.owner, this);
    }
}
