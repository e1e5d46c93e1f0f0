/*
 * Keeps the state of a suspended PicturesViewModel.updateDownloadedTab call; on resume,
 * invokeSuspend records the result and re-enters that function with this object.
 */
package app.pictures;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    /**
     * Set before re-entry so the resumed function can read the value it was waiting for.
     */
    public Object result;
    public int label;
    public PicturesViewModel viewModel;
    public final PicturesViewModel owner;

    public ViewModelContinuation(PicturesViewModel picturesViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = picturesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the call as resumed from suspension
        this.label |= Integer.MIN_VALUE;
        return PicturesViewModel.updateDownloadedTab(this.owner, this);
    }
}
