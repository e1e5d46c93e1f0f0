/*
 * Zero-argument action that, when invoked, passes the captured ContentKey to the wrapped
 * one-argument callback and returns Unit.
 */
package app.compose;

import org.jw.jwlanguage.data.model.ContentKey;

public final class ContentKeyAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int index;
    /**
     * Kept as a Lambda and cast back to Function1 on each call.
     */
    public final kotlin.jvm.internal.Lambda callback;
    public final ContentKey contentKey;

    /**
     * Both switch branches store the same values, so index matters only to c(). function1 must
     * also be an kotlin.jvm.internal.Lambda, or this cast throws ClassCastException.
     */
    public ContentKeyAction(kotlin.jvm.functions.Function1 function1, ContentKey key, int index) {
        super(0);
        this.index = index;
        switch (index) {
            case 1:
                callback = (kotlin.jvm.internal.Lambda) function1;
                contentKey = key;
                return;
            default:
                callback = (kotlin.jvm.internal.Lambda) function1;
                contentKey = key;
        }
    }

    @Override
    public final Object invoke() {
        // Both cases make the same call, so every index value produces the same effect:
        // callback.invoke(contentKey).
        switch (this.index) {
            case 0:
                ((kotlin.jvm.functions.Function1) this.callback).invoke(contentKey);
                return kotlin.Unit.INSTANCE;
            default:
                ((kotlin.jvm.functions.Function1) this.callback).invoke(contentKey);
                return kotlin.Unit.INSTANCE;
        }
    }
}
