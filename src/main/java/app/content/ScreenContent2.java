/*
 * Provides seven composable bodies behind one four-argument Kotlin lambda, with kind choosing the
 * body on each invoke. Kinds 0, 2 and 3 render one row of a lazy list from an item index. Kinds 1,
 * 4 and 5 draw a bottom-sheet body chosen by the action held in a MutableState. Kind 6, reached
 * through the default branch, draws the add-to-collection sheet for search results. The seven
 * generic fields are shared by all kinds and mean different things per kind, so each constructor
 * fixes the layout that its kinds later cast back. Every path that does not throw returns Unit.
 */
package app.content;

import app.actions.ItemScope;
import app.animation.AnimationSpec;
import kotlinx.coroutines.CoroutineScope;
import app.compose.UserCollectionsBottomSheetUiModel;
import app.downloads2.ElementItem;
import app.downloads2.PictureCollectionItem;
import app.errors.UnexpectedBranchException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import app.handlers.ScreenActionLambda;
import app.lazy.Source;
import kotlin.Unit;
import app.parcelable.ActionTypeMap;
import app.parcelable.AddToCollectionType;
import app.parcelable.SearchReadyState;
import app.parcelable.SearchResultsCallbacks;
import app.pictures.CollectionAction;
import app.pictures.CreateCollectionLambda;
import app.pictures.EnumSwitchMap;
import app.pictures.GroupSwitchMap;
import app.pictures.PictureCollectionAction;
import app.pictures.PictureCollectionScreenCallbacks;
import app.pictures.PictureDocumentScreenCallbacks;
import app.pictures.PictureDocumentState;
import app.pictures.ReadyCollectionState;
import app.pictures.SelectionCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.runtime.Remembered;
import app.screens.ScreenScope;
import app.coroutines.WindowSettings;
import app.state.ProgressIndicator;
import androidx.compose.material3.SheetState;
import app.ui.ContentSlotLambda;
import app.ui.compose.ComposableLambda;
import app.ui.compose.ComposeLambdas;
import app.ui.util.ComposeUiUtilKt;
import app.ui2.AnimatedItemScope;
import app.ui4.UiHelpers;

import java.util.List;

public final class ScreenContent2 extends Lambda implements Function4 {
    // Selects which of the merged composable bodies runs.
    public final int kind;
    /**
     * Field roles by kind: items is the item list for kinds 0, 2 and 3, the WindowSettings for
     * kinds 1, 4 and 5, and the SearchReadyState for kind 6. viewModel is the screen callbacks for
     * kind 0, the ready state for kinds 1, 4 and 5, an AnimationSpec for kind 2, and
     * WindowSettings for kinds 3 and 6.
     */
    public final Object items;
    /**
     * selectedState is the MutableState holding the pending sheet action for kinds 1, 4, 5 and 6,
     * and the state that receives a selected name for kind 0. Kinds 2 and 3 use it as a callback.
     */
    public final Object selectedState;
    public final Object viewModel;
    public final Object scope;
    /**
     * navController holds the SheetState for kinds 0, 1, 4, 5 and 6, and a callback for kinds 2
     * and 3.
     */
    public final Object navController;
    public final Object categoryState;
    public final Object uiState;

    /**
     * General constructor taking the kind as i. Its argument-to-field mapping matches what kinds 2
     * and 3 read back: the list, three Function1 values and the Source. super(4) records an arity
     * of four. Nothing is type-checked here, so a value of the wrong type only fails as a
     * ClassCastException when invoke runs.
     */
    public ScreenContent2(List list, Object obj, Object obj2, Function1 function1, Function1 function12, Function1 function13, Source source, int i) {
        super(4);
        this.kind = i;
        this.items = list;
        this.viewModel = obj;
        this.uiState = obj2;
        this.scope = function1;
        this.selectedState = function12;
        this.categoryState = function13;
        this.navController = source;
    }

