/*
 * One-argument function that ignores its argument and instead passes the ContentKey of the
 * captured ContentState, read at call time, to the callback.
 */
package app.compose;

import app.downloads.ContentState;
import org.jw.jwlanguage.data.model.ContentKey;

public final class ContentKeyHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int index;
    /**
     * Stored as Object and cast back to Function1 on every call; because the constructor accepts
     * only a Function1, the cast always holds.
     */
    public final Object callback;
    public final ContentState contentState;

    public ContentKeyHandler(kotlin.jvm.functions.Function1 function1, ContentState state, int index) {
        super(1);
        this.index = index;
        this.callback = function1;
        this.contentState = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches read the key and call the callback in the same way, so index does not
        // change the result.
        switch (this.index) {
            case 0:
                ContentKey contentKey = contentState.getContentKey();
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) callback;
                function1.invoke(contentKey);
                return kotlin.Unit.INSTANCE;
            default:
                ContentKey contentKey2 = contentState.getContentKey();
                kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) callback;
                function12.invoke(contentKey2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
