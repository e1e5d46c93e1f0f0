/*
 * Renders composable slot bodies behind one Function3, chosen by caseId: case 0 and default build
 * a four-item overflow menu for a top app bar, and case 1 lays out the collection screen body.
 * Each body takes a receiver scope, the Composer and a changed-bits int, null-checks the receiver,
 * and calls only M when the skip test passes. expandedState is shared by the menu's open lambda,
 * its dismiss lambda and the displayed expanded flag. scope, navigator and dialogState are handed
 * to the GaldaRaViewModel actions for rename, edit and start. Case 1 chooses between an empty
 * view, a selectable list and a reorderable list.
 */
package app.content;

import androidx.compose.foundation.layout.FillElement;

import app.collections.CollectionContent;
import app.compose.ElementType;
import app.compose.EmptyState;
import app.compose.SimpleMenuItem;
import app.downloads.ContentState;
import app.downloads.LocalizedStringDictionary;
import app.downloads.StringKey;
import app.pictures.PictureCollectionScreenCallbacks;
import app.pictures.ReadyCollectionState;
import app.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * super(3) in the constructor matches the three-argument invoke.
 */
public final class CollectionMenuLambda extends Lambda implements Function3 {
    public final int caseId;
    /**
     * Cast to ContentRepository in cases 0 and 1 and to ReadyCollectionState in default, so the
     * object passed in must match the caseId given.
     */
    public final Object model;
    /**
     * Cast to PhraseCollectionScreenCallbacks in cases 0 and 1 and to
     * PictureCollectionScreenCallbacks in default.
     */
    public final Object callbacks;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.material3.SheetState navigator;
    public final androidx.compose.runtime.MutableState dialogState;
    /**
     * Holds the menu's expanded flag. The remembered open and dismiss lambdas receive this same
     * state, and the menu reads it to decide whether it is shown.
     */
    public final androidx.compose.runtime.MutableState expandedState;

