/*
 * Renders one of six composable screen bodies from a single three-argument function object,
 * picking the body by the branch number that each constructor fixes. Every constructor packs its
 * screen's state, callbacks and shared helpers into the same seven generic fields, so what a field
 * means depends on the branch, and invoke casts the fields back before using them. Branches 0 to 2
 * open a full-size column around a screen scaffold and then add a modal message and an optional
 * loading overlay. Branch 3 builds a custom layout driven by a measure helper and layout options.
 * Branch 4 builds a language chooser with two sections and a cancel/save button row, and the
 * default case builds an outlined text field with a dropdown menu. Each case returns the shared
 * Unit instance and checks the change-flags argument early, so a composer that may skip jumps past
 * the whole body.
 */
package app.content;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import app.actions.ActionsLocal;
import app.actions.ActionsScope;
import app.actions.ConstraintTask;
import app.animation.AnimationSpecs;
import app.collections.CollectionRepository;
import app.compat.BoolHashCombiner;
import app.compose.ComposeDefaults;
import app.compose.ElementType;
import app.constraintlayout.LayoutHolder;
import app.constraintlayout.LayoutOptions;
import app.constraintlayout.MeasureHelper;
import app.constraints.ConstraintDebug;
import app.content2.LanguageItem;
import app.core.Unit;
import app.coroutines.WindowMetrics;
import app.coroutines.WindowSettings;
import app.downloads.LocalizedStringDictionary;
import app.downloads.StringKey;
import app.downloads2.CollectionEntry;
import app.downloads2.PictureCollectionItem;
import app.functions.Function0;
import app.functions.Function1;
import app.functions.Function2;
import app.functions.Function3;
import app.graphics.ColorValue;
import app.graphics.Graphics;
import app.immutable.ItemList;
import app.layout.Arrangements;
import app.layout.ColumnMeasurePolicy;
import app.layout.ColumnScope;
import app.layout.Columns;
import app.layout.HorizontalArrangement;
import app.layout.LayoutScope;
import app.layout.RowMeasurePolicy;
import app.layout.Rows;
import app.layout.Spacers;
import app.lessons.GaldaRaCallback;
import app.material.ColorScheme;
import app.material.ColorSchemes;
import app.material.ContentAlphas;
import app.material.ContentColors;
import app.material.ExposedMenuScope;
import app.material.StateEmitter;
import app.material.TextComposables;
import app.material.TextFieldColors;
import app.material.TextFields;
import app.material.TrailingIconLambda;
import app.onboarding.ToolbarComposable;
import app.parcelable.SearchReadyState;
import app.parcelable.SearchResultsCallbacks;
import app.pictures.PictureDocumentScreenCallbacks;
import app.pictures.PictureUiState;
import app.pictures.ReadyCollectionState;
import app.pictures.ScreenStateFactory;
import app.pictures.SelectionCallback;
import app.pictures.UserCollectionState;
import app.reflect.Intrinsics;
import app.reflect.Lambda;
import app.runtime.ComposeUpdater;
import app.runtime.Composer;
import app.runtime.Composers;
import app.runtime.CompositionLocalMap;
import app.runtime.DynamicCompositionLocal;
import app.runtime.MutableState;
import app.runtime.State;
import app.runtime.StatePolicy;
import app.runtime.StaticCompositionLocal;
import app.screens.ScreenScaffold;
import app.semantics.SemanticsKt;
import app.settings.LanguageItemLaunchHandler;
import app.settings.LanguageItemSelectedHandler;
import app.settings.LanguageRadioLambdaAlt;
import app.settings.LanguageSelectionLambdas;
import app.settings.LanguageSelectionState;
import app.shapes.Shape;
import app.support.work.AppSupportKt;
import app.theme.AppTheme;
import app.ui.ActionConsumer;
import app.ui.DropdownItemsContent;
import app.ui.ScreenContent;
import app.ui.SettingsScreenContent;
import app.ui.SlotMeasurePolicy;
import app.ui.ToggleLambda;
import app.ui.common.EmptyStateViews;
import app.ui.compose.ComposableLambda;
import app.ui.compose.ComposeLambdas;
import app.ui.layout.ComposableLambdaFactory;
import app.ui.modifier.Alignments;
import app.ui.modifier.ComposedModifiers;
import app.ui.modifier.EmptyModifier;
import app.ui.modifier.Modifier;
import app.ui.modifier.VerticalAlignment;
import app.ui.node.ComposeNodeCompanion;
import app.ui.node.ComposeNodeStatics;
import app.ui.node.ConstructorFunction;
import app.ui.node.SetterFunction;
import app.ui.platform.CompositionLocals;
import app.ui.screens.ScreenComponents;
import app.ui.unit.Density;
import app.ui4.UiHelpers;

import com.bumptech.glide.ActionButtons;
import com.bumptech.glide.ComposeUiHelpers;

import java.util.Iterator;
import java.util.List;

/**
 * Declared with arity 3 through super(3). invoke receives a receiver scope, the Composer and an
 * int of change flags. Which scope type the first argument must be depends on branch: a
 * LayoutScope for 0 to 3, a ColumnScope for 4 and an ExposedMenuScope otherwise.
 */
public final class ContentLambda extends Lambda implements Function3 {
    /**
     * Set only by the constructors, to a value from 0 to 5, and read once at the top of invoke.
     * Any value that is not 0 to 4 falls to the default case, which expects the field layout
     * written by the branch 5 constructor.
     */
    public final int branch;
    /**
     * The main state object for the branch: UiState, UserCollectionState, PictureUiState,
     * SearchReadyState or LanguageSelectionState for branches 0 to 4, and the value-to-text
     * function for branch 5.
     */
    public final Object state;
    public final Object data;
    public final Object scope;
    public final Object controller;
    /**
     * The only field typed as MutableState. Branch 4 reads it as the selected language code and
     * branch 5 as the menu's expanded flag. Branches 0 to 3 only pass it on to the helper objects
     * they build.
     */
    public final MutableState flag;
    public final Object extra;
    /**
     * Branches 0 to 3 store WindowSettings here, branch 4 a launch handler and branch 5 the
     * option-selected function, so the field's type is known only through the branch.
     */
    public final Object callbacks;

    // branch 5
    public ContentLambda(Function1 labelFor, Object selected, Modifier modifier, String label,
                         MutableState expanded, List options, Function1 onOptionSelected) {
        // The dropdown layout. state holds the function that turns a value into display text, data
        // holds the selected value, scope holds the modifier shared by the text field and the
        // menu, controller holds the label string and extra holds the option list.
        super(3);
        branch = 5;
        state = labelFor;
        data = selected;
        scope = modifier;
        controller = label;
        flag = expanded;
        extra = options;
        callbacks = onOptionSelected;
    }

    // branch 0
    public ContentLambda(UiState uiState, ContentCallbacks callbacks0,
                         CollectionRepository repository, StateEmitter stateEmitter,
                         MutableState flagState, WindowSettings windowSettings, MutableState extra0) {
        // data holds the callbacks whose click, toggle, delete, select-all and message-dismiss
        // functions invoke wires up. scope, controller and flag are forwarded together to every
        // helper object the branch creates, and extra goes only to the scaffold lambda of the lazy
        // column.
        super(3);
        branch = 0;
        state = uiState;
        data = callbacks0;
        scope = repository;
        controller = stateEmitter;
        flag = flagState;
        callbacks = windowSettings;
        extra = extra0;
    }

    // branch 1
    public ContentLambda(UserCollectionState userCollectionState, ReadyCollectionState collectionCallbacks,
                         WindowSettings windowSettings, SelectionCallback selectionCallback,
                         CollectionRepository repository, StateEmitter stateEmitter, MutableState flagState) {
        // extra here holds a SelectionCallback rather than a MutableState. invoke casts it back to
        // that type and hands it to whichever picture grid is shown.
        super(3);
        branch = 1;
        state = userCollectionState;
        data = collectionCallbacks;
        callbacks = windowSettings;
        extra = selectionCallback;
        scope = repository;
        controller = stateEmitter;
        flag = flagState;
    }

