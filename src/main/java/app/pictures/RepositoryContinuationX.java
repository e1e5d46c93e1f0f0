package app.pictures;

import app.ui.ItemsWrapper;

/**
 * Suspension frame for ItemsWrapper.b, holding its label and result.
 */
public final class RepositoryContinuationX extends x7.c_2 {
    public int label;
    public Object result;
    public final ItemsWrapper this$0;

    public RepositoryContinuationX(ItemsWrapper itemsWrapper, v7.d_2 continuation) {
        super(continuation);
        this.this$0 = itemsWrapper;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // The sign bit tells b to resume from the saved label rather than begin a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.b(null, this);
    }
}