    public CollectionMenuLambda(Object model, Object callbacks, kotlinx.coroutines.CoroutineScope scope, androidx.compose.material3.SheetState navigator, androidx.compose.runtime.MutableState dialogState, androidx.compose.runtime.MutableState expandedState, int caseId) {
        super(3);
        this.caseId = caseId;
        this.model = model;
        this.callbacks = callbacks;
        this.scope = scope;
        this.navigator = navigator;
        this.dialogState = dialogState;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        androidx.compose.runtime.MutableState expanded = this.expandedState;
        androidx.compose.material3.SheetState navigator = this.navigator;
        kotlinx.coroutines.CoroutineScope scope = this.scope;
        androidx.compose.runtime.MutableState dialog = this.dialogState;
        Unit unit = Unit.INSTANCE;
        // Each remembered slot is compared with this value: on a match, a new object is built and
        // passed to c0, and on any other value the stored object is reused, so it is built only on
        // first composition.
        Object emptyMarker = androidx.compose.runtime.Composer.Companion.getEmpty();
        Object callbacks = this.callbacks;
        Object model = this.model;
        // Only 0 and 1 have their own branches; any other caseId uses the picture menu in default.
        switch (this.caseId) {
            case 0: {
                androidx.compose.foundation.layout.RowScope rowScope = (androidx.compose.foundation.layout.RowScope) receiver;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // checkNotNullParameter throws when the receiver is null, naming the given
                // parameter in its message.
                Intrinsics.checkNotNullParameter(rowScope, "$this$AutoHidingTopAppBar");
                // The body is skipped only when the masked bits equal 16 and z returns true.
                // Example: changed values of 16, 18 and 48 all give 16 after masking with 81, so
                // they can skip; 17 gives 17 and always composes.
                if ((changed & 81) == 16 && composer.z()) {
                    composer.M();
                } else {
                    // The array order sets the menu order: rename, delete, settings, help.
                    SimpleMenuItem[] menuItems = new SimpleMenuItem[4];
                    ContentRepository repository = (ContentRepository) model;
                    String menuTitle = repository.dictionary.get(StringKey.COMMON_MENU);
                    StringKey renameKey = StringKey.COLLECTION_RENAME;
                    LocalizedStringDictionary dictionary = repository.dictionary;
                    String renameLabel = dictionary.get(renameKey);
                    // The label and the description both come from the same key, so each item
                    // carries the same string in both fields.
                    String renameDescription = dictionary.get(renameKey);
                    // Rename uses GaldaRaViewModel variant 0 here. The picture menu uses
                    // variant 7 for the same slot.
                    GaldaRaViewModel onRename = new GaldaRaViewModel(scope, navigator, dialog, 0);
                    menuItems[0] = new SimpleMenuItem(null, renameLabel, renameDescription, onRename);
                    StringKey deleteKey = StringKey.COLLECTION_DELETE;
                    String deleteLabel = dictionary.get(deleteKey);
                    String deleteDescription = dictionary.get(deleteKey);
                    PhraseCollectionScreenCallbacks screenCallbacks = (PhraseCollectionScreenCallbacks) callbacks;
                    Object onDelete = screenCallbacks.onDelete;
                    menuItems[1] = new SimpleMenuItem(null, deleteLabel, deleteDescription, (Function0) onDelete);
                    StringKey settingsKey = StringKey.COMMON_SETTINGS;
                    String settingsLabel = dictionary.get(settingsKey);
                    String settingsDescription = dictionary.get(settingsKey);
                    Lambda onSettings = screenCallbacks.onSettings;
                    menuItems[2] = new SimpleMenuItem(null, settingsLabel, settingsDescription, (Function0) onSettings);
                    StringKey helpKey = StringKey.COMMON_HELP;
                    String helpLabel = dictionary.get(helpKey);
                    String helpDescription = dictionary.get(helpKey);
                    Lambda onHelp = screenCallbacks.onHelp;
                    menuItems[3] = new SimpleMenuItem(null, helpLabel, helpDescription, (Function0) onHelp);
                    // asList wraps the four-element array as a fixed-size list.
                    List list = kotlin.collections.ArraysKt.asList(menuItems);
                    composer.S(1623241598);
                    // The open and dismiss lambdas are remembered in separate groups with fixed
                    // keys, and each S call is closed by the q(false) that follows its remembered
                    // value.
                    Object rememberedClick = composer.I();
                    if (rememberedClick == emptyMarker) {
                        rememberedClick = new A.n_2(expanded, 7);
                        composer.c0(rememberedClick);
                    }
                    Function0 onMenuClick = (Function0) rememberedClick;
                    composer.q(false);
                    AppTheme theme = AppTheme.INSTANCE;
                    long barColor = AppTheme.colors(composer).appBarBackground;
                    // expanded is read during composition, so a change to it composes this body
                    // again with the new value.
                    boolean isExpanded = (Boolean) expanded.getValue();
                    composer.S(1623248639);
                    Object rememberedDismiss = composer.I();
                    if (rememberedDismiss == emptyMarker) {
                        rememberedDismiss = new A.n_2(expanded, 8);
                        composer.c0(rememberedDismiss);
                    }
                    Function0 onDismiss = (Function0) rememberedDismiss;
                    composer.q(false);
                    // The trailing ints 1575936 and 1 are passed as fixed values along with the
                    // title, item list, remembered lambdas, bar color and expanded flag.
                    p5.a_2.e(null, menuTitle, list, onMenuClick, barColor, isExpanded, onDismiss, composer, 1575936, 1);
                }
                return unit;
            }
            case 1: {
                androidx.compose.foundation.layout.PaddingValues unusedParameter = (androidx.compose.foundation.layout.PaddingValues) receiver;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(unusedParameter, "$anonymous$parameter$0$");
                if ((changed & 81) == 16 && composer.z()) {
                    composer.M();
                } else {
                    // This full-size modifier is used for the outer column and again for whichever
                    // list is shown below.
                    androidx.compose.ui.Modifier fillMaxSize = androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F);
                    // The column stacks from the top and aligns its children to the start edge.
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
                    // The key hash is read before the node is opened, then written to the node
                    // only if it differs from the stored value or O is set.
                    int keyHash = composer.P_2;
                    androidx.compose.runtime.CompositionLocalMap localMap = composer.m();
                    androidx.compose.ui.Modifier columnModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, fillMaxSize);
                    androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    // W opens the column node, which the q(true) call at the end of this branch
                    // closes. Depending on O, the node is made through l with the constructor or
                    // f0 is called instead.
                    composer.W();
                    if (composer.O) {
                        composer.l(nodeConstructor);
                    } else {
                        composer.f0();
                    }
                    kotlin.jvm.functions.Function2 setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
                    // The measure policy, composition locals, key hash and modifier are applied to
                    // the node in that order, through the ComposeUiNode setters.
                    app.compose.ComposeInterop.set(composer, columnPolicy, setMeasurePolicy);
                    kotlin.jvm.functions.Function2 setLocalMap = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    app.compose.ComposeInterop.set(composer, localMap, setLocalMap);
                    kotlin.jvm.functions.Function2 setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.O || !Intrinsics.areEqual(composer.I(), keyHash)) {
                        app.compose.ComposeInterop.setKeyHash(composer, keyHash, setKeyHash);
                    }
                    kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
                    app.compose.ComposeInterop.set(composer, columnModifier, setModifier);
                    ContentRepository repository = (ContentRepository) model;
                    // An empty element list shows only the empty view. Any elements at all lead to
                    // the header, the optional start bar and one of the two lists.
                    boolean isEmpty = repository.collection.elements.isEmpty();
                    PhraseCollectionScreenCallbacks screenCallbacks = (PhraseCollectionScreenCallbacks) callbacks;
                    LocalizedStringDictionary dictionary = repository.dictionary;
                    if (!isEmpty) {
                        composer.S(-1214091920);
                        ElementType elementType = ElementType.UserCollectionPhraseElements;
                        CollectionContent collection = repository.collection;
                        ContentState contentState = collection.contentState;
                        Object onElementClick = screenCallbacks.onElementClick;
                        int size = collection.elements.size();
                        // The selection count is read from its state on each composition, and the
                        // Number is unboxed and reboxed as an Integer for the header call.
                        Integer selectionCount = ((Number) collection.selectionCount.getValue()).intValue();
                        // GaldaRaViewModel variant 1 is passed to the header as the edit action.
                        GaldaRaViewModel onEdit = new GaldaRaViewModel(scope, navigator, dialog, 1);
                        Object onDeleteSelected = screenCallbacks.onDeleteSelected;
                        Object onElementChecked = screenCallbacks.onElementChecked;
                        Object onSelectAll = screenCallbacks.onSelectAll;
                        Object onClearSelection = screenCallbacks.onClearSelection;
                        r6.u0_2.a(dictionary, elementType, contentState, (Function1) onElementClick, size, selectionCount, repository.showCheckBoxes, (Function1) onElementChecked, onEdit, (Function0) onSelectAll, (Function0) onClearSelection, (Function0) onDeleteSelected, composer, 48, 0, 0);
                        composer.S(1623445712);
                        boolean showCheckBoxes = repository.showCheckBoxes;
                        // The start bar shows only when check boxes are hidden. The same flag
                        // later picks the plain list over the reorderable one, so selection mode
                        // loses both the bar and reordering.
                        if (!showCheckBoxes) {
                            androidx.compose.ui.Modifier fillMaxWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
                            AppTheme theme = AppTheme.INSTANCE;
                            // The bar spans the full width, with the panel background color in a
                            // rectangle shape, and is then padded by the theme's content padding.
                            androidx.compose.ui.Modifier barModifier = app.compose.ComposeInterop.padding(app.coroutines.JavaComposeBridge.background(fillMaxWidth, AppTheme.colors(composer).panelBackground, androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape()), AppTheme.dimensions(composer).contentPadding);
                            androidx.compose.ui.layout.MeasurePolicy rowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), androidx.compose.ui.Alignment.Companion.getTop(), composer, 0);
                            int rowKeyHash = composer.P_2;
                            androidx.compose.runtime.CompositionLocalMap rowLocalMap = composer.m();
                            androidx.compose.ui.Modifier rowModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, barModifier);
                            composer.W();
                            if (composer.O) {
                                composer.l(nodeConstructor);
                            } else {
                                composer.f0();
                            }
                            app.compose.ComposeInterop.set(composer, rowPolicy, setMeasurePolicy);
                            app.compose.ComposeInterop.set(composer, rowLocalMap, setLocalMap);
                            if (composer.O || !Intrinsics.areEqual(composer.I(), rowKeyHash)) {
                                app.compose.ComposeInterop.setKeyHash(composer, rowKeyHash, setKeyHash);
                            }
                            app.compose.ComposeInterop.set(composer, rowModifier, setModifier);
                            // The start button is labelled from COMMON_START_ACTIVITY and runs
                            // GaldaRaViewModel variant 2 when clicked.
                            com.bumptech.glide.d_2.h(null, dictionary.get(StringKey.COMMON_START_ACTIVITY), new GaldaRaViewModel(scope, navigator, dialog, 2), false, composer, 0, 9);
                            composer.q(true);
                        }
                        composer.q(false);
                        if (showCheckBoxes) {
                            composer.S(-1211557670);
                            // In selection mode the list is a plain LazyColumn whose items come
                            // from TaskCallback, with no drag handling.
                            androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(fillMaxSize, null, null, false, null, null, null, false, new TaskCallback(repository, screenCallbacks, scope, expanded, navigator, dialog), composer, 6, 254);
                            composer.q(false);
                        } else {
                            composer.S(-1209530735);
                            // The onMove callback is handed to the reorder state, which calls it
                            // when a dragged item crosses another.
                            Object onMove = screenCallbacks.onMove;
                            composer.T(-818037716);
                            // The following steps build the same pieces as the reorderable
                            // library's rememberReorderableLazyListState: a list state, a spring
                            // cancel animation, a maximum scroll value from v(20), a remembered
                            // coroutine scope, the state itself and two launched effects.
                            androidx.compose.foundation.lazy.LazyListState listState = androidx.compose.foundation.lazy.LazyListStateKt.rememberLazyListState(composer);
                            org.burnoutcrew.reorderable.SpringDragCancelledAnimation dragCancelledAnimation = new org.burnoutcrew.reorderable.SpringDragCancelledAnimation();
                            float maxScroll = ((androidx.compose.ui.unit.Density) composer.k(androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity())).v(20);
                            composer.T(773894976);
                            composer.T(-492369756);
                            Object rememberedScope = composer.I();
                            Object scopeHolder = rememberedScope;
                            if (rememberedScope == emptyMarker) {
                                // The coroutine scope is created once per composition slot and
                                // wrapped in a canceller, so it stays the same across
                                // recompositions.
                                scopeHolder = new androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller(androidx.compose.runtime.EffectsKt.createCompositionCoroutineScope(composer));
                                composer.c0(scopeHolder);
                            }
                            composer.q(false);
                            kotlinx.coroutines.CoroutineScope coroutineScope = ((androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller) scopeHolder).w;
                            composer.q(false);
                            composer.T(1157296644);
                            boolean listStateChanged = composer.f(listState);
                            Object rememberedState = composer.I();
                            // The reorder state is rebuilt only when f reports a change for
                            // listState or the slot is still empty, so a drag in progress survives
                            // ordinary recompositions.
                            if (listStateChanged || rememberedState == emptyMarker) {
                                rememberedState = new org.burnoutcrew.reorderable.ReorderableLazyListState(listState, coroutineScope, maxScroll, (Function2) onMove, null, null, dragCancelledAnimation);
                                composer.c0(rememberedState);
                            }
                            composer.q(false);
                            org.burnoutcrew.reorderable.ReorderableLazyListState reorderState = (org.burnoutcrew.reorderable.ReorderableLazyListState) rememberedState;
                            boolean isRtl;
                            // The layout direction is passed to the second effect so that dragging
                            // can take right-to-left layouts into account.
                            if (composer.k(androidx.compose.ui.platform.CompositionLocalsKt.getLocalLayoutDirection()) == androidx.compose.ui.unit.LayoutDirection.Rtl) {
                                isRtl = true;
                            } else {
                                isRtl = false;
                            }
                            composer.T(1157296644);
                            boolean reorderStateChanged = composer.f(reorderState);
                            Object rememberedEffect = composer.I();
                            if (reorderStateChanged || rememberedEffect == emptyMarker) {
                                rememberedEffect = new org.burnoutcrew.reorderable.ReorderableLazyListStateKt$rememberReorderableLazyListState$1(reorderState, null);
                                composer.c0(rememberedEffect);
                            }
                            composer.q(false);
                            androidx.compose.runtime.EffectsKt.LaunchedEffect((Function2) rememberedEffect, composer, reorderState);
                            Boolean rtl = isRtl;
                            composer.T(1618982084);
                            boolean listChanged = composer.f(listState);
                            // The second effect is rebuilt when the list state, the direction or
                            // the reorder state changes; | is used instead of || so that f is
                            // called for all three inputs.
                            boolean inputsChanged = composer.f(rtl) | listChanged | composer.f(reorderState);
                            Object rememberedScrollEffect = composer.I();
                            if (inputsChanged || rememberedScrollEffect == emptyMarker) {
                                rememberedScrollEffect = new org.burnoutcrew.reorderable.ReorderableLazyListStateKt$rememberReorderableLazyListState$2(listState, isRtl, reorderState, null);
                                composer.c0(rememberedScrollEffect);
                            }
                            composer.q(false);
                            androidx.compose.runtime.EffectsKt.LaunchedEffect((Function2) rememberedScrollEffect, composer, reorderState);
                            composer.q(false);
                            // The list state passed to LazyColumn is taken from reorderState's o,
                            // not from listState directly.
                            androidx.compose.foundation.lazy.LazyListState reorderListState = reorderState.o;
                            // reorderable is applied before detectReorderAfterLongPress, and the
                            // full-size modifier is added last, so dragging starts only after a
                            // long press on an item.
                            androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(org.burnoutcrew.reorderable.DetectReorderKt.detectReorderAfterLongPress(org.burnoutcrew.reorderable.ReorderableKt.reorderable(androidx.compose.ui.Modifier.Companion, reorderState), reorderState).f(fillMaxSize), reorderListState, null, false, null, null, null, false, new AudioServiceListener(repository, reorderState, screenCallbacks, scope, expanded, navigator, dialog), composer, 0, 252);
                            composer.q(false);
                        }
                        composer.q(false);
                    } else {
                        composer.S(-1206008484);
                        // The empty view is shown with the dictionary and EmptyState when the
                        // collection has no elements.
                        a.a_2.b(dictionary, EmptyState.INSTANCE, composer, 48);
                        composer.q(false);
                    }
                    composer.q(true);
                    // The modal message is drawn whether or not the collection is empty. When
                    // loading is true, the loading overlay is drawn after it.
                    app.ui.HomeScreensKt.HomeModalMessage(repository.modalMessage, screenCallbacks.modalMessageCallbacks, composer, 0);
                    if (repository.loading) {
                        com.bumptech.glide.c_2.c(null, null, false, false, composer, 0, 15);
                    }
                }
                return unit;
            }
            // Same menu as case 0, but for ReadyCollectionState and
            // PictureCollectionScreenCallbacks. It uses GaldaRaViewModel variant 7 and A.n_2
            // codes 15 and 16.
            default: {
                androidx.compose.foundation.layout.RowScope rowScope = (androidx.compose.foundation.layout.RowScope) receiver;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(rowScope, "$this$AutoHidingTopAppBar");
                if ((changed & 81) == 16 && composer.z()) {
                    composer.M();
                } else {
                    SimpleMenuItem[] menuItems = new SimpleMenuItem[4];
                    // model must be a ReadyCollectionState here; a ContentRepository passed with
                    // this caseId fails with ClassCastException.
                    ReadyCollectionState readyCollectionState = (ReadyCollectionState) model;
                    String menuTitle = readyCollectionState.dictionary.get(StringKey.COMMON_MENU);
                    StringKey renameKey = StringKey.COLLECTION_RENAME;
                    LocalizedStringDictionary dictionary = readyCollectionState.dictionary;
                    String renameLabel = dictionary.get(renameKey);
                    String renameDescription = dictionary.get(renameKey);
                    GaldaRaViewModel onRename = new GaldaRaViewModel(scope, navigator, dialog, 7);
                    menuItems[0] = new SimpleMenuItem(null, renameLabel, renameDescription, onRename);
                    StringKey deleteKey = StringKey.COLLECTION_DELETE;
                    String deleteLabel = dictionary.get(deleteKey);
                    String deleteDescription = dictionary.get(deleteKey);
                    PictureCollectionScreenCallbacks pictureCollectionScreenCallbacks = (PictureCollectionScreenCallbacks) callbacks;
                    Object onDelete = pictureCollectionScreenCallbacks.onDelete;
                    menuItems[1] = new SimpleMenuItem(null, deleteLabel, deleteDescription, (Function0) onDelete);
                    StringKey settingsKey = StringKey.COMMON_SETTINGS;
                    String settingsLabel = dictionary.get(settingsKey);
                    String settingsDescription = dictionary.get(settingsKey);
                    Lambda onSettings = pictureCollectionScreenCallbacks.onSettings;
                    menuItems[2] = new SimpleMenuItem(null, settingsLabel, settingsDescription, (Function0) onSettings);
                    StringKey helpKey = StringKey.COMMON_HELP;
                    String helpLabel = dictionary.get(helpKey);
                    String helpDescription = dictionary.get(helpKey);
                    Lambda onHelp = pictureCollectionScreenCallbacks.onHelp;
                    menuItems[3] = new SimpleMenuItem(null, helpLabel, helpDescription, (Function0) onHelp);
                    List list = kotlin.collections.ArraysKt.asList(menuItems);
                    composer.S(1353003878);
                    Object rememberedClick = composer.I();
                    if (rememberedClick == emptyMarker) {
                        rememberedClick = new A.n_2(expanded, 15);
                        composer.c0(rememberedClick);
                    }
                    Function0 onMenuClick = (Function0) rememberedClick;
                    composer.q(false);
                    AppTheme theme = AppTheme.INSTANCE;
                    long barColor = AppTheme.colors(composer).appBarBackground;
                    boolean isExpanded = (Boolean) expanded.getValue();
                    composer.S(1353010919);
                    Object rememberedDismiss = composer.I();
                    if (rememberedDismiss == emptyMarker) {
                        rememberedDismiss = new A.n_2(expanded, 16);
                        composer.c0(rememberedDismiss);
                    }
                    Function0 onDismiss = (Function0) rememberedDismiss;
                    composer.q(false);
                    p5.a_2.e(null, menuTitle, list, onMenuClick, barColor, isExpanded, onDismiss, composer, 1575936, 1);
                }
                return unit;
            }
        }
    }
}