    // branch 2
    public ContentLambda(PictureUiState pictureUiState, PictureDocumentScreenCallbacks pictureCallbacks,
                         WindowSettings windowSettings, CollectionRepository repository,
                         StateEmitter stateEmitter, MutableState flagState, MutableState extraState) {
        // extra holds a MutableState that invoke uses only to build a fresh SelectionCallback when
        // the grid view is active.
        super(3);
        branch = 2;
        state = pictureUiState;
        data = pictureCallbacks;
        callbacks = windowSettings;
        scope = repository;
        controller = stateEmitter;
        flag = flagState;
        extra = extraState;
    }

    // branch 3
    public ContentLambda(SearchResultsCallbacks searchCallbacks, SearchReadyState searchState,
                         StateEmitter stateEmitter, MutableState flagState,
                         MutableState extraState, WindowSettings windowSettings, CollectionRepository repository) {
        // The parameter order differs from the storage order. The first parameter, the callbacks,
        // goes to data and the second, the ready state, goes to state, which matches the casts in
        // case 3 of invoke.
        super(3);
        branch = 3;
        state = searchState;
        data = searchCallbacks;
        callbacks = windowSettings;
        scope = repository;
        flag = flagState;
        controller = stateEmitter;
        extra = extraState;
    }

    // branch 4
    public ContentLambda(LanguageSelectionState languageState, GaldaRaViewModel dialogCallbacks,
                         LanguageItemLaunchHandler onSave, MutableState selectedCode,
                         Function1 onSelect, LanguageItemLaunchHandler learningHandler,
                         LanguageItemLaunchHandler launchHandler) {
        // flag holds the selected language code, read as a String with null meaning nothing
        // chosen. controller holds the function both selection handlers receive, scope the save
        // handler and data the dialog callbacks for the button row. extra and callbacks hold the
        // two handlers given to the learning section's extra content.
        super(3);
        branch = 4;
        state = languageState;
        data = dialogCallbacks;
        scope = onSave;
        flag = selectedCode;
        controller = onSelect;
        extra = learningHandler;
        callbacks = launchHandler;
    }

    /**
     * Copies every field into a local first, then dispatches on branch. Each case casts those
     * locals back to the types its constructor stored, so if a constructor and its case ever
     * disagree, the mismatch only shows up here as a ClassCastException.
     */
    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        int branch = this.branch;
        // The rectangle shape used when painting the header row background in case 0 and both row
        // backgrounds in case 4.
        Shape op = Graphics.rectangleShape;
        MutableState flagState4 = this.flag;
        // A marker compared with rememberedValue() to tell a slot that has never been filled from
        // one that holds a remembered object.
        StatePolicy emptySlot = Composers.EMPTY;
        java.lang.Object _unit2 = Unit.INSTANCE;
        java.lang.Object obj = this.callbacks;
        java.lang.Object obj0 = this.extra;
        java.lang.Object obj2 = this.controller;
        java.lang.Object obj3 = this.data;
        java.lang.Object obj4 = this.scope;
        java.lang.Object obj5 = this.state;

        switch (branch) {
            case 0: {
                // Throws if the scope argument is null, even though this case does not use the
                // scope afterwards.
                Intrinsics.checkNotNullParameter((LayoutScope) o, "$anonymous$parameter$0$");
                Composer composer2 = (Composer) o1;
                // The mask 81 keeps bits 0, 4 and 6. The body is bypassed only when the masked
                // value is exactly 16 and the composer reports it may skip. For example, flags 16
                // or 18 both mask to 16 and can skip, while flags 17 mask to 17 and always run the
                // body.
                if ((((int) ((Number) o2).intValue()) & 81) == 16 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                    return _unit2;
                }

                FillElement fillMaxSize = SizeKt.FillWholeMaxSize;
                // The outer column fills all available space, stacks its children from the top and
                // centres them horizontally.
                ColumnMeasurePolicy measurePolicy = Columns.columnMeasurePolicy(Arrangements.top,
                        Alignments.centerHorizontally, composer2, 0);

                // The current compound key hash, captured before the node opens. The
                // reconciliation check below compares the remembered value against it.
                int startRestartGroup = composer2.compoundKeyHash;

                CompositionLocalMap localMap = composer2.currentCompositionLocalMap();

                Modifier materialized = ComposedModifiers.materialize(composer2, fillMaxSize);

                ComposeNodeCompanion.INSTANCE.getClass();

                ConstructorFunction constructor = ComposeNodeStatics.constructor;

                // Opens the column node. The endGroup(true) after the highlight effect closes it,
                // and everything emitted in between becomes the column's content, including the
                // scaffold, the header row and the lazy list.
                composer2.startNode();

                // On first composition a node is created with the shared constructor. On later
                // compositions the existing node is reused, and only the setters that follow
                // update it.
                if (composer2.inserting) {
                    composer2.createNode(constructor);
                }
                else {
                    composer2.useNode();
                }

                SetterFunction setMeasurePolicy = ComposeNodeStatics.setMeasurePolicy;
                // The measure policy and the composition-local map are pushed into the node on
                // every pass. The key hash follows only when needed, and the materialized modifier
                // is set last.
                ComposeUpdater.set(setMeasurePolicy, composer2, measurePolicy);

                SetterFunction setLocalMap = ComposeNodeStatics.setLocalMap;
                ComposeUpdater.set(setLocalMap, composer2, localMap);

                SetterFunction setCompositeKeyHash = ComposeNodeStatics.setCompositeKeyHash;

                // Rewrites the key hash only for a new node or when the remembered value no longer
                // equals the current hash, so an unchanged recomposition does not set it again.
                if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(),
                                startRestartGroup)) {
                    BoolHashCombiner.reconcile(startRestartGroup, composer2, startRestartGroup,
                            setCompositeKeyHash);
                }

                SetterFunction setModifier = ComposeNodeStatics.setModifier;
                ComposeUpdater.set(setModifier, composer2, materialized);

                UiState uiState = (UiState) obj5;

                ElementType phraseElementType = ElementType.PhraseElements;

                ContentCallbacks contentCallbacks = (ContentCallbacks) obj3;

                // itemCount and selectedCount are State values read through getValue each time the
                // body runs. selectedCount is boxed to Integer for the call, and the helper object
                // built here shares scope, controller and flag with the others in this case.
                ScreenScaffold.show(uiState.strings, phraseElementType, uiState.content,
                        (Function1) contentCallbacks.onItemClick,
                        (int) ((Number) uiState.itemCount.getValue()).intValue(),
                        (Integer) ((Number) uiState.selectedCount.getValue()).intValue(), uiState.selectionMode,
                        (Function1) contentCallbacks.onToggleSelection,
                        new GaldaRaViewModel((CollectionRepository) obj4,
                                (StateEmitter) obj2, flagState4, 4),
                        (Function0) contentCallbacks.onDelete, LazyScreenFactory.Variant20,
                        (Function0) contentCallbacks.onSelectAll, composer2, 48, 6, 0);

                // This replaceable group wraps the optional header row. The endGroup(false) after
                // the if closes it in both outcomes, so the group structure stays the same whether
                // or not the row is emitted.
                composer2.startReplaceableGroup(-1831750851);

