/*
 * Supplies the snackbar slots of a picture document screen. Index 0 draws one snackbar entry from
 * the current modal message and chooses between a modal message layout and a plain material
 * snackbar. Any other index draws the snackbar host and passes it a fresh index-0 instance built
 * from the same environment and callbacks. The environment's modal message state is read on each
 * composition, so it decides how each snackbar entry looks.
 */
package app.pictures;

import androidx.compose.material3.DrawerState;
import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.SnackbarKt;
import app.compose.StartLearningBottomSheetKt;
import app.messages.SnackbarModalMessage;
import app.ui.util.ComposeUiUtilKt;

public final class ScreenContentLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {

    /**
     * 0 selects the per-snackbar content branch; any other value selects the host branch.
     */
    public final int index;
    public final AppEnvironmentContract appEnvironment;
    public final PictureDocumentScreenCallbacks callbacks;

    public ScreenContentLambda(AppEnvironmentContract appEnvironmentContract, PictureDocumentScreenCallbacks pictureDocumentScreenCallbacks, int i) {
        super(3);
        this.index = i;
        this.appEnvironment = appEnvironmentContract;
        this.callbacks = pictureDocumentScreenCallbacks;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.index) {
            case 0: {
                SnackbarData ms = (SnackbarData) obj;
                androidx.compose.runtime.Composer mComposer = (androidx.compose.runtime.Composer) obj2;
                ((Number) obj3).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ms, "it");
                SnackbarModalMessage snackbarModalMessage = this.appEnvironment.modalMessageUiState.message;
                // With no message set, nothing is drawn for this snackbar data.
                if (snackbarModalMessage != null) {
                    androidx.compose.runtime.Composer mComposer2 = mComposer;
                    // The layout style's ordinal goes through a lookup table. Label 1 gets the
                    // modal message with its callbacks, and every other value gets the standard
                    // snackbar built from the data.
                    switch (PictureDocumentSwitchMaps.$SwitchMap$app$messages$ModalMessageLayoutStyle[snackbarModalMessage.layoutStyle.ordinal()]) {
                        case 1:
                            mComposer2.startReplaceableGroup(-961989554);
                            ComposeUiUtilKt.ModalMessage(snackbarModalMessage, this.callbacks.modalMessageCallbacks, mComposer2, 0);
                            mComposer2.endReplaceableGroup();
                            break;
                        default:
                            mComposer2.startReplaceableGroup(-961641889);
                            // Only the data is passed explicitly; the other arguments are left
                            // null, false or zero.
                            androidx.compose.material3.SnackbarKt.Snackbar(ms, null, false, null, 0, 0, 0, 0.0f, mComposer2, 8);
                            mComposer2.endReplaceableGroup();
                            break;
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                SnackbarHostState snackbarHostState = (SnackbarHostState) obj;
                androidx.compose.runtime.Composer mComposer = (androidx.compose.runtime.Composer) obj2;
                int ms2 = ((Number) obj3).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snackbarHostState, "it");
                // Skip recomposition when nothing changed
                if ((ms2 & 81) == 16 && mComposer.getSkipping()) {
                    mComposer.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }
                // Wraps a new index-0 lambda, so the host shows every entry through the branch
                // above, with the same environment and callbacks.
                androidx.compose.material3.SnackbarHostKt.SnackbarHost(snackbarHostState, null, app.compose.ComposeInterop.lambda(1012954355, new ScreenContentLambda(this.appEnvironment, this.callbacks, 0), mComposer), mComposer, 384, 2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
