/*
 * Zero-argument supplier that SceneCardModel hands to its two lazies. Kind 0 returns the scene
 * pair's content key, and any other kind returns its sceneOrder.
 */
package app.pictures;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jw.jwlanguage.data.model.ContentKey;

public final class SceneCardLambda extends Lambda implements Function0 {
    public final int kind;
    public final SceneCardModel owner;

    public SceneCardLambda(SceneCardModel owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    ContentKey key = owner.scenePairView.getContentKey();
                    // Throws NullPointerException when the view has no content key, so the lazy
                    // fails on read instead of holding null.
                    Intrinsics.checkNotNull(key);
                    return key;
                }
            default:
                return owner.scenePairView.sceneOrder;
        }
    }
}