                // The header row, holding the start-activity empty-state action, appears only
                // outside selection mode.
                if (!uiState.selectionMode) {
                    FillElement fillMaxWidth = SizeKt.FillWholeMaxWidth;

                    AppTheme theme = AppTheme.INSTANCE;

                    // The modifier fills the width, paints the theme's header background with the
                    // rectangle shape, and then adds the theme's medium spacing as padding.
                    Modifier background = PaddingKt.padding(BackgroundKt.background(fillMaxWidth,
                            AppTheme.colors(composer2).headerBackground, op), AppTheme.spacing(composer2).medium);

                    RowMeasurePolicy measurePolicy0 = Rows.rowMeasurePolicy(
                            Arrangements.start, Alignments.top, composer2, 0);

                    int startRestartGroup0 = composer2.compoundKeyHash;

                    CompositionLocalMap localMap0 = composer2.currentCompositionLocalMap();

                    Modifier materialized0 = ComposedModifiers.materialize(composer2,
                            background);

                    composer2.startNode();

                    if (composer2.inserting) {
                        composer2.createNode(constructor);
                    }
                    else {
                        composer2.useNode();
                    }

                    ComposeUpdater.set(setMeasurePolicy, composer2, measurePolicy0);

                    ComposeUpdater.set(setLocalMap, composer2, localMap0);

                    if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(),
                                    startRestartGroup0)) {
                        BoolHashCombiner.reconcile(startRestartGroup0, composer2,
                                startRestartGroup0, setCompositeKeyHash);
                    }

                    ComposeUpdater.set(setModifier, composer2, materialized0);

                    String emptyStateText = uiState.strings.get(StringKey.COMMON_START_ACTIVITY);

                    // The button text comes from the localized dictionary under the start-activity
                    // key, and its action object is built from the same three shared fields as the
                    // scaffold's.
                    ActionButtons.EmptyState(null, emptyStateText,
                            new GaldaRaViewModel((CollectionRepository) obj4,
                                    (StateEmitter) obj2, flagState4, 5),
                            false, composer2, 0, 9);

                    // Closes the header row node opened just above. The following endGroup(false)
                    // closes the surrounding replaceable group.
                    composer2.endGroup(true);
                }

                composer2.endGroup(false);

                // One remembered scope object is passed to the derived scroll state, the lazy
                // column and the highlight effect, so all three work against the same instance.
                ActionsScope actionsScope = ActionsLocal.remember(composer2);

                composer2.startReplaceableGroup(-1831706541);

                java.lang.Object object01 = composer2.rememberedValue();

                // The derived state is created only when the slot is empty and is then stored.
                // Later passes reuse it, so the ScreenHelper keeps the scope object it was first
                // built with.
                if (object01 == emptySlot) {
                    object01 = ComposeUpdater.derivedStateOf(new ScreenHelper(actionsScope, 0));

                    composer2.updateRememberedValue(object01);
                }

                State scrollOffset = (State) object01;

                composer2.endGroup(false);

                // Fades out as the list scrolls, fully transparent after 900 px
                float alpha = Math.min(1.0f,
                        1 - ((Number) scrollOffset.getValue()).floatValue() / 900.0f);

                // These casts let the scaffold lambda and the highlight effect both receive the
                // shared objects already typed.
                WindowSettings windowSettings = (WindowSettings) obj;

                MutableState hasShown3 = (MutableState) obj0;

                CollectionRepository collectionRepository2 = (CollectionRepository) obj4;

                StateEmitter stateEmitter2 = (StateEmitter) obj2;

                MutableState selectedItems3 = flagState4;

                // alpha reaches the list content through ScaffoldLambda. For example, a scroll
                // offset of 450 gives 1 - 0.5 = 0.5 and an offset of 0 gives 1.0. The min caps the
                // value at 1 when the offset is negative, as -90 would otherwise give 1.1.
                FileSizeFormatterHolder.lazyColumn(
                        fillMaxSize, actionsScope, null, false,
                        null, null, null, false,
                        new ScaffoldLambda(uiState, windowSettings, alpha, contentCallbacks,
                                collectionRepository2, hasShown3, stateEmitter2, selectedItems3),
                        composer2, 6, 252);

                // This group is opened and closed whether or not a highlighted id exists, keeping
                // the group sequence identical across passes.
                composer2.startReplaceableGroup(-1831579536);

                String highlightCollection = uiState.highlightedCollectionId;

                // With no highlighted id, no search runs and no effect is launched.
                if (highlightCollection != null) {
                    // A linear search for the first collection whose id equals the highlighted id.
                    // With ids [a, b, c] and "b" highlighted the result is 1, with "z" highlighted
                    // it is -1, and an empty list gives -1 at once.
                    Iterator iterator = uiState.collections.iterator();

                    int indexOf = 0;

                    while (true) {
                        if (iterator.hasNext()) {
                            if (Intrinsics.areEqual(((CollectionEntry) iterator.next()).id, highlightCollection)) {
                                break;
                            }

                            indexOf++;
                        }
                        else {
                            indexOf = -1;

                            break;
                        }
                    }

                    // The effect is launched only for a found index. The id, not the index, is
                    // passed as the key argument, and the same action scope used by the lazy
                    // column goes to CollectionLaunchLambda.
                    if (indexOf > -1) {
                        ComposeUpdater.launchedEffect(new CollectionLaunchLambda(
                                collectionRepository2, actionsScope, indexOf, null), composer2,
                                highlightCollection);
                    }
                }

                composer2.endGroup(false);
                // Closes the outer column node opened at the top of this case.
                composer2.endGroup(true);

                // Emitted after the column node is closed, so the modal message and the optional
                // loading overlay sit beside the column rather than inside it.
                UiHelpers.drawModalMessage(uiState.message, contentCallbacks.onMessageDismissed, composer2, 0);

                // The overlay is emitted only while the loading flag is true. Otherwise nothing is
                // added, and the case ends.
                if (uiState.loading) {
                    ComposeUiHelpers.loadingOverlay(null, null, false, false, composer2, 0, 15);
                }

                return _unit2;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(
                        (LayoutScope) o, "$anonymous$parameter$0$");

                Composer localizedStringDictionary = (Composer) o1;

                // This uses the same 81-mask skip test as case 0: only a masked value of 16
                // together with a skipping composer bypasses the body.
                if ((((int) ((Number) o2).intValue()) & 81) == 16 &&
                        localizedStringDictionary.isSkipping()) {
                    localizedStringDictionary.skipToGroupEnd();
                    return _unit2;
                }

                FillElement fillMaxSize = SizeKt.FillWholeMaxSize;

                ColumnMeasurePolicy measurePolicy = Columns.columnMeasurePolicy(Arrangements.top,
                        Alignments.centerHorizontally, localizedStringDictionary, 0);

                int startRestartGroup = localizedStringDictionary.compoundKeyHash;

                CompositionLocalMap localMap = localizedStringDictionary.currentCompositionLocalMap();

                Modifier materialized = ComposedModifiers.materialize(localizedStringDictionary,
                        fillMaxSize);

                ComposeNodeCompanion.INSTANCE.getClass();

                ConstructorFunction constructor = ComposeNodeStatics.constructor;

                localizedStringDictionary.startNode();

                if (localizedStringDictionary.inserting) {
                    localizedStringDictionary.createNode(constructor);
                }
                else {
                    localizedStringDictionary.useNode();
                }

                ComposeUpdater.set(ComposeNodeStatics.setMeasurePolicy, localizedStringDictionary, measurePolicy);

                ComposeUpdater.set(ComposeNodeStatics.setLocalMap, localizedStringDictionary, localMap);

                SetterFunction setCompositeKeyHash = ComposeNodeStatics.setCompositeKeyHash;

                if (localizedStringDictionary.inserting ||
                        !Intrinsics.areEqual(localizedStringDictionary.rememberedValue(),
                                startRestartGroup)) {
                    BoolHashCombiner.reconcile(startRestartGroup, localizedStringDictionary,
                            startRestartGroup, setCompositeKeyHash);
                }

                ComposeUpdater.set(ComposeNodeStatics.setModifier, localizedStringDictionary,
                        materialized);

                UserCollectionState userCollectionState0 = (UserCollectionState) obj5;

                ReadyCollectionState readyCollectionState = (ReadyCollectionState) obj3;

                // A non-empty picture list shows the scaffold, the view-mode bar and either a list
                // or a grid. An empty list shows only the empty-state view. Each side has its own
                // replaceable group key, so switching between them replaces that part of the tree.
                if (!userCollectionState0.collection.pictures.isEmpty()) {
                    localizedStringDictionary.startReplaceableGroup(-1000705985);

                    PictureCollectionItem pictureCollectionItem0 = userCollectionState0.collection;

                    ElementType userCollectionPictureElementType = ElementType.UserCollectionPictureElements;

                    // Unlike case 0, the item count is read directly from pictures.size(), and
                    // onShare fills the slot where case 0 passes a screen variant. Only
                    // selectedCount is read from a State.
                    ScreenScaffold.show(userCollectionState0.strings,
                            userCollectionPictureElementType, pictureCollectionItem0.content,
                            (Function1) readyCollectionState.onItemClick,
                            (int) pictureCollectionItem0.pictures.size(),
                            (Integer) ((Number) pictureCollectionItem0.selectedCount.getValue()).intValue(),
                            userCollectionState0.selectionMode,
                            (Function1) readyCollectionState.onToggleSelection,
                            new GaldaRaViewModel((CollectionRepository) obj4,
                                    (StateEmitter) obj2, flagState4, 10),
                            (Function0) readyCollectionState.onDelete,
                            (Function0) readyCollectionState.onShare,
                            (Function0) readyCollectionState.onSelectAll, localizedStringDictionary, 48, 0, 0);

                    localizedStringDictionary.startReplaceableGroup(1353238083);

                    // The view-mode bar, which toggles listView through onListViewChange, is
                    // hidden while selection mode is on.
                    if (!userCollectionState0.selectionMode) {
                        GaldaRaViewModel menu0 = new GaldaRaViewModel((CollectionRepository) obj4,
                                (StateEmitter) obj2, flagState4, 11);

                        ActionButtons.viewModeBar(userCollectionState0.strings, menu0,
                                userCollectionState0.listView, (Function1) readyCollectionState.onListViewChange,
                                localizedStringDictionary, 0);
                    }

                    localizedStringDictionary.endGroup(false);

                    WindowSettings windowSettings = (WindowSettings) obj;

                    // listView picks the plain list, which uses onOpen for taps and onReorder for
                    // moves. Otherwise one of two grids is shown, sized by the window's column
                    // count.
                    if (userCollectionState0.listView) {
                        localizedStringDictionary.startReplaceableGroup(-998394036);

                        AppSupportKt.pictureList(
                                windowSettings,
                                userCollectionState0.collection.pictures,
                                (Function1) readyCollectionState.onOpen,
                                (Function2) readyCollectionState.onReorder, localizedStringDictionary, 0);

                        localizedStringDictionary.endGroup(false);
                    }
                    else {
                        localizedStringDictionary.startReplaceableGroup(-997924572);

                        // The column count derived from the window settings. Both grid variants
                        // receive it.
                        int contentScale = WindowMetrics.columnCount(windowSettings);

                        Function1 onUnselectPicture0 = (Function1) readyCollectionState.onUnselect;

                        if (userCollectionState0.selectionMode) {
                            localizedStringDictionary.startReplaceableGroup(-997803424);

                            // In selection mode the toggle callback is passed as the handler for
                            // the selectable grid.
                            Function1 onToggleSelection = (Function1) readyCollectionState.onToggleSelection;

                            // In selection mode the grid's last argument is onMove. The
                            // reorderable grid in the other branch passes onOpen in the tap
                            // position and onReorder last. Both grids share the long-click
                            // handler, the stored SelectionCallback and onUnselect.
                            AppSupportKt.selectablePictureGrid(
                                    windowSettings,
                                    contentScale,
                                    userCollectionState0.collection.pictures,
                                    onToggleSelection,
                                    (Function1) readyCollectionState.onLongClick,
                                    (SelectionCallback) obj0, onUnselectPicture0,
                                    (Function2) readyCollectionState.onMove, localizedStringDictionary, 0);

                            localizedStringDictionary.endGroup(false);
                        }
                        else {
                            localizedStringDictionary.startReplaceableGroup(-996984559);

                            Function2 onReorderPictures = (Function2) readyCollectionState.onReorder;

                            AppSupportKt.reorderablePictureGrid(
                                    windowSettings,
                                    contentScale, userCollectionState0.collection.pictures,
                                    (Function1) readyCollectionState.onOpen,
                                    (Function1) readyCollectionState.onLongClick,
                                    (SelectionCallback) obj0,
                                    onUnselectPicture0, onReorderPictures,
                                    localizedStringDictionary, 0);

                            localizedStringDictionary.endGroup(false);
                        }

                        localizedStringDictionary.endGroup(false);
                    }

                    // Closes the non-empty group. The empty-state group that follows is closed
                    // within its own branch.
                    localizedStringDictionary.endGroup(false);
                }
                else {
                    localizedStringDictionary.startReplaceableGroup(-996150380);

                    EmptyStateViews.show(
                            userCollectionState0.strings,
                            ComposeDefaults.DEFAULT,
                            localizedStringDictionary, 48);

                    localizedStringDictionary.endGroup(false);
                }

                // Closes the column node, so the modal message and the loading overlay below are
                // emitted outside it.
                localizedStringDictionary.endGroup(true);

                UiHelpers.drawModalMessage(
                        userCollectionState0.message,
                        readyCollectionState.onMessageDismissed,
                        localizedStringDictionary, 0);

                if (userCollectionState0.loading) {
                    ComposeUiHelpers.loadingOverlay(null, null, false, false, localizedStringDictionary, 0, 15);
                }

                return _unit2;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(
                        (LayoutScope) o, "$anonymous$parameter$0$");

                Composer localizedStringDictionary0 = (Composer) o1;

                // This uses the same 81-mask skip test as cases 0 and 1.
                if ((((int) ((Number) o2).intValue()) & 81) == 16 &&
                        localizedStringDictionary0.isSkipping()) {
                    localizedStringDictionary0.skipToGroupEnd();
                    return _unit2;
                }

                FillElement fillMaxSize = SizeKt.FillWholeMaxSize;

                ColumnMeasurePolicy measurePolicy = Columns.columnMeasurePolicy(Arrangements.top,
                        Alignments.centerHorizontally, localizedStringDictionary0, 0);

                int startRestartGroup = localizedStringDictionary0.compoundKeyHash;

                CompositionLocalMap localMap = localizedStringDictionary0.currentCompositionLocalMap();

                Modifier materialized = ComposedModifiers.materialize(localizedStringDictionary0, fillMaxSize);

                ComposeNodeCompanion.INSTANCE.getClass();

                ConstructorFunction constructor = ComposeNodeStatics.constructor;

                localizedStringDictionary0.startNode();

                if (localizedStringDictionary0.inserting) {
                    localizedStringDictionary0.createNode(constructor);
                }
                else {
                    localizedStringDictionary0.useNode();
                }

                ComposeUpdater.set(ComposeNodeStatics.setMeasurePolicy, localizedStringDictionary0, measurePolicy);

                ComposeUpdater.set(ComposeNodeStatics.setLocalMap, localizedStringDictionary0, localMap);

                SetterFunction setCompositeKeyHash = ComposeNodeStatics.setCompositeKeyHash;

                if (localizedStringDictionary0.inserting ||
                        !Intrinsics.areEqual(localizedStringDictionary0.rememberedValue(),
                                startRestartGroup)) {
                    BoolHashCombiner.reconcile(startRestartGroup, localizedStringDictionary0,
                            startRestartGroup, setCompositeKeyHash);
                }

                ComposeUpdater.set(ComposeNodeStatics.setModifier, localizedStringDictionary0,
                        materialized);

                PictureUiState pictureUiState = (PictureUiState) obj5;

                ElementType pictureElementType = ElementType.PictureElements;

                PictureDocumentScreenCallbacks pictureDocumentScreenCallbacks = (PictureDocumentScreenCallbacks) obj3;

                // This call has the same shape as in case 0, except that the picture element type
                // and a screen-state factory fill the element-type and variant slots.
                ScreenScaffold.show(pictureUiState.strings, pictureElementType, pictureUiState.content,
                        (Function1) pictureDocumentScreenCallbacks.onItemClick,
                        (int) ((Number) pictureUiState.itemCount.getValue()).intValue(),
                        (Integer) ((Number) pictureUiState.selectedCount.getValue()).intValue(),
                        pictureUiState.selectionMode, (Function1) pictureDocumentScreenCallbacks.onToggleSelection,
                        new GaldaRaViewModel((CollectionRepository) obj4,
                                (StateEmitter) obj2, flagState4, 13),
                        (Function0) pictureDocumentScreenCallbacks.onDelete,
                        ScreenStateFactory.factory21,
                        (Function0) pictureDocumentScreenCallbacks.onSelectAll, localizedStringDictionary0, 48, 6, 0);

                localizedStringDictionary0.startReplaceableGroup(1216063568);

                // As in case 1, the view-mode bar is shown only outside selection mode.
                if (!pictureUiState.selectionMode) {
                    GaldaRaViewModel menu1 = new GaldaRaViewModel((CollectionRepository) obj4,
                            (StateEmitter) obj2, flagState4, 14);

                    ActionButtons.viewModeBar(pictureUiState.strings, menu1,
                            pictureUiState.listView, (Function1) pictureDocumentScreenCallbacks.onListViewChange,
                            localizedStringDictionary0, 0);
                }

                localizedStringDictionary0.endGroup(false);

                WindowSettings windowSettings = (WindowSettings) obj;

                if (pictureUiState.listView) {
                    localizedStringDictionary0.startReplaceableGroup(-955894272);

                    // The list view receives both the pictures and the current selection, with
                    // onOpen as the tap handler.
                    ScreenComponents.pictureList(
                            windowSettings,
                            pictureUiState.pictures,
                            pictureUiState.selection,
                            (Function1) pictureDocumentScreenCallbacks.onOpen, localizedStringDictionary0, 0);

                    localizedStringDictionary0.endGroup(false);
                }
                else {
                    localizedStringDictionary0.startReplaceableGroup(-955498495);

                    // A new SelectionCallback is built on every pass that shows the grid, from the
                    // shared scope, the extra MutableState, controller and flag. It is not
                    // remembered in a slot.
                    SelectionCallback selectionCallback = new SelectionCallback(
                            (CollectionRepository) obj4,
                            (MutableState) obj0,
                            (StateEmitter) obj2, flagState4, 1);

                    ScreenComponents.pictureGrid(
                            windowSettings,
                            pictureUiState.pictures,
                            pictureUiState.selection,
                            (Function1) pictureDocumentScreenCallbacks.onOpen,
                            selectionCallback,
                            (Function1) pictureDocumentScreenCallbacks.onLongClick,
                            (Function2) pictureDocumentScreenCallbacks.onReorder, localizedStringDictionary0, 0);

                    localizedStringDictionary0.endGroup(false);
                }

                // Closes the column node before the message and the overlay are emitted.
                localizedStringDictionary0.endGroup(true);

                UiHelpers.drawModalMessage(
                        pictureUiState.message,
                        pictureDocumentScreenCallbacks.onMessageDismissed,
                        localizedStringDictionary0, 0);

                if (pictureUiState.loading) {
                    ComposeUiHelpers.loadingOverlay(null, null, false, false, localizedStringDictionary0, 0, 15);
                }

                return _unit2;
            }
            case 3: {
                Intrinsics.checkNotNullParameter((LayoutScope) o, "$anonymous$parameter$0$");

                Composer localizedStringDictionary1 = (Composer) o1;
                if ((((int) ((Number) o2).intValue()) & 81) == 16 &&
                        localizedStringDictionary1.isSkipping()) {
                    localizedStringDictionary1.skipToGroupEnd();
                    return _unit2;
                }
                FillElement fillMaxSize = SizeKt.FillWholeMaxSize;

                // An outer movable group that the endGroup(false) after the layout call closes.
                // Each inner slot lookup below is wrapped in its own start/end pair with the same
                // key.
                localizedStringDictionary1.startMovableGroup(-2033384074);

                AnimationSpecs.tween(0, 0, null, 7);

                localizedStringDictionary1.startMovableGroup(-270254335);

                localizedStringDictionary1.endGroup(false);

                // The current density, read from the composition locals, is needed only when a new
                // measure helper has to be built.
                Density density0 = (Density) localizedStringDictionary1.consume(CompositionLocals.localDensity);

                localizedStringDictionary1.startMovableGroup(-492369756);

                java.lang.Object rememberedMeasurer = localizedStringDictionary1.rememberedValue();

                // The measure helper is taken from the slot when one is present, and otherwise
                // built from the density and this composer.
                java.lang.Object measurerSlot = rememberedMeasurer == emptySlot
                        ? ConstraintDebug.newMeasureHelper(density0, localizedStringDictionary1)
                        : rememberedMeasurer;

                localizedStringDictionary1.endGroup(false);

                MeasureHelper measureHelper = (MeasureHelper) measurerSlot;

                localizedStringDictionary1.startMovableGroup(-492369756);

                java.lang.Object rememberedHolder = localizedStringDictionary1.rememberedValue();

                java.lang.Object holderSlot = rememberedHolder == emptySlot
                        ? ConstraintDebug.newLayoutHolder(localizedStringDictionary1)
                        : rememberedHolder;

                localizedStringDictionary1.endGroup(false);

                LayoutHolder layoutHolder = (LayoutHolder) holderSlot;

                localizedStringDictionary1.startMovableGroup(-492369756);

                java.lang.Object rememberedFlag = localizedStringDictionary1.rememberedValue();

                // A Boolean state starting at false under the structural policy, stored in the
                // slot so it survives recomposition. The measure policy, the toggle lambda and the
                // layout content all share it.
                if (rememberedFlag == emptySlot) {
                    rememberedFlag = ComposeUpdater.mutableStateOf(Boolean.FALSE, StatePolicy.structural);

                    localizedStringDictionary1.updateRememberedValue(rememberedFlag);
                }

                localizedStringDictionary1.endGroup(false);

                MutableState flagState = (MutableState) rememberedFlag;

                localizedStringDictionary1.startMovableGroup(-492369756);

                java.lang.Object rememberedOptions = localizedStringDictionary1.rememberedValue();

                // The layout options are built from the layout holder obtained just above, so the
                // holder lookup must come first.
                java.lang.Object optionsSlot = rememberedOptions == emptySlot
                        ? ConstraintDebug.newLayoutOptions(layoutHolder, localizedStringDictionary1)
                        : rememberedOptions;

                localizedStringDictionary1.endGroup(false);

                LayoutOptions layoutOptions = (LayoutOptions) optionsSlot;

                localizedStringDictionary1.startMovableGroup(-492369756);

                java.lang.Object rememberedRemeasure = localizedStringDictionary1.rememberedValue();

                // A state seeded with Unit under the neverEqual policy and stored in the slot. Its
                // value is always Unit, so it carries no data. It is shared by the measure policy
                // and the content lambda.
                if (rememberedRemeasure == emptySlot) {
                    rememberedRemeasure = ComposeUpdater.mutableStateOf(
                            _unit2, StatePolicy.neverEqual);

                    localizedStringDictionary1.updateRememberedValue(rememberedRemeasure);
                }

                localizedStringDictionary1.endGroup(false);

                MutableState remeasureState = (MutableState) rememberedRemeasure;

                // The measure policy receives the remeasure state, the measure helper, the layout
                // options and the Boolean flag. The content lambda below receives the same
                // remeasure state and layout holder.
                SlotMeasurePolicy flowMeasurePolicy = new SlotMeasurePolicy(
                        remeasureState, measureHelper, layoutOptions, flagState, 8);

                ToggleLambda layoutScope = new ToggleLambda(flagState, layoutOptions, 8);

                // Semantics are attached to the full-size modifier through an ActionConsumer built
                // on the same measure helper as the measure policy.
                Modifier semantics = SemanticsKt.semantics(fillMaxSize,
                        false, new ActionConsumer(measureHelper, 8));

                SearchResultsCallbacks searchResultsCallbacks = (SearchResultsCallbacks) obj3;

                // The layout content is a composable lambda over ScreenContent, which receives
                // every stored field plus the layout objects built above. It does the actual
                // drawing of the search results.
                ComposableLambdaFactory.layout(semantics, ComposeLambdas.composableLambdaInstance(
                        localizedStringDictionary1, new ScreenContent(remeasureState,
                                layoutHolder, layoutScope, (SearchReadyState) obj5,
                                (WindowSettings) obj, searchResultsCallbacks,
                                (CollectionRepository) obj4, flagState4,
                                (StateEmitter) obj2,
                                (MutableState) obj0)),
                        flowMeasurePolicy, localizedStringDictionary1, 48);

                localizedStringDictionary1.endGroup(false);

                // Only a modal message follows this layout. No loading overlay is emitted in this
                // case.
                UiHelpers.drawModalMessage(((SearchReadyState) obj5).message,
                        searchResultsCallbacks.onMessageDismissed,
                        localizedStringDictionary1, 0);

                return _unit2;
            }
            case 4: {
                // The selected language code, which is a String or null. Both sections use it to
                // mark the chosen item, and the save button uses it to decide its enabled flag.
                MutableState searchText = flagState4;
                ColumnScope columnScope = (ColumnScope) o;
                Composer localizedStringDictionary2 = (Composer) o1;
                int length = ((Number) o2).intValue();
                // The receiver must be the non-null column scope of the bottom sheet that hosts
                // this content.
                Intrinsics.checkNotNullParameter(columnScope, "$this$StandardBottomSheet");
                if ((length & 81) == 16 && localizedStringDictionary2.isSkipping()) {
                    localizedStringDictionary2.skipToGroupEnd();
                    return _unit2;
                }

                EmptyModifier modifier = EmptyModifier.INSTANCE;

                FillElement fillMaxWidth = SizeKt.FillWholeMaxWidth;

                AppTheme theme = AppTheme.INSTANCE;

                // Both section header rows fill the width and paint the sheet background with the
                // rectangle shape. No padding is applied to the row itself; only the text inside
                // gets medium padding.
                Modifier padding0 = BackgroundKt.background(fillMaxWidth,
                        AppTheme.colors(localizedStringDictionary2).sheetBackground, op);

                HorizontalArrangement arrangement = Arrangements.start;

                VerticalAlignment start = Alignments.top;

                RowMeasurePolicy measurePolicy = Rows.rowMeasurePolicy(arrangement, start,
                        localizedStringDictionary2, 0);

                int startRestartGroup = localizedStringDictionary2.compoundKeyHash;

                CompositionLocalMap localMap = localizedStringDictionary2.currentCompositionLocalMap();

                Modifier materialized = ComposedModifiers.materialize(localizedStringDictionary2, padding0);

                ComposeNodeCompanion.INSTANCE.getClass();

                ConstructorFunction constructor = ComposeNodeStatics.constructor;

                // Opens the first header row. The endGroup(true) after its single text child
                // closes it.
                localizedStringDictionary2.startNode();

                if (localizedStringDictionary2.inserting) {
                    localizedStringDictionary2.createNode(constructor);
                }
                else {
                    localizedStringDictionary2.useNode();
                }

                SetterFunction setMeasurePolicy = ComposeNodeStatics.setMeasurePolicy;
                ComposeUpdater.set(setMeasurePolicy, localizedStringDictionary2, measurePolicy);

                SetterFunction setLocalMap = ComposeNodeStatics.setLocalMap;
                ComposeUpdater.set(setLocalMap, localizedStringDictionary2, localMap);

                SetterFunction setCompositeKeyHash = ComposeNodeStatics.setCompositeKeyHash;

                if (localizedStringDictionary2.inserting ||
                        !Intrinsics.areEqual(localizedStringDictionary2.rememberedValue(),
                                startRestartGroup)) {
                    BoolHashCombiner.reconcile(startRestartGroup, localizedStringDictionary2,
                            startRestartGroup, setCompositeKeyHash);
                }

                SetterFunction setModifier = ComposeNodeStatics.setModifier;
                ComposeUpdater.set(setModifier, localizedStringDictionary2, materialized);

                LanguageSelectionState languageSelectionState = (LanguageSelectionState) obj5;

                TextComposables.text(languageSelectionState.strings.get(StringKey.LANGUAGES_I_AM_LEARNING),
                        PaddingKt.padding(modifier, AppTheme.spacing(localizedStringDictionary2).medium),
                        0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0,
                        null, null, localizedStringDictionary2, 0, 0, 131068);

                localizedStringDictionary2.endGroup(true);

                // The learning languages are read from a State each pass. itemFor maps the
                // selected code to its item so the section can highlight it.
                ItemList learningLanguages = (ItemList) languageSelectionState.learningLanguages.getValue();

                LanguageItem selectedLearningItem = languageSelectionState.itemFor((String) searchText.getValue());

                localizedStringDictionary2.startReplaceableGroup(1378320963);

                // The selection handler is rebuilt whenever the selection state object changes or
                // the slot is still empty. Otherwise the remembered handler from an earlier pass
                // is reused.
                boolean isNew = localizedStringDictionary2.changed(languageSelectionState);

                java.lang.Object obj7 = localizedStringDictionary2.rememberedValue();

                Function1 elementRestored = (Function1) obj2;

                if (isNew || obj7 == emptySlot) {
                    obj7 = new LanguageItemSelectedHandler(languageSelectionState,
                            elementRestored, 0);

                    localizedStringDictionary2.updateRememberedValue(obj7);
                }

                Function1 onSelectCallback = (Function1) obj7;

                localizedStringDictionary2.endGroup(false);

                LanguageSelectionLambdas languageSelectionLambdas = LanguageSelectionLambdas.forLearning;

                LanguageItemLaunchHandler languageItemLaunchHandler = (LanguageItemLaunchHandler) obj0;

                LanguageItemLaunchHandler languageItemLaunchHandler0 = (LanguageItemLaunchHandler) obj;

                // The learning section gets the forLearning lambdas and extra content built from
                // SettingsScreenContent with the two stored launch handlers. The all-languages
                // section below uses the shared LanguageRadioLambdaAlt content instead.
                ScreenComponents.languageSection(fillMaxWidth, learningLanguages, selectedLearningItem,
                        onSelectCallback,
                        languageSelectionLambdas,
                        ComposeLambdas.composableLambda(726931385, new SettingsScreenContent(
                                languageSelectionState, languageItemLaunchHandler,
                                languageItemLaunchHandler0, 6), localizedStringDictionary2),
                        localizedStringDictionary2, 221190);

                Modifier padding = BackgroundKt.background(fillMaxWidth,
                        AppTheme.colors(localizedStringDictionary2).sheetBackground, op);

                RowMeasurePolicy measurePolicy0 = Rows.rowMeasurePolicy(arrangement,
                        start, localizedStringDictionary2, 0);

                int startRestartGroup0 = localizedStringDictionary2.compoundKeyHash;

                CompositionLocalMap localMap0 = localizedStringDictionary2.currentCompositionLocalMap();

                Modifier materialized0 = ComposedModifiers.materialize(localizedStringDictionary2, padding);

                // The second header row is built with the same arrangement, alignment, constructor
                // and setters as the first, and is closed right after its text.
                localizedStringDictionary2.startNode();

                if (localizedStringDictionary2.inserting) {
                    localizedStringDictionary2.createNode(constructor);
                }
                else {
                    localizedStringDictionary2.useNode();
                }

                ComposeUpdater.set(setMeasurePolicy, localizedStringDictionary2, measurePolicy0);
                ComposeUpdater.set(setLocalMap, localizedStringDictionary2, localMap0);

                if (localizedStringDictionary2.inserting ||
                        !Intrinsics.areEqual(localizedStringDictionary2.rememberedValue(),
                                startRestartGroup0)) {
                    BoolHashCombiner.reconcile(startRestartGroup0, localizedStringDictionary2,
                            startRestartGroup0, setCompositeKeyHash);
                }

                ComposeUpdater.set(setModifier, localizedStringDictionary2, materialized0);

                StringKey allLanguages = StringKey.ALL_LANGUAGES;

                LocalizedStringDictionary localizedStringDictionary = languageSelectionState.strings;

                TextComposables.text(localizedStringDictionary.get(allLanguages), PaddingKt.padding(modifier, AppTheme.spacing(localizedStringDictionary2).medium), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, localizedStringDictionary2, 0, 0, 131068);
                localizedStringDictionary2.endGroup(true);

                ItemList list3 = (ItemList) languageSelectionState.allLanguages.getValue();

                LanguageItem selectedItem = languageSelectionState.itemFor((String) searchText.getValue());

                localizedStringDictionary2.startReplaceableGroup(1378547075);

                boolean isNewVal = localizedStringDictionary2.changed(languageSelectionState);

                java.lang.Object obj8 = localizedStringDictionary2.rememberedValue();

                if (isNewVal || obj8 == emptySlot) {
                    // This uses the same remember pattern as the learning section, but the handler
                    // is built with final argument 1 instead of 0 and goes to the all-languages
                    // section.
                    obj8 = new LanguageItemSelectedHandler(languageSelectionState, elementRestored, 1);

                    localizedStringDictionary2.updateRememberedValue(obj8);
                }

                Function1 onSelectCallback0 = (Function1) obj8;

                localizedStringDictionary2.endGroup(false);

                ScreenComponents.languageSection(
                        fillMaxWidth, list3, selectedItem, onSelectCallback0,
                        LanguageSelectionLambdas.forAll, LanguageRadioLambdaAlt.content, localizedStringDictionary2, 221190);

                // A small vertical gap from the theme's spacing separates the sections from the
                // button row.
                Spacers.spacer(localizedStringDictionary2,
                        SizeKt.height(modifier, AppTheme.spacing(localizedStringDictionary2).small));

                String cancel = localizedStringDictionary.get(StringKey.COMMON_CANCEL);

                String save = localizedStringDictionary.get(StringKey.COMMON_SAVE);

                // True whenever any code is selected. For example, before the user picks a
                // language the value is null and the flag passed to the buttons is false.
                boolean isNotEmpty = (String) searchText.getValue() != null;

                localizedStringDictionary2.startReplaceableGroup(1378605721);

                boolean isNew0 = localizedStringDictionary2.changed(languageSelectionState);

                LanguageItemLaunchHandler onSaveHandler = (LanguageItemLaunchHandler) obj4;

                // Both changed() calls are made before the test, so every pass makes the same
                // sequence of composer calls. The confirm task is then rebuilt if either the state
                // or the save handler changed.
                boolean isNew1 = localizedStringDictionary2.changed(onSaveHandler);

                java.lang.Object obj9 = localizedStringDictionary2.rememberedValue();

                if (isNew0 | isNew1 || obj9 == emptySlot) {
                    // The confirm action binds the selection state, the selected-code state and
                    // the save handler. A fresh instance is stored only when the keys above change
                    // or the slot is empty.
                    obj9 = new ConstraintTask(languageSelectionState, searchText,
                            onSaveHandler, 19);

                    localizedStringDictionary2.updateRememberedValue(obj9);
                }

                Function0 onConfirm = (Function0) obj9;

                localizedStringDictionary2.endGroup(false);

                // The cancel text, the dialog callbacks stored in data, the save text, the enabled
                // flag and the remembered confirm action make up the button row.
                FileSizeFormatterHolder.dialogButtons(null, cancel, true,
                        (GaldaRaViewModel) obj3, save, isNotEmpty, onConfirm, localizedStringDictionary2, 384);

                return _unit2;
            }
            default: {
                ExposedMenuScope exposedMenuScope = (ExposedMenuScope) o;
                Composer composer4 = (Composer) o1;
                int changedFlags = ((Number) o2).intValue();
                Intrinsics.checkNotNullParameter(exposedMenuScope, "$this$ExposedDropdownMenuBox");
                // When the caller has not set any of bits 1 to 3, the composer is asked whether
                // the scope changed. A change adds 4 and no change adds 2.
                if ((14 & changedFlags) == 0) {
                    changedFlags |= composer4.changed(exposedMenuScope) ? 4 : 2;
                }
                // The mask 91 keeps bits 0, 1, 3, 4 and 6. For example, flags 16 with an unchanged
                // scope become 18 and can skip. Flags 20, from a changed scope, mask to 16 and
                // always run the body.
                if ((changedFlags & 91) == 18 && composer4.isSkipping()) {
                    composer4.skipToGroupEnd();
                    return _unit2;
                }
                Function1 labelFor = (Function1) obj5;
                // The text shown in the field is the label function applied to the selected value,
                // recomputed on every pass.
                String string = (String) labelFor.invoke(obj3);
                String labelText = (String) obj2;
                ComposableLambda label = ComposeLambdas.composableLambda(-1640078280,
                        new ToolbarComposable(labelText, 3), composer4);
                // The trailing icon reads the same expanded state that opens and closes the menu
                // below.
                ComposableLambda trailingIcon = ComposeLambdas.composableLambda(980936827,
                        new TrailingIconLambda(flagState4, 6), composer4);

                DynamicCompositionLocal contentColor = ContentColors.localContentColor;
                // The base text color is the current content color with its alpha replaced by the
                // current content alpha.
                long textColor = ColorValue.copy(((ColorValue) composer4.consume(contentColor)).value,
                        ((Number) composer4.consume(ContentAlphas.localContentAlpha)).floatValue());
                long contentForDisabledText = ((ColorValue) composer4.consume(contentColor)).value;
                StaticCompositionLocal colors = ColorSchemes.localColors;
                if (((ColorScheme) composer4.consume(colors)).isLight()) {
                    Graphics.luminance(contentForDisabledText);
                } else {
                    Graphics.luminance(contentForDisabledText);
                }
                // The disabled text color is the base text color with alpha 0.38. The container
                // background is fully transparent.
                long disabledTextColor = ColorValue.copy(textColor, 0.38F);
                long backgroundColor = ColorValue.TRANSPARENT;
                long cursorColor = ((ColorScheme) composer4.consume(colors)).primary();
                long errorCursorColor = ((ColorScheme) composer4.consume(colors)).error();
                long primaryForFocusedIndicator = ((ColorScheme) composer4.consume(colors)).primary();
                long contentForFocusedIndicator = ((ColorValue) composer4.consume(contentColor)).value;
                // Focused indicator alpha is 1.0 when the scheme is light and the content
                // luminance is above 0.5, or the scheme is dark and the luminance is below 0.5.
                // Otherwise it is 0.87. For example, a light scheme with content luminance 0.8
                // gives 1.0, and with 0.2 gives 0.87.
                long focusedIndicatorColor = ColorValue.copy(primaryForFocusedIndicator,
                        (((ColorScheme) composer4.consume(colors)).isLight()
                                ? Graphics.luminance(contentForFocusedIndicator) > 0.5
                                : Graphics.luminance(contentForFocusedIndicator) < 0.5) ? 1.0F : 0.87F);
                long onSurfaceForUnfocusedIndicator = ((ColorScheme) composer4.consume(colors)).onSurface();
                long contentForUnfocusedIndicator = ((ColorValue) composer4.consume(contentColor)).value;
                if (((ColorScheme) composer4.consume(colors)).isLight()) {
                    Graphics.luminance(contentForUnfocusedIndicator);
                } else {
                    Graphics.luminance(contentForUnfocusedIndicator);
                }
                // The unfocused indicator is onSurface at alpha 0.38, and the disabled indicator
                // is derived from that result by another copy at 0.38.
                long unfocusedIndicatorColor = ColorValue.copy(onSurfaceForUnfocusedIndicator, 0.38F);
                long contentForDisabledIndicator = ((ColorValue) composer4.consume(contentColor)).value;
                if (((ColorScheme) composer4.consume(colors)).isLight()) {
                    Graphics.luminance(contentForDisabledIndicator);
                } else {
                    Graphics.luminance(contentForDisabledIndicator);
                }
                long disabledIndicatorColor = ColorValue.copy(unfocusedIndicatorColor, 0.38F);
                long errorIndicatorColor = ((ColorScheme) composer4.consume(colors)).error();
                // The leading and trailing icons start from onSurface at alpha 0.54. Their
                // disabled variants copy those values at 0.38, and error states use the scheme's
                // error color.
                long leadingIconColor = ColorValue.copy(((ColorScheme) composer4.consume(colors)).onSurface(), 0.54F);
                long contentForDisabledLeadingIcon = ((ColorValue) composer4.consume(contentColor)).value;
                if (((ColorScheme) composer4.consume(colors)).isLight()) {
                    Graphics.luminance(contentForDisabledLeadingIcon);
                } else {
                    Graphics.luminance(contentForDisabledLeadingIcon);
                }
                long disabledLeadingIconColor = ColorValue.copy(leadingIconColor, 0.38F);
                long trailingIconColor = ColorValue.copy(((ColorScheme) composer4.consume(colors)).onSurface(), 0.54F);
                long primaryForFocusedTrailingIcon = ((ColorScheme) composer4.consume(colors)).primary();
                long contentForFocusedTrailingIcon = ((ColorValue) composer4.consume(contentColor)).value;
                // The focused trailing icon uses the same luminance rule as the focused indicator,
                // choosing between 1.0 and 0.87 on the primary color.
                long focusedTrailingIconColor = ColorValue.copy(primaryForFocusedTrailingIcon,
                        (((ColorScheme) composer4.consume(colors)).isLight()
                                ? Graphics.luminance(contentForFocusedTrailingIcon) > 0.5
                                : Graphics.luminance(contentForFocusedTrailingIcon) < 0.5) ? 1.0F : 0.87F);
                long contentForDisabledTrailingIcon = ((ColorValue) composer4.consume(contentColor)).value;
                if (((ColorScheme) composer4.consume(colors)).isLight()) {
                    Graphics.luminance(contentForDisabledTrailingIcon);
                } else {
                    Graphics.luminance(contentForDisabledTrailingIcon);
                }
                long disabledTrailingIconColor = ColorValue.copy(trailingIconColor, 0.38F);
                long errorTrailingIconColor = ((ColorScheme) composer4.consume(colors)).error();
                long primaryForFocusedLabel = ((ColorScheme) composer4.consume(colors)).primary();
                long contentForFocusedLabel = ((ColorValue) composer4.consume(contentColor)).value;
                long focusedLabelColor = ColorValue.copy(primaryForFocusedLabel,
                        (((ColorScheme) composer4.consume(colors)).isLight()
                                ? Graphics.luminance(contentForFocusedLabel) > 0.5
                                : Graphics.luminance(contentForFocusedLabel) < 0.5) ? 1.0F : 0.87F);
                long onSurfaceForUnfocusedLabel = ((ColorScheme) composer4.consume(colors)).onSurface();
                long contentForUnfocusedLabel = ((ColorValue) composer4.consume(contentColor)).value;
                // The unfocused label and the placeholder use onSurface at 0.74 when the scheme
                // and content luminance agree as above, and at 0.6 otherwise. For example, a dark
                // scheme with content luminance 0.3 gives 0.74.
                long unfocusedLabelColor = ColorValue.copy(onSurfaceForUnfocusedLabel,
                        (((ColorScheme) composer4.consume(colors)).isLight()
                                ? Graphics.luminance(contentForUnfocusedLabel) > 0.5
                                : Graphics.luminance(contentForUnfocusedLabel) < 0.5) ? 0.74F : 0.6F);
                long contentForDisabledLabel = ((ColorValue) composer4.consume(contentColor)).value;
                if (((ColorScheme) composer4.consume(colors)).isLight()) {
                    Graphics.luminance(contentForDisabledLabel);
                } else {
                    Graphics.luminance(contentForDisabledLabel);
                }
                long disabledLabelColor = ColorValue.copy(unfocusedLabelColor, 0.38F);
                long errorLabelColor = ((ColorScheme) composer4.consume(colors)).error();
                long onSurfaceForPlaceholder = ((ColorScheme) composer4.consume(colors)).onSurface();
                long contentForPlaceholder = ((ColorValue) composer4.consume(contentColor)).value;
                long placeholderColor = ColorValue.copy(onSurfaceForPlaceholder,
                        (((ColorScheme) composer4.consume(colors)).isLight()
                                ? Graphics.luminance(contentForPlaceholder) > 0.5
                                : Graphics.luminance(contentForPlaceholder) < 0.5) ? 0.74F : 0.6F);
                long contentForDisabledPlaceholder = ((ColorValue) composer4.consume(contentColor)).value;
                if (((ColorScheme) composer4.consume(colors)).isLight()) {
                    Graphics.luminance(contentForDisabledPlaceholder);
                } else {
                    Graphics.luminance(contentForDisabledPlaceholder);
                }
                long disabledPlaceholderColor = ColorValue.copy(placeholderColor, 0.38F);
                // Arguments are positional and must follow the constructor's order.
                // leadingIconColor appears both in its own slot and again after
                // disabledLeadingIconColor.
                TextFieldColors textFieldColors = new TextFieldColors(textColor, disabledTextColor, cursorColor,
                        errorCursorColor, focusedIndicatorColor, unfocusedIndicatorColor, errorIndicatorColor,
                        disabledIndicatorColor, leadingIconColor, disabledLeadingIconColor, leadingIconColor,
                        trailingIconColor, focusedTrailingIconColor, disabledTrailingIconColor, errorTrailingIconColor,
                        backgroundColor, focusedLabelColor, unfocusedLabelColor, disabledLabelColor, errorLabelColor,
                        placeholderColor, disabledPlaceholderColor);
                // The field receives the shared modifier, the label and trailing-icon lambdas and
                // the colors built above. The same modifier is later passed to the dropdown menu.
                TextFields.outlinedTextField(string, (Modifier) obj4, false, true, null, label, null, null,
                        trailingIcon, false, null, null, null, false, 0, 0, null, null, textFieldColors,
                        composer4, 806903856, 0);
                // Reads the expanded flag once per pass; this value decides whether the menu is
                // shown.
                boolean mode = (Boolean) flagState4.getValue();
                composer4.startReplaceableGroup(1175449923);
                java.lang.Object next = composer4.rememberedValue();
                // The dismiss callback is remembered with no key, so it is created once and stays
                // bound to the first expanded-state object this slot saw.
                if (next == emptySlot) {
                    next = new GaldaRaCallback(flagState4, 4);
                    composer4.updateRememberedValue(next);
                }
                Function0 onDismiss = (Function0) next;
                composer4.endGroup(false);
                List editable = (List) obj0;
                Function1 onOptionSelected = (Function1) obj;
                // The final flags are 0x6030 with bits 1 to 3 of changedFlags shifted into bits 16
                // to 18. For example, changedFlags 4 gives 0x20000, for a total of 0x26030. The
                // menu items receive the options, the selection callback, the expanded state and
                // the label function.
                exposedMenuScope.dropdownMenu(mode, onDismiss, (Modifier) obj4, null,
                        ComposeLambdas.composableLambda(1367534945,
                                new DropdownItemsContent(editable, onOptionSelected, flagState4, labelFor), composer4),
                        composer4, 0x6030 | changedFlags << 15 & 0x70000);
                return _unit2;
            }
        }
    }
}