    /**
     * The four arguments are the row or screen receiver, the item index (kinds 0, 2, 3) or the
     * SheetState (kinds 1, 4, 5, 6), the Composer, and the caller's change flags as an Int.
     */
    @Override // app.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ItemScope itemScope = (ItemScope) obj;
                int intValue = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int intValue2 = ((Number) obj4).intValue();
                // When the caller left the receiver's bits (mask 6) unset, this records 4 if the
                // composer sees a changed receiver and 2 if not. The next test does the same for
                // the index, using 32 and 16.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer.changed(itemScope) ? 4 : 2;
                }
                if ((intValue2 & 48) == 0) {
                    intValue2 |= composer.changed(intValue) ? 32 : 16;
                }
                // Skipping requires bit 1 clear and bits 2, 16 and 128 set. For example, flags 0
                // with an unchanged receiver and a changed index become 0|2|32 = 34, and 34 & 147
                // = 2 is not 146, so the row is redrawn.
                if ((intValue2 & 147) == 146 && composer.getSkipping()) {
                    composer.skipCurrentGroup();
                } else {
                    // List.get throws IndexOutOfBoundsException for an index outside the list, so
                    // the list must be the one the lazy list was sized from.
                    ElementItem elementItem = (ElementItem) ((List) this.items).get(intValue);
                    composer.startReplaceableGroup(-772321841);
                    PhraseCollectionScreenCallbacks phraseCollectionScreenCallbacks = (PhraseCollectionScreenCallbacks) this.viewModel;
                    composer.startReplaceableGroup(-163432052);
                    // The removal callback is remembered. It is rebuilt only when the callbacks
                    // object changes or nothing has been stored yet, so recompositions with the
                    // same callbacks reuse one SetCollector instance.
                    boolean changed = composer.changed(phraseCollectionScreenCallbacks);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Remembered.EMPTY) {
                        rememberedValue = new SetCollector(phraseCollectionScreenCallbacks, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function1 setCollector = (Function1) rememberedValue;
                    composer.endReplaceableGroup();
                    // The kind 0 SelectHandler is created anew on every recomposition and captures
                    // this row's item. Tapping its option therefore writes this item's name, not
                    // another row's.
                    ComposeUiUtilKt.renderCollectionItemOptions(null, elementItem, (Function1) phraseCollectionScreenCallbacks.onElementTapped, new SelectHandler(elementItem, (CoroutineScope) this.scope, (MutableState) this.selectedState, (SheetState) this.navController, (MutableState) this.categoryState, 0), setCollector, (Function1) phraseCollectionScreenCallbacks.onCopyElement, (Function2) phraseCollectionScreenCallbacks.onElementSelected, composer, 0, 1);
                    composer.startReplaceableGroup(-163419772);
                    // The indicator is drawn after every row except one equal to the first item of
                    // the ready state's list. When that list is empty, firstOrNull gives null and
                    // every row gets one.
                    if (!elementItem.equals(kotlin.collections.CollectionsKt.firstOrNull(((ReadyUiState) this.uiState).phraseCollectionItem.items))) {
                        ProgressIndicator.show(null, 0L, 0.0f, 0.0f, composer, 0, 15);
                    }
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                }
                return unit;
            case 1:
                ScreenScope screenScope1 = (ScreenScope) obj;
                SheetState stateEmitter1 = (SheetState) obj2;
                Composer composer2 = (Composer) obj3;
                int intValue3 = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(screenScope1, "$this$Screen");
                Intrinsics.checkNotNullParameter(stateEmitter1, "it");
                // These screen bodies add no flags for their own arguments. They skip only when
                // the caller's flags masked with 641 equal 128 (bit 7 set, bits 0 and 9 clear) and
                // the composer is skipping.
                if ((intValue3 & 641) == 128 && composer2.getSkipping()) {
                    composer2.skipCurrentGroup();
                } else {
                    MutableState mutableState1 = (MutableState) this.selectedState;
                    PhraseDocumentAction phraseDocumentAction = (PhraseDocumentAction) mutableState1.getValue();
                    // A null action maps to -1. PhraseDocumentActionSwitchMap sets ordinal 0 to 1
                    // and ordinal 1 to 2, so the first action opens the add-to-collection dialog
                    // and the second the start-learning sheet. Any other ordinal maps to 0 and
                    // draws an empty group.
                    int i1 = phraseDocumentAction == null ? -1 : PhraseDocumentActionSwitchMap.phraseDocumentActionOrdinals[phraseDocumentAction.ordinal()];
                    PhraseDocumentScreenCallbacks phraseDocumentScreenCallbacks = (PhraseDocumentScreenCallbacks) this.uiState;
                    CoroutineScope coroutineScope1 = (CoroutineScope) this.scope;
                    SheetState stateEmitter7 = (SheetState) this.navController;
                    PhraseDocumentState phraseDocumentState = (PhraseDocumentState) this.viewModel;
                    if (i1 == 1) {
                        composer2.startReplaceableGroup(-652469216);
                        UiHelpers.drawLocaleSelector(null, composer2, 0);
                        UserCollectionsBottomSheetUiModel userCollectionsBottomSheetUiModel1 = phraseDocumentState.userCollectionsBottomSheetUiModel;
                        ActionLambda actionLambda1 = new ActionLambda(coroutineScope1, phraseDocumentScreenCallbacks, stateEmitter7, mutableState1, 1);
                        ContentSlotLambda contentSlotLambda1 = new ContentSlotLambda(coroutineScope1, phraseDocumentScreenCallbacks, (MutableState) this.categoryState, stateEmitter7, mutableState1, 2);
                        ComposeUiUtilKt.renderCollectionAddDialog((WindowSettings) this.items, userCollectionsBottomSheetUiModel1, actionLambda1, contentSlotLambda1, composer2, 0);
                        composer2.endReplaceableGroup();
                    } else if (i1 != 2) {
                        // Empty groups with their own keys keep the start and end calls balanced
                        // on every path, so Compose sees a distinct group for each branch between
                        // recompositions.
                        composer2.startReplaceableGroup(-649598058);
                        composer2.endReplaceableGroup();
                    } else {
                        composer2.startReplaceableGroup(-650227513);
                        UiHelpers.drawLocaleSelector(null, composer2, 0);
                        UiHelpers.drawCategoryButton(phraseDocumentState.startLearningActivityBottomSheetUiModel, new ScreenActionLambda(coroutineScope1, phraseDocumentScreenCallbacks, stateEmitter7, mutableState1, 1), composer2, 0);
                        composer2.endReplaceableGroup();
                    }
                }
                return unit;
            case 2:
                AnimatedItemScope animatedItemScope3 = (AnimatedItemScope) obj;
                int intValue5 = ((Number) obj2).intValue();
                Composer composer3 = (Composer) obj3;
                int intValue6 = ((Number) obj4).intValue();
                if ((intValue6 & 6) == 0) {
                    intValue6 |= composer3.changed(animatedItemScope3) ? 4 : 2;
                }
                if ((intValue6 & 48) == 0) {
                    intValue6 |= composer3.changed(intValue5) ? 32 : 16;
                }
                if ((intValue6 & 147) == 146 && composer3.getSkipping()) {
                    composer3.skipCurrentGroup();
                } else {
                    ElementItem elementItem3 = (ElementItem) ((List) this.items).get(intValue5);
                    composer3.startReplaceableGroup(1297358730);
                    ComposableLambda composableLambda2 = ComposeLambdas.composableLambda(-1539054030, new DownloadedItemContent((WindowSettings) this.uiState, elementItem3, (Function1) this.scope, (SelectionCallback) this.selectedState, (Function1) this.categoryState, (Function1) this.navController), composer3);
                    // The row content is a keyed composable lambda built from the settings, the
                    // item and four callbacks, drawn with the AnimationSpec from viewModel. The
                    // mask 14 passes on only the receiver's change bits to the row.
                    UiHelpers.drawAnimatedLazyItemRow(animatedItemScope3, (AnimationSpec) this.viewModel, elementItem3, null, null, composableLambda2, composer3, (intValue6 & 14) | 196608);
                    composer3.endReplaceableGroup();
                }
                return unit;
            case 3:
                AnimatedItemScope animatedItemScope4 = (AnimatedItemScope) obj;
                int intValue7 = ((Number) obj2).intValue();
                Composer composer4 = (Composer) obj3;
                int intValue8 = ((Number) obj4).intValue();
                if ((intValue8 & 6) == 0) {
                    intValue8 |= composer4.changed(animatedItemScope4) ? 4 : 2;
                }
                if ((intValue8 & 48) == 0) {
                    intValue8 |= composer4.changed(intValue7) ? 32 : 16;
                }
                if ((intValue8 & 147) == 146 && composer4.getSkipping()) {
                    composer4.skipCurrentGroup();
                } else {
                    ElementItem elementItem4 = (ElementItem) ((List) this.items).get(intValue7);
                    composer4.startReplaceableGroup(1414546517);
                    // Kind 3 hands the row straight to renderPictureItemOptions with the settings
                    // and five callbacks, with no remember step of its own.
                    ComposeUiUtilKt.renderPictureItemOptions((WindowSettings) this.viewModel, null, elementItem4, (Function1) this.uiState, (SelectionCallback) this.scope, (Function1) this.selectedState, (Function1) this.categoryState, (Function2) this.navController, composer4, 0, 2);
                    composer4.endReplaceableGroup();
                }
                return unit;
            case 4:
                ScreenScope screenScope = (ScreenScope) obj;
                SheetState stateEmitter = (SheetState) obj2;
                Composer composer5 = (Composer) obj3;
                int intValue9 = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(screenScope, "$this$Screen");
                Intrinsics.checkNotNullParameter(stateEmitter, "it");
                if ((intValue9 & 641) == 128 && composer5.getSkipping()) {
                    composer5.skipCurrentGroup();
                } else {
                    MutableState mutableState = (MutableState) this.selectedState;
                    CollectionAction collectionAction = (CollectionAction) mutableState.getValue();
                    // The collection action is mapped through GroupSwitchMap, with null giving -1.
                    // Results 1, 2 and 3 select the add dialog, the start-learning sheet and the
                    // collection-name field; any other value draws an empty group.
                    int i = collectionAction == null ? -1 : GroupSwitchMap.collectionActionOrdinals[collectionAction.ordinal()];
                    CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                    SheetState stateEmitter2 = (SheetState) this.navController;
                    PictureCollectionScreenCallbacks pictureCollectionScreenCallbacks = (PictureCollectionScreenCallbacks) this.uiState;
                    ReadyCollectionState readyCollectionState = (ReadyCollectionState) this.viewModel;
                    if (i == 1) {
                        composer5.startReplaceableGroup(-1260359882);
                        UiHelpers.drawLocaleSelector(null, composer5, 0);
                        UserCollectionsBottomSheetUiModel userCollectionsBottomSheetUiModel = readyCollectionState.userCollectionsBottomSheetUiModel;
                        PhraseScopeTask phraseScopeTask1 = new PhraseScopeTask(coroutineScope, stateEmitter2, mutableState, 8);
                        ComposeUiUtilKt.renderCollectionAddDialog((WindowSettings) this.items, userCollectionsBottomSheetUiModel, phraseScopeTask1, new ContentSlotLambda(coroutineScope, pictureCollectionScreenCallbacks, (MutableState) this.categoryState, stateEmitter2, mutableState, 3), composer5, 0);
                        composer5.endReplaceableGroup();
                    } else if (i != 2) {
                        if (i != 3) {
                            composer5.startReplaceableGroup(-1256658575);
                            composer5.endReplaceableGroup();
                        } else {
                            composer5.startReplaceableGroup(-1257615731);
                            PhraseScopeTask phraseScopeTask = new PhraseScopeTask(coroutineScope, stateEmitter2, mutableState, 9);
                            CreateCollectionLambda createCollectionLambda = new CreateCollectionLambda(coroutineScope, pictureCollectionScreenCallbacks, stateEmitter2, mutableState, 1);
                            PictureCollectionItem pictureCollectionItem = readyCollectionState.pictureCollectionItem;
                            // The name field is seeded with the collection's current
                            // userCollectionName and the localized strings from the ready state.
                            // PhraseScopeTask kind 9 and CreateCollectionLambda kind 1 are its two
                            // actions.
                            app.ui.common.UiHelpers.CollectionNameField((WindowSettings) this.items, readyCollectionState.primaryLanguageLocalizedStrings, pictureCollectionItem.userCollectionName, phraseScopeTask, createCollectionLambda, composer5, 0);
                            composer5.endReplaceableGroup();
                        }
                    } else {
                        composer5.startReplaceableGroup(-1258325662);
                        UiHelpers.drawLocaleSelector(null, composer5, 0);
                        UiHelpers.drawCategoryButton(readyCollectionState.startLearningActivityBottomSheetUiModel, new CreateCollectionLambda(coroutineScope, pictureCollectionScreenCallbacks, stateEmitter2, mutableState, 0), composer5, 0);
                        composer5.endReplaceableGroup();
                    }
                }
                return unit;
            case 5:
                ScreenScope screenScope2 = (ScreenScope) obj;
                SheetState stateEmitter3 = (SheetState) obj2;
                Composer composer6 = (Composer) obj3;
                int intValue10 = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(screenScope2, "$this$Screen");
                Intrinsics.checkNotNullParameter(stateEmitter3, "it");
                if ((intValue10 & 641) == 128 && composer6.getSkipping()) {
                    composer6.skipCurrentGroup();
                } else {
                    MutableState mutableState2 = (MutableState) this.selectedState;
                    PictureCollectionAction pictureCollectionAction = (PictureCollectionAction) mutableState2.getValue();
                    // Same pattern as kind 1, but the action comes from EnumSwitchMap and the
                    // picture document's state and callbacks are used. Only results 1 and 2 draw
                    // content.
                    int i2 = pictureCollectionAction == null ? -1 : EnumSwitchMap.pictureCollectionActionOrdinals[pictureCollectionAction.ordinal()];
                    PictureDocumentScreenCallbacks pictureDocumentScreenCallbacks = (PictureDocumentScreenCallbacks) this.uiState;
                    CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
                    SheetState stateEmitter4 = (SheetState) this.navController;
                    PictureDocumentState pictureDocumentState = (PictureDocumentState) this.viewModel;
                    if (i2 == 1) {
                        composer6.startReplaceableGroup(-1862770632);
                        UiHelpers.drawLocaleSelector(null, composer6, 0);
                        UserCollectionsBottomSheetUiModel userCollectionsBottomSheetUiModel2 = pictureDocumentState.userCollectionsBottomSheetUiModel;
                        ActionLambda actionLambda2 = new ActionLambda(coroutineScope2, pictureDocumentScreenCallbacks, stateEmitter4, mutableState2, 4);
                        ContentSlotLambda contentSlotLambda2 = new ContentSlotLambda(coroutineScope2, pictureDocumentScreenCallbacks, (MutableState) this.categoryState, stateEmitter4, mutableState2, 4);
                        ComposeUiUtilKt.renderCollectionAddDialog((WindowSettings) this.items, userCollectionsBottomSheetUiModel2, actionLambda2, contentSlotLambda2, composer6, 0);
                        composer6.endReplaceableGroup();
                    } else if (i2 != 2) {
                        composer6.startReplaceableGroup(-1859898482);
                        composer6.endReplaceableGroup();
                    } else {
                        composer6.startReplaceableGroup(-1860527937);
                        UiHelpers.drawLocaleSelector(null, composer6, 0);
                        UiHelpers.drawCategoryButton(pictureDocumentState.startLearningActivityBottomSheetUiModel, new ScreenActionLambda(coroutineScope2, pictureDocumentScreenCallbacks, stateEmitter4, mutableState2, 2), composer6, 0);
                        composer6.endReplaceableGroup();
                    }
                }
                return unit;
            default:
                ScreenScope screenScope3 = (ScreenScope) obj;
                SheetState stateEmitter5 = (SheetState) obj2;
                Composer composer7 = (Composer) obj3;
                int intValue11 = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(screenScope3, "$this$Screen");
                Intrinsics.checkNotNullParameter(stateEmitter5, "it");
                if ((intValue11 & 641) == 128 && composer7.getSkipping()) {
                    composer7.skipCurrentGroup();
                } else {
                    MutableState mutableState3 = (MutableState) this.selectedState;
                    AddToCollectionType addToCollectionType = (AddToCollectionType) mutableState3.getValue();
                    // A null type gives -1 and no sheet model. A mapped 1 picks the
                    // picture-collections sheet and 2 the phrase-collections sheet from the search
                    // state; any other mapped value throws UnexpectedBranchException.
                    int i3 = addToCollectionType == null ? -1 : ActionTypeMap.addToCollectionTypeOrdinals[addToCollectionType.ordinal()];
                    UserCollectionsBottomSheetUiModel userCollectionsBottomSheetUiModel3 = null;
                    if (i3 != -1) {
                        SearchReadyState searchReadyState = (SearchReadyState) this.items;
                        if (i3 == 1) {
                            userCollectionsBottomSheetUiModel3 = searchReadyState.pictureCollectionsSheetState;
                        } else if (i3 != 2) {
                            throw new UnexpectedBranchException(10);
                        } else {
                            userCollectionsBottomSheetUiModel3 = searchReadyState.phraseCollectionsSheetState;
                        }
                    }
                    // The dialog is drawn only when a model was chosen and that field is not null.
                    // Unlike the other screen kinds, this body opens no replaceable group.
                    if (userCollectionsBottomSheetUiModel3 != null) {
                        CoroutineScope coroutineScope3 = (CoroutineScope) this.scope;
                        SheetState stateEmitter6 = (SheetState) this.navController;
                        PhraseScopeTask phraseScopeTask2 = new PhraseScopeTask(coroutineScope3, stateEmitter6, mutableState3, 16);
                        SearchResultsCallbacks searchResultsCallbacks = (SearchResultsCallbacks) this.uiState;
                        ComposeUiUtilKt.renderCollectionAddDialog((WindowSettings) this.viewModel, userCollectionsBottomSheetUiModel3, phraseScopeTask2, new ContentSlotLambda(coroutineScope3, (MutableState) this.categoryState, searchResultsCallbacks, stateEmitter6, mutableState3, 6), composer7, 0);
                    }
                }
                return unit;
        }
    }

    /**
     * Search-results constructor that fixes kind 6, which invoke reaches through its default
     * branch.
     */
    public ScreenContent2(SearchResultsCallbacks searchResultsCallbacks, SearchReadyState searchReadyState, SheetState stateEmitter, MutableState mutableState, MutableState mutableState2, WindowSettings windowSettings, CoroutineScope coroutineScope) {
        super(4);
        this.kind = 6;
        this.items = searchReadyState;
        this.selectedState = mutableState;
        this.viewModel = windowSettings;
        this.scope = coroutineScope;
        this.navController = stateEmitter;
        this.categoryState = mutableState2;
        this.uiState = searchResultsCallbacks;
    }

    /**
     * Picture-collection constructor that fixes kind 4.
     */
    public ScreenContent2(WindowSettings windowSettings, ReadyCollectionState readyCollectionState, MutableState mutableState, CoroutineScope coroutineScope, SheetState stateEmitter, PictureCollectionScreenCallbacks pictureCollectionScreenCallbacks, MutableState mutableState2) {
        super(4);
        this.kind = 4;
        this.items = windowSettings;
        this.viewModel = readyCollectionState;
        this.selectedState = mutableState;
        this.scope = coroutineScope;
        this.navController = stateEmitter;
        this.uiState = pictureCollectionScreenCallbacks;
        this.categoryState = mutableState2;
    }

    /**
     * Document-screen constructor taking the kind as i. Its layout, with the state in viewModel
     * and the callbacks in uiState, is the one kinds 1 and 5 read.
     */
    public ScreenContent2(WindowSettings windowSettings, Object obj, MutableState mutableState, CoroutineScope coroutineScope, Object obj2, SheetState stateEmitter, MutableState mutableState2, int i) {
        super(4);
        this.kind = i;
        this.items = windowSettings;
        this.viewModel = obj;
        this.selectedState = mutableState;
        this.scope = coroutineScope;
        this.uiState = obj2;
        this.navController = stateEmitter;
        this.categoryState = mutableState2;
    }

    /**
     * Phrase-collection row constructor that fixes kind 0.
     */
    public ScreenContent2(List list, PhraseCollectionScreenCallbacks phraseCollectionScreenCallbacks, ReadyUiState readyUiState, CoroutineScope coroutineScope, MutableState mutableState, SheetState stateEmitter, MutableState mutableState2) {
        super(4);
        this.kind = 0;
        this.items = list;
        this.viewModel = phraseCollectionScreenCallbacks;
        this.uiState = readyUiState;
        this.scope = coroutineScope;
        this.selectedState = mutableState;
        this.navController = stateEmitter;
        this.categoryState = mutableState2;
    }
}
