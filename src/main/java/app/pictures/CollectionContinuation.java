/*
 * Continuation object for PictureDocumentViewModel.buildItems. When resumed it stores the result,
 * sets the top bit of label and calls buildItems again with a null first argument and itself, so
 * that call resumes from the state saved in this object. The typed fields carry values of that
 * call between suspensions.
 */
package app.pictures;

import app.downloads.LocalizedStringDictionary;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class CollectionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Set L$1;
    public Collection L$2;
    public Iterator L$3;
    public boolean Z$0;
    public boolean Z$1;
    public boolean Z$2;
    public boolean Z$3;
    public Object result;
    public int label;
    public LocalizedStringDictionary L$0;
    public final PictureDocumentViewModel this$0;

    public CollectionContinuation(PictureDocumentViewModel pictureDocumentViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = pictureDocumentViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is set on top of the stored label, so resuming reuses this object and does
        // not start buildItems afresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildItems(null, this);
    }
}
