/*
 * Keeps the state of a suspended ElementsViewModel.loadLesson call; when resumed, invokeSuspend
 * stores the result and re-enters loadLesson with this object.
 */
package app.pictures;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemsContinuation extends ContinuationImpl {
    public List items;
    public int index;
    /**
     * Holds the resume value for loadLesson to read after re-entry; it is set before that call.
     */
    public Object result;
    public int label;
    public ElementsViewModel viewModel;
    public final ElementsViewModel ownerRef;

    public ItemsContinuation(ElementsViewModel elementsViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.ownerRef = elementsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the call as resumed from suspension
        this.label |= Integer.MIN_VALUE;
        return ElementsViewModel.loadLesson(this.ownerRef, this);
    }
}
