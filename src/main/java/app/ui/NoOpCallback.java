/*
 * Provides two shared two-argument callbacks that check their arguments and otherwise do nothing,
 * returning Unit; HomeDestination passes both into HomeScreenCallbacks.
 */
package app.ui;

import app.content2.VideoCardItem;
import app.content2.VideoResolutionItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jw.jwlanguage.data.model.ContentKey;

public final class NoOpCallback extends Lambda implements Function2 {

    public static final NoOpCallback NO_OP_PAIR = new NoOpCallback(2, 0);

    public static final NoOpCallback NO_OP_SINGLE = new NoOpCallback(2, 1);

    public final int kind;

    public NoOpCallback(int arity, int kind) {
        this.kind = kind;
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            // Both arguments must be non-null and of these types; a wrong type throws
            // ClassCastException, and null throws from checkNotNullParameter.
            case 0: {
                VideoCardItem videoCardItem = (VideoCardItem) obj;
                VideoResolutionItem videoResolutionItem = (VideoResolutionItem) obj2;
                Intrinsics.checkNotNullParameter(videoCardItem, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(videoResolutionItem, "<anonymous parameter 1>");
                return Unit.INSTANCE;
            }
            default: {
                ContentKey contentKey = (ContentKey) obj;
                ((Boolean) obj2).booleanValue();
                // The Boolean was unboxed on the line before, so a null second argument throws
                // NullPointerException before the key is checked.
                Intrinsics.checkNotNullParameter(contentKey, "<anonymous parameter 0>");
                return Unit.INSTANCE;
            }
        }
    }
}
