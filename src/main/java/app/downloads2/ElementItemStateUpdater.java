/*
 * Two-argument function objects that take an ElementItem and an AudioServiceState and return a
 * copy with only the audio state replaced. $switch_field picks the branch, and both branches do
 * the same work.
 */
package app.downloads2;

import app.audio.AudioServiceState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ElementItemStateUpdater extends Lambda implements Function2 {

    public static final ElementItemStateUpdater FIRST_UPDATER = new ElementItemStateUpdater(2, 0);
    public static final ElementItemStateUpdater SECOND_UPDATER = new ElementItemStateUpdater(2, 1);
    public final int $switch_field;

    public final Object invoke(Object obj, Object obj2) {
        switch (this.$switch_field) {
            case 0:
                ElementItem elementItem = (ElementItem) obj;
                AudioServiceState audioServiceState = (AudioServiceState) obj2;
                Intrinsics.checkNotNullParameter(elementItem, "item");
                Intrinsics.checkNotNullParameter(audioServiceState, "audioServiceState");
                // Mask 524287 sets bits 0 to 18, so copy$default keeps both selection flags and
                // takes the new audioServiceState; the false arguments are ignored.
                return ElementItem.copy$default(elementItem, false, false, audioServiceState, 524287);
            default:
                ElementItem elementItem2 = (ElementItem) obj;
                AudioServiceState audioServiceState2 = (AudioServiceState) obj2;
                Intrinsics.checkNotNullParameter(elementItem2, "item");
                Intrinsics.checkNotNullParameter(audioServiceState2, "audioServiceState");
                return ElementItem.copy$default(elementItem2, false, false, audioServiceState2, 524287);
        }
    }

    /**
     * Arity 2 is passed to Lambda to match Function2.
     */
    public ElementItemStateUpdater(int arity, int kind) {
        super(arity);
        this.$switch_field=kind;
    }
}
