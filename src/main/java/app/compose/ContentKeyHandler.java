package app.compose;

import app.downloads.ContentState;
import org.jw.jwlanguage.data.model.ContentKey;

public final class ContentKeyHandler extends F7.n_2 implements E7.k {
    public final int index;
    public final Object callback;
    public final ContentState contentState;

    public ContentKeyHandler(E7.k function1, ContentState state, int index) {
        super(1);
        this.index = index;
        this.callback = function1;
        this.contentState = state;
    }

    /**
     * The argument is ignored. Each call reads the current key from contentState and hands it to
     * the callback, and every index behaves the same.
     */
    @Override
    public final Object a(Object obj) {
        switch (this.index) {
            case 0:
                ContentKey contentKey = contentState.getContentKey();
                E7.k function1 = (E7.k) callback;
                function1.a(contentKey);
                return r7.A_2.a;
            default:
                ContentKey contentKey2 = contentState.getContentKey();
                E7.k function12 = (E7.k) callback;
                function12.a(contentKey2);
                return r7.A_2.a;
        }
    }
}
