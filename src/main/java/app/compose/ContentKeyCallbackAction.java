package app.compose;

import app.downloads.ContentState;
import org.jw.jwlanguage.data.model.ContentKey;

public final class ContentKeyCallbackAction extends F7.n_2 implements E7.a_2 {
    public final int index;
    public final E7.k callback;
    public final ContentState contentState;

    public ContentKeyCallbackAction(E7.k function1, ContentState state, int index) {
        super(0);
        this.index = index;
        this.callback = function1;
        this.contentState = state;
    }

    @Override
    public final Object c() {
        // The key is read from contentState at call time, not at construction. Index 1 calls the
        // callback without a null check, so a null callback throws NullPointerException there. The
        // other indexes do nothing when the callback is null.
        switch (this.index) {
            case 0:
                if (this.callback != null) {
                    this.callback.a(contentState.getContentKey());
                }
                return r7.A_2.a;
            case 1:
                ContentKey contentKey = contentState.getContentKey();
                this.callback.a(contentKey);
                return r7.A_2.a;
            case 2:
                if (this.callback != null) {
                    this.callback.a(contentState.getContentKey());
                }
                return r7.A_2.a;
            default:
                if (this.callback != null) {
                    this.callback.a(contentState.getContentKey());
                }
                return r7.A_2.a;
        }
    }
}
