/*
 * A zero-argument action that turns selection mode off by passing Boolean.FALSE to the screen
 * callbacks' onToggleSelectionMode. Both switchId branches do exactly this, so every instance
 * behaves the same regardless of its switchId.
 */
package app.pictures;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class PicturesModalDismissAction extends Lambda implements Function0 {
    public final int switchId;
    public final PictureDocumentScreenCallbacks callbacks;

    public PicturesModalDismissAction(PictureDocumentScreenCallbacks pictureDocumentScreenCallbacks, int i) {
        super(0);
        this.switchId = i;
        this.callbacks = pictureDocumentScreenCallbacks;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                ((Function1) this.callbacks.onToggleSelectionMode).invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                ((Function1) this.callbacks.onToggleSelectionMode).invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
