/*
 * Defers a single call: invoking this no-argument function passes the stored VideoResolutionItem
 * to the stored one-argument callback and returns Unit, whatever the selector.
 */
package app.ui;

import app.content2.VideoResolutionItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CallbackRunner extends Lambda implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final Function1 callback;
    public final VideoResolutionItem item;

    public CallbackRunner(Function1 function1, VideoResolutionItem videoResolutionItem, int i) {
        super(0);
        this.classId = i;
        this.callback = function1;
        this.item = videoResolutionItem;
    }

    @Override
    public final Object invoke() {
        // Both branches are identical, so the selector has no effect; the callback's own return
        // value is discarded.
        switch (this.classId) {
            case 0:
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
