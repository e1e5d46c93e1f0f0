/*
 * Zero-argument action that reads the ContentKey from the captured ContentState at the moment it
 * is invoked and passes that key to the callback.
 */
package app.compose;

import app.downloads.ContentState;
import org.jw.jwlanguage.data.model.ContentKey;

public final class ContentKeyCallbackAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final kotlin.jvm.functions.Function1 callback;
    public final ContentState contentState;

    public ContentKeyCallbackAction(kotlin.jvm.functions.Function1 function1, ContentState state, int index) {
        super(0);
        this.index = index;
        this.callback = function1;
        this.contentState = state;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Indexes 0 and 2, and any index other than 1, do nothing when callback is null
                // and then do not read the key at all.
                if (this.callback != null) {
                    this.callback.invoke(contentState.getContentKey());
                }
                return kotlin.Unit.INSTANCE;
            // Index 1 has no null check, so a null callback throws NullPointerException here after
            // the key has been read.
            case 1:
                ContentKey contentKey = contentState.getContentKey();
                this.callback.invoke(contentKey);
                return kotlin.Unit.INSTANCE;
            case 2:
                if (this.callback != null) {
                    this.callback.invoke(contentState.getContentKey());
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (this.callback != null) {
                    this.callback.invoke(contentState.getContentKey());
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
