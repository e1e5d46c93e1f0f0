/*
 * Supplies the snackbar slots of a picture collection screen, split into the same two branches.
 * Index 0 draws one snackbar entry. When the ready state holds a snackbar message, a
 * PICTURE_ELEMENT_TEXT layout becomes a modal message with the screen's callbacks and any other
 * layout becomes a collection snackbar; with no message, nothing is drawn. Any other index draws
 * the snackbar host around a fresh index-0 instance.
 */
package app.pictures;

import app.coroutines.ScaffoldState;
import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import app.compose.StartLearningBottomSheetKt;
import app.messages.SnackbarModalMessage;
import app.ui.util.ComposeUiUtilKt;

public final class ScreenLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {

    public final int index;
    /**
     * Read at composition time for its modal message state and never changed here.
     */
    public final ReadyCollectionState readyCollectionState;
    public final PictureCollectionScreenCallbacks callbacks;

    public ScreenLambda(ReadyCollectionState readyCollectionState, PictureCollectionScreenCallbacks pictureCollectionScreenCallbacks, int i) {
        super(3);
        this.index = i;
        this.readyCollectionState = readyCollectionState;
        this.callbacks = pictureCollectionScreenCallbacks;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.index) {
            case 0: {
                SnackbarData ms = (SnackbarData) obj;
                androidx.compose.runtime.Composer mComposer = (androidx.compose.runtime.Composer) obj2;
                ((Number) obj3).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ms, "it");
                SnackbarModalMessage snackbarModalMessage = this.readyCollectionState.modalMessageUiState.snackbarMessage;
                if (snackbarModalMessage != null) {
                    androidx.compose.runtime.Composer mComposer2 = mComposer;
                    // The style equality test becomes 1 or 0 so that one switch can choose between
                    // the two layouts.
                    switch (snackbarModalMessage.layoutStyle == app.messages.SnackbarLayoutStyle.PICTURE_ELEMENT_TEXT ? 1 : 0) {
                        case 1:
                            mComposer2.startReplaceableGroup(-1005622895);
                            ComposeUiUtilKt.ModalMessage(snackbarModalMessage, this.callbacks.modalMessageCallbacks, mComposer2, 0);
                            mComposer2.endReplaceableGroup();
                            break;
                        default:
                            mComposer2.startReplaceableGroup(-1005275230);
                            // The collection snackbar receives only the data, so the message read
                            // above only decides whether anything is drawn.
                            CollectionSnackbarKt.CollectionSnackbar(ms, mComposer2, 8);
                            mComposer2.endReplaceableGroup();
                            break;
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                SnackbarHostState snackbarHostState = (SnackbarHostState) obj;
                androidx.compose.runtime.Composer mComposer = (androidx.compose.runtime.Composer) obj2;
                int ms = ((Number) obj3).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snackbarHostState, "it");
                // Skip recomposition when nothing changed
                if ((ms & 81) == 16 && mComposer.getSkipping()) {
                    mComposer.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }
                // The host state comes from the ScaffoldState provided through LocalMaterialTheme;
                // the snackbarHostState argument is only checked for null.
                SnackbarHostKt.SnackbarHost(((ScaffoldState) mComposer.consume(StartLearningBottomSheetKt.LocalMaterialTheme)).snackbarHostState, null, (kotlin.jvm.functions.Function3) app.compose.ComposeInterop.lambda(-456279440, new ScreenLambda(this.readyCollectionState, this.callbacks, 0), mComposer), mComposer, 384, 2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
