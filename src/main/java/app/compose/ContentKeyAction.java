package app.compose;

import org.jw.jwlanguage.data.model.ContentKey;

public final class ContentKeyAction extends F7.n_2 implements E7.a_2 {
    public final int index;
    public final F7.n_2 callback;
    public final ContentKey contentKey;

    /**
     * Both switch branches store the same values, so index matters only to c(). function1 must
     * also be an F7.n_2, or this cast throws ClassCastException.
     */
    public ContentKeyAction(E7.k function1, ContentKey key, int index) {
        super(0);
        this.index = index;
        switch (index) {
            case 1:
                callback = (F7.n_2) function1;
                contentKey = key;
                return;
            default:
                callback = (F7.n_2) function1;
                contentKey = key;
        }
    }

    @Override
    public final Object c() {
        // Every index passes the stored contentKey to the callback in the same way.
        switch (this.index) {
            case 0:
                ((E7.k) this.callback).a(contentKey);
                return r7.A_2.a;
            default:
                ((E7.k) this.callback).a(contentKey);
                return r7.A_2.a;
        }
    }
}
