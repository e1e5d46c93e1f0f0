/*
 * Composable body that shows StartLearningBottomSheet for one of three screens, chosen by kind: 0
 * uses a ReadyState with ContentDetails, 1 a PictureDocumentState with its screen callbacks, and
 * any other value a SearchReadyState with SearchResultsCallbacks. Each branch casts the shared
 * state and extra fields to its screen's types and wraps its screen-specific lambdas in
 * composableLambda before passing them, together with the sheet state in emitter, to the bottom
 * sheet. The MutableState fields, windowSettings and scope are handed through unchanged to those
 * lambdas.
 */
package app.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.coroutines.BottomSheetKt;
import app.coroutines.WindowSettings;
import app.collections.CollectionScope;
import app.compose.StartLearningBottomSheetKt;
import app.parcelable.SearchReadyState;
import app.parcelable.SearchResultsCallbacks;
import app.pictures.PictureDocumentScreenCallbacks;
import app.pictures.PictureDocumentState;
import app.pictures.ScreenContentLambda;
import androidx.compose.material3.SheetState;
import app.ui2.ComposeLambda;
import app.ui.compose.ComposableLambdas;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CollectionScreenContent extends Lambda implements Function2 {
    /**
     * Selects the branch in invoke; the first constructor fixes it at 2, so an instance built that
     * way always takes the search branch.
     */
    public final int kind;
    public final SheetState emitter;
    /**
     * Typed only as Object because each kind stores a different state class; the cast in invoke
     * fails if kind and state do not match.
     */
    public final Object state;
    public final WindowSettings windowSettings;
    /**
     * Callbacks or details object for the chosen screen, cast by kind in the same way as state.
     */
    public final Object extra;
    public final MutableState selectedState;
    public final MutableState expandedState;
    public final CollectionScope scope;
    public final MutableState selectAllState;

    /**
     * Search-screen constructor; its parameter order differs from the general constructor below,
     * so arguments cannot be moved between them position for position.
     */
    public CollectionScreenContent(SheetState stateEmitter, SearchReadyState searchReadyState, WindowSettings windowSettings, SearchResultsCallbacks searchResultsCallbacks, MutableState mutableState, MutableState mutableState2, CollectionScope collectionScope, MutableState mutableState3) {
        super(2);
        this.kind = 2;
        this.emitter = stateEmitter;
        this.state = searchReadyState;
        this.windowSettings = windowSettings;
        this.extra = searchResultsCallbacks;
        this.selectedState = mutableState;
        this.expandedState = mutableState2;
        this.scope = collectionScope;
        this.selectAllState = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // When the changed bits equal 2, the caller reports no parameter changes, and if
                // the composer also allows skipping, the whole sheet is skipped instead of
                // recomposed.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // Passes lambdas in the first, ninth and seventeenth argument positions and
                    // leaves the third position null; the spacing comes from
                    // BottomSheetKt.getSpacing for this composer.
                    StartLearningBottomSheetKt.StartLearningBottomSheet(ComposableLambdas.composableLambda(1311664734, new ComposeLambda((ReadyState) this.state, (ContentDetails) this.extra, this.selectedState, 2), composer), null, null, null, 0, false, null, this.emitter, ComposableLambdas.composableLambda(-1357268422, new ScreenContent2(this.windowSettings, (ReadyState) this.state, this.expandedState, this.scope, (ContentDetails) this.extra, this.emitter, this.selectAllState, 1), composer), null, false, null, 0.0f, 0.0f, 0.0f, BottomSheetKt.getSpacing(composer), ComposableLambdas.composableLambda(1560849828, new ContentLambda((ReadyState) this.state, (ContentDetails) this.extra, this.scope, this.emitter, this.expandedState, this.windowSettings, this.selectAllState), composer), composer, 117440518, 1572864, 32382);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    // Unlike kind 0, this also supplies a ScreenContentLambda in the third
                    // argument position, and its final integers differ from kind 0's.
                    StartLearningBottomSheetKt.StartLearningBottomSheet(ComposableLambdas.composableLambda(-1479434534, new ComposeLambda((PictureDocumentState) this.state, (PictureDocumentScreenCallbacks) this.extra, this.selectedState, 4), composer2), null, ComposableLambdas.composableLambda(808345702, new ScreenContentLambda((PictureDocumentState) this.state, (PictureDocumentScreenCallbacks) this.extra, 1), composer2), null, 0, false, null, this.emitter, ComposableLambdas.composableLambda(10068150, new ScreenContent2(this.windowSettings, (PictureDocumentState) this.state, this.expandedState, this.scope, (PictureDocumentScreenCallbacks) this.extra, this.emitter, this.selectAllState, 5), composer2), null, false, null, 0.0f, 0.0f, 0.0f, BottomSheetKt.getSpacing(composer2), ComposableLambdas.composableLambda(1840041760, new ContentLambda((PictureDocumentState) this.state, (PictureDocumentScreenCallbacks) this.extra, this.windowSettings, this.scope, this.emitter, this.expandedState, this.selectAllState), composer2), composer2, 117440902, 1572864, 32378);
                    return Unit.INSTANCE;
                }
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer3.getSkipping()) {
                    // The search variant passes 0.0f where the other branches pass
                    // BottomSheetKt.getSpacing, and builds its lambdas from
                    // app.onboarding.ContentLambda and the search-specific ScreenContent2 and
                    // ContentLambda constructors.
                    StartLearningBottomSheetKt.StartLearningBottomSheet(ComposableLambdas.composableLambda(-1069431036, new app.onboarding.ContentLambda((SearchResultsCallbacks) this.extra, (SearchReadyState) this.state, this.selectedState, this.windowSettings), composer3), null, null, null, 0, false, null, this.emitter, ComposableLambdas.composableLambda(420071648, new ScreenContent2((SearchResultsCallbacks) this.extra, (SearchReadyState) this.state, this.emitter, this.expandedState, this.selectAllState, this.windowSettings, this.scope), composer3), null, false, null, 0.0f, 0.0f, 0.0f, 0.0f, ComposableLambdas.composableLambda(-2044922038, new ContentLambda((SearchResultsCallbacks) this.extra, (SearchReadyState) this.state, this.emitter, this.selectAllState, this.expandedState, this.windowSettings, this.scope), composer3), composer3, 117440518, 1572864, 65150);
                    return Unit.INSTANCE;
                }
                composer3.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes kind from the caller, so any branch can be chosen; here extra comes third and
     * selectedState precedes windowSettings.
     */
    public CollectionScreenContent(SheetState stateEmitter, Object state, Object extra, MutableState mutableState, WindowSettings windowSettings, MutableState mutableState2, CollectionScope collectionScope, MutableState mutableState3, int kind) {
        super(2);
        this.kind = kind;
        this.emitter = stateEmitter;
        this.state = state;
        this.extra = extra;
        this.selectedState = mutableState;
        this.windowSettings = windowSettings;
        this.expandedState = mutableState2;
        this.scope = collectionScope;
        this.selectAllState = mutableState3;
    }
}
