/*
 * Implements one two-argument Kotlin function whose behaviour is picked by switchIndex. Nine of
 * its ten branches build Jetpack Compose UI, and one parses a zip entry's extended timestamp extra
 * field from an okio source. Some Compose branches fill a ConstraintLayout scope: two selection
 * lists with a bottom button, a search-result row with a thumbnail and highlighted text, and a row
 * with a delete icon and a size label. The others pass sheet and menu lambdas to a bottom-sheet
 * screen, or content to a top bar screen. Each constructor fixes the branch and fills four Object
 * slots, which invoke casts back to the types its branch expects. The timestamp branch reports its
 * results only by writing into three ObjectRef holders owned by the caller.
 */
package app.onboarding;

import app.ui.ComposeLambda3;
import app.ui.MenuContent;

import app.ui2.ComposeLambda;

import app.content.PhrasesScreenCallbacks;
import app.content.ReadyDownloadedScreenState;

import app.pictures.PicturesScreenCallbacks;
import app.pictures.ReadyState;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;


import app.search.DocumentSearchResult;

import app.parcelable.ConstraintLambda;
import app.parcelable.SearchReadyState;
import app.parcelable.SearchResultsCallbacks;

import app.coroutines.Dimens;
import app.coroutines.ThemeMappings;
import app.coroutines.WindowSettings;
import app.coroutines.WindowWidth;

import app.compose.ConstraintLambdas;
import app.compose.StartLearningBottomSheetKt;

import app.theme.AppTheme;
import app.theme.GrammarIcons;
import app.theme.TypographyKt;

import app.downloads.ContentType;
import app.downloads.LocalizedStringDictionary;
import org.jw.jwlanguage.data.model.AppStringKey;

import app.content2.DocumentEntry;
import app.content2.LanguageItem;

import app.player.coroutines.UserCollectionsScreenCallbacks;

import app.topbar.TopBarScreenKt;
import app.thumbnail.DocumentThumbnailKt;
import app.selection.SelectionListKt;
import app.markup.MarkupKt;


import java.io.IOException;

/**
 * The arity of 2 given to Lambda matches Function2. In the Compose branches invoke receives a
 * Composer and an int changed mask; in the zip branch it receives a header id and a data size.
 * Every branch that returns gives Unit; the zip branch may instead throw an IOException.
 */
public final class ContentLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch inside invoke. Values 0 to 8 each have their own case. Any other value, 9
     * included, falls through to the default bottom-sheet branch.
     */
    public final int switchIndex;
    /**
     * In all nine Compose branches this slot holds the MutableState: the constraint branches write
     * to it, and the others pass it on to their content lambdas. In the zip branch it holds the
     * BufferedSource that the flags and timestamps are read from.
     */
    public final Object source;
    /**
     * Holds the ConstraintLayoutScope in cases 0, 1, 4 and 8, the screen state in cases 2, 3, 5, 7
     * and default, and the modified-time ObjectRef in case 6. A value of the wrong type fails with
     * ClassCastException at the cast in its branch.
     */
    public final Object owner;
    /**
     * Branch data that varies by case: the selection state in case 0, the listener in case 1, and
     * window settings in cases 4 and 5. It holds the LanguageItem in case 8, the screen callbacks
     * in the bottom-sheet cases, and the access-time ref in case 6.
     */
    public final Object extra;
    /**
     * Second branch datum: the handlers in cases 0 and 1, the search result in case 4, and the
     * string dictionary in case 8. It holds window settings in the bottom-sheet cases, the
     * callbacks in case 5, and the created-time ref in case 6.
     */
    public final Object extra2;

    /**
     * Builds the zip-timestamp branch with index 6. The three refs receive the modified, access
     * and created times, in that order. A ref stays untouched when its flag bit is clear, or when
     * the field is too short and an exception is thrown first.
     */
    public ContentLambda(okio.BufferedSource bufferedSource, kotlin.jvm.internal.Ref.ObjectRef modifiedTime, kotlin.jvm.internal.Ref.ObjectRef accessTime, kotlin.jvm.internal.Ref.ObjectRef createdTime) {
        super(2);
        this.switchIndex = 6;
        this.source = bufferedSource;
        this.owner = modifiedTime;
        this.extra = accessTime;
        this.extra2 = createdTime;
    }

    /**
     * Fits the constraint-layout branches, which cast owner back to ConstraintLayoutScope and read
     * extra and extra2 as their list or row data. The caller supplies the index, so the index and
     * the slot contents must agree.
     */
    public ContentLambda(androidx.compose.runtime.MutableState state, androidx.constraintlayout.compose.ConstraintLayoutScope scope, kotlin.jvm.internal.Lambda lambda, Object extra, Object extra2, int switchIndex) {
        super(2);
        this.switchIndex = switchIndex;
        this.source = state;
        this.owner = scope;
        this.extra = extra;
        this.extra2 = extra2;
    }

    /**
     * Fits the bottom-sheet branches 2, 3, 7 and default. These read owner as the screen state,
     * extra as its callbacks and extra2 as the window settings passed to the menu content.
     */
    public ContentLambda(Object owner, Object extra, androidx.compose.runtime.MutableState state, WindowSettings windowSettings, int switchIndex) {
        super(2);
        this.switchIndex = switchIndex;
        this.owner = owner;
        this.extra = extra;
        this.source = state;
        this.extra2 = windowSettings;
    }

    /**
     * Fixes index 5 for the top bar branch. The parameters land in the slots in a different order
     * than in the four-object constructor: window settings go to extra and callbacks to extra2,
     * which matches the casts in case 5.
     */
    public ContentLambda(SearchResultsCallbacks searchResultsCallbacks, SearchReadyState searchReadyState, androidx.compose.runtime.MutableState state, WindowSettings windowSettings) {
        super(2);
        this.switchIndex = 5;
        this.owner = searchReadyState;
        this.extra = windowSettings;
        this.extra2 = searchResultsCallbacks;
        this.source = state;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // This is the sentinel that rememberedValue returns when nothing is stored yet at the
        // current slot. It is compared by identity below to spot a first composition and build a
        // remembered object.
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
        // Every branch returns this same Unit, including the early return taken when a
        // recomposition is skipped.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Only the zip branch uses this. It starts false and becomes true only when the flags have
        // the bit of value 2 set.
        boolean hasAccessTime = false;
        switch (this.switchIndex) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                // When the low bits of the changed mask report no argument change and the composer
                // also allows skipping, the previous output is kept and the branch exits at once.
                // The same guard opens every Compose branch.
                if ((((Number) second).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                ((androidx.compose.runtime.MutableState) this.source).setValue(unit);
                androidx.constraintlayout.compose.ConstraintLayoutScope scope = (androidx.constraintlayout.compose.ConstraintLayoutScope) this.owner;
                // getClass() makes a null owner fail here with a NullPointerException, before
                // reset is reached.
                scope.getClass();
                // reset drops the references from the previous pass. The two createRef calls below
                // therefore hand out the list reference and the button reference in the same order
                // on every run.
                scope.reset();
                // Opens the group that wraps all content of this branch. It is closed by the last
                // endReplaceableGroup before the return, and every start must stay matched by an
                // end for the composer to stay consistent.
                composer.startReplaceableGroup(51101681);
                androidx.constraintlayout.compose.ConstraintLayoutScope refs = scope;
                androidx.constraintlayout.compose.ConstrainedLayoutReference listRef = refs.createRef();
                androidx.constraintlayout.compose.ConstrainedLayoutReference buttonRef = refs.createRef();
                // The list's constraint object is built from buttonRef with variant 0 and
                // remembered under that key. It is rebuilt only when buttonRef changed or nothing
                // was remembered, so later passes hand the same instance to constrainAs.
                composer.startReplaceableGroup(832935521);
                boolean buttonRefChanged = composer.changed(buttonRef);
                Object listConstraints = composer.rememberedValue();
                if (buttonRefChanged || listConstraints == empty) {
                    listConstraints = new AnimationCoroutine(buttonRef, 0);
                    composer.updateRememberedValue(listConstraints);
                }
                composer.endReplaceableGroup();
                // The list is first constrained by the remembered object, then made vertically
                // scrollable with a remembered scroll state. The scroll position therefore
                // survives recomposition, and only the list area scrolls, not the button area.
                androidx.compose.ui.Modifier listModifier = androidx.compose.foundation.ScrollKt.verticalScroll$default(refs.constrainAs(modifier, listRef, (kotlin.jvm.functions.Function1) listConstraints), androidx.compose.foundation.ScrollKt.rememberScrollState(composer));
                androidx.compose.foundation.layout.Arrangement.Vertical top = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
                androidx.compose.ui.Alignment.Horizontal start = androidx.compose.ui.Alignment.Companion.getStart();
                // This column policy uses top arrangement and start alignment. The same top and
                // start values are reused for the button column further down.
                androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(top, start, composer, 0);
                int columnHash = composer.getCompoundKeyHash();
                androidx.compose.runtime.CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier columnMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, listModifier);
                androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                // Node factory shared by every layout node emitted in this branch.
                kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                // Emits the scrolling list column. A new node is created only while the composer
                // is inserting; otherwise the existing node is reused and its properties are
                // updated.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                kotlin.jvm.functions.Function2 setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
                // Each emitted node gets its measure policy, its composition locals, its key hash
                // and its modifier, in that order. The same sequence repeats for every node below.
                app.compose.ComposeInterop.set(composer, columnPolicy, setMeasurePolicy);
                kotlin.jvm.functions.Function2 setLocals = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                app.compose.ComposeInterop.set(composer, columnLocals, setLocals);
                kotlin.jvm.functions.Function2 setHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key hash is written only on first insertion or when it differs from the
                // remembered value, so an unchanged hash is not written again on ordinary
                // recompositions.
                if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                    app.compose.ComposeInterop.setKeyHash(composer, columnHash, setHash);
                }
                kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
                app.compose.ComposeInterop.set(composer, columnMaterialized, setModifier);
                // Fills only the available width, at fraction 1.0, not the height. The modifier is
                // reused for both the list and the button row.
                androidx.compose.ui.Modifier fillMaxSize = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f);
                LanguageSelectionState selectionState = (LanguageSelectionState) this.extra;
                kotlinx.collections.immutable.ImmutableList items = selectionState.items;
                // The selection callback is built as ContentDocument variant 0 and remembered
                // under the handlers object. A new handlers instance yields a new callback, while
                // an unchanged one keeps the same instance so the list can skip.
                composer.startReplaceableGroup(80032368);
                LanguageSelectionHandlers languageSelectionHandlers = (LanguageSelectionHandlers) this.extra2;
                boolean handlersChanged = composer.changed(languageSelectionHandlers);
                Object onSelect = composer.rememberedValue();
                if (handlersChanged || onSelect == empty) {
                    onSelect = new ContentDocument(languageSelectionHandlers, 0);
                    composer.updateRememberedValue(onSelect);
                }
                composer.endReplaceableGroup();
                // The item key and item content come from static members for the primary list;
                // case 1 uses the secondary counterparts.
                AudioServicePlayer itemKey = AudioServicePlayer.primaryItemKey;
                androidx.compose.runtime.internal.ComposableLambda itemContent = PlaybackState.primaryItemContent;
                // The list receives the items, the currently selected item and the remembered
                // callback. It is the only child of the scrolling column.
                SelectionListKt.SelectionList(fillMaxSize, items, selectionState.selectedItem, (kotlin.jvm.functions.Function1) onSelect, itemKey, itemContent, composer, 221190);
                // Closes the scrolling list column opened above, so the button column that follows
                // is a sibling placed by its own constraint.
                composer.endNode();
                // The button area uses a static constraint value rather than a remembered object,
                // so it needs no remember group.
                androidx.compose.ui.Modifier buttonModifier = refs.constrainAs(modifier, buttonRef, AudioServicePlayer.primaryButtonConstraints);
                androidx.compose.ui.layout.MeasurePolicy buttonColumnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(top, start, composer, 0);
                int buttonColumnHash = composer.getCompoundKeyHash();
                androidx.compose.runtime.CompositionLocalMap buttonColumnLocals = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier buttonColumnMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, buttonModifier);
                // Opens the button column, which holds a spacer, a centred row containing the
                // button, and a second spacer, in that order.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                app.compose.ComposeInterop.set(composer, buttonColumnPolicy, setMeasurePolicy);
                app.compose.ComposeInterop.set(composer, buttonColumnLocals, setLocals);
                if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), buttonColumnHash)) {
                    app.compose.ComposeInterop.setKeyHash(composer, buttonColumnHash, setHash);
                }
                app.compose.ComposeInterop.set(composer, buttonColumnMaterialized, setModifier);
                AppTheme theme = AppTheme.INSTANCE;
                // The top spacer uses the theme's large spacing, and the spacer after the row
                // repeats it, so the button has equal space above and below.
                androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(modifier, AppTheme.spacing(composer).large), composer, 0);
                // The row centres its children horizontally and aligns them to the top.
                androidx.compose.ui.layout.MeasurePolicy rowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter(), androidx.compose.ui.Alignment.Companion.getTop(), composer, 6);
                int rowHash = composer.getCompoundKeyHash();
                androidx.compose.runtime.CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier rowMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, fillMaxSize);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                app.compose.ComposeInterop.set(composer, rowPolicy, setMeasurePolicy);
                app.compose.ComposeInterop.set(composer, rowLocals, setLocals);
                if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                    app.compose.ComposeInterop.setKeyHash(composer, rowHash, setHash);
                }
                app.compose.ComposeInterop.set(composer, rowMaterialized, setModifier);
                // Sets a minimum width from Dimens, while NaN leaves the minimum height
                // unspecified.
                androidx.compose.ui.Modifier buttonSize = app.compose.ComposeInterop.defaultMinSize(modifier, Dimens.buttonMinWidth, Float.NaN);
                String buttonLabel = (String) selectionState.buttonLabel.getValue();
                boolean buttonEnabled = (Boolean) selectionState.buttonEnabled.getValue();
                // The click handler is taken straight from the handlers object rather than
                // remembered, unlike the list callback. The label and enabled flag are read
                // through getValue on every pass that is not skipped.
                com.bumptech.glide.d_2.h(buttonSize, buttonLabel, languageSelectionHandlers.onPrimaryButtonClick, buttonEnabled, composer, 6, 0);
                // Closes the row. The following spacer and endNode close the button column, and
                // endReplaceableGroup closes the group opened at the start of the branch.
                composer.endNode();
                androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(modifier, AppTheme.spacing(composer).large), composer, 0);
                composer.endNode();
                composer.endReplaceableGroup();
                return unit;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) first;
                if ((((Number) second).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return unit;
                }
                ((androidx.compose.runtime.MutableState) this.source).setValue(unit);
                androidx.constraintlayout.compose.ConstraintLayoutScope scope2 = (androidx.constraintlayout.compose.ConstraintLayoutScope) this.owner;
                scope2.getClass();
                scope2.reset();
                composer2.startReplaceableGroup(757166530);
                androidx.constraintlayout.compose.ConstraintLayoutScope refs2 = scope2;
                androidx.constraintlayout.compose.ConstrainedLayoutReference listRef2 = refs2.createRef();
                androidx.constraintlayout.compose.ConstrainedLayoutReference buttonRef2 = refs2.createRef();
                androidx.compose.ui.Modifier.Companion modifier2 = androidx.compose.ui.Modifier.Companion;
                composer2.startReplaceableGroup(-1776689218);
                boolean buttonRef2Changed = composer2.changed(buttonRef2);
                Object listConstraints2 = composer2.rememberedValue();
                if (buttonRef2Changed || listConstraints2 == empty) {
                    listConstraints2 = new AnimationCoroutine(buttonRef2, 1);
                    composer2.updateRememberedValue(listConstraints2);
                }
                composer2.endReplaceableGroup();
                androidx.compose.ui.Modifier listModifier2 = androidx.compose.foundation.ScrollKt.verticalScroll$default(refs2.constrainAs(modifier2, listRef2, (kotlin.jvm.functions.Function1) listConstraints2), androidx.compose.foundation.ScrollKt.rememberScrollState(composer2));
                androidx.compose.foundation.layout.Arrangement.Vertical top2 = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
                androidx.compose.ui.Alignment.Horizontal start2 = androidx.compose.ui.Alignment.Companion.getStart();
                androidx.compose.ui.layout.MeasurePolicy columnPolicy2 = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(top2, start2, composer2, 0);
                int columnHash2 = composer2.getCompoundKeyHash();
                androidx.compose.runtime.CompositionLocalMap columnLocals2 = composer2.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier columnMaterialized2 = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer2, listModifier2);
                androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                kotlin.jvm.functions.Function0 nodeFactory2 = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                composer2.startReusableNode();
                if (composer2.getInserting()) {
                    composer2.createNode(nodeFactory2);
                } else {
                    composer2.useNode();
                }
                kotlin.jvm.functions.Function2 setMeasurePolicy2 = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
                app.compose.ComposeInterop.set(composer2, columnPolicy2, setMeasurePolicy2);
                kotlin.jvm.functions.Function2 setLocals2 = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                app.compose.ComposeInterop.set(composer2, columnLocals2, setLocals2);
                kotlin.jvm.functions.Function2 setHash2 = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer2.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer2.rememberedValue(), columnHash2)) {
                    app.compose.ComposeInterop.setKeyHash(composer2, columnHash2, setHash2);
                }
                kotlin.jvm.functions.Function2 setModifier2 = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
                app.compose.ComposeInterop.set(composer2, columnMaterialized2, setModifier2);
                // This width-filling modifier is shared by the header row, the list and the button
                // row.
                androidx.compose.ui.Modifier fillMaxSize2 = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f);
                AppTheme theme2 = AppTheme.INSTANCE;
                // The header gets the theme's background colour on a rectangle. It is emitted
                // inside the scrolling column ahead of the list, so it scrolls with the items.
                androidx.compose.ui.Modifier headerModifier = app.coroutines.JavaComposeBridge.background(fillMaxSize2, AppTheme.colors(composer2).background, androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape());
                // Space-between arrangement pushes the title to the start and the text button to
                // the end, with both centred vertically; the row is closed again at the endNode
                // below.
                androidx.compose.ui.layout.MeasurePolicy headerPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getSpaceBetween(), androidx.compose.ui.Alignment.Companion.getCenterVertically(), composer2, 54);
                int headerHash = composer2.getCompoundKeyHash();
                androidx.compose.runtime.CompositionLocalMap headerLocals = composer2.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier headerMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer2, headerModifier);
                composer2.startReusableNode();
                if (composer2.getInserting()) {
                    composer2.createNode(nodeFactory2);
                } else {
                    composer2.useNode();
                }
                app.compose.ComposeInterop.set(composer2, headerPolicy, setMeasurePolicy2);
                app.compose.ComposeInterop.set(composer2, headerLocals, setLocals2);
                if (composer2.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer2.rememberedValue(), headerHash)) {
                    app.compose.ComposeInterop.setKeyHash(composer2, headerHash, setHash2);
                }
                app.compose.ComposeInterop.set(composer2, headerMaterialized, setModifier2);
                AudioServiceListener audioServiceListener = (AudioServiceListener) this.extra;
                // The title is read through getValue on titleText and padded with a mix of the
                // theme's small and medium spacing.
                androidx.compose.material3.TextKt.b((String) audioServiceListener.titleText.getValue(),
                        app.compose.ComposeInterop.padding(modifier2, AppTheme.spacing(composer2).small, AppTheme.spacing(composer2).small,
                        AppTheme.spacing(composer2).medium, AppTheme.spacing(composer2).small, 0), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 1, 0, null, null, composer2, 0, 3072, 122876);
                LanguageSelectionHandlers languageSelectionHandlers2 = (LanguageSelectionHandlers) this.extra2;
                // The text button's modifier is padded with the theme's medium spacing; its other
                // padding values are zero.
                androidx.compose.ui.Modifier textButtonModifier = app.compose.ComposeInterop.padding(modifier2, 0.0F, 0.0F, AppTheme.spacing(composer2).medium, 0.0F, 11);
                // The text button is disabled for as long as busy is true.
                boolean textButtonEnabled = !audioServiceListener.busy;
                // The button content is a composable lambda that ComposeInterop.lambda builds from
                // B0.v_2 holding the listener.
                androidx.compose.runtime.internal.ComposableLambda textButtonContent = app.compose.ComposeInterop.lambda(956429064, new B0.v_2(2, audioServiceListener), composer2);
                androidx.compose.material3.ButtonKt.TextButton(languageSelectionHandlers2.onTextButtonClick, textButtonModifier, textButtonEnabled, null, textButtonContent, composer2, 805306368, 504);
                composer2.endNode();
                // The secondary selection callback is built as ContentDocument variant 1 and
                // remembered under the handlers object, as the primary one is in case 0.
                composer2.startReplaceableGroup(-716194004);
                boolean handlers2Changed = composer2.changed(languageSelectionHandlers2);
                Object onSelect2 = composer2.rememberedValue();
                if (handlers2Changed || onSelect2 == empty) {
                    onSelect2 = new ContentDocument(languageSelectionHandlers2, 1);
                    composer2.updateRememberedValue(onSelect2);
                }
                composer2.endReplaceableGroup();
                AudioServicePlayer itemKey2 = AudioServicePlayer.secondaryItemKey;
                androidx.compose.runtime.internal.ComposableLambda itemContent2 = PlaybackState.secondaryItemContent;
                // The secondary list follows the header row inside the same scrolling column.
                SelectionListKt.SelectionList(fillMaxSize2, audioServiceListener.items, audioServiceListener.selectedItem, (kotlin.jvm.functions.Function1) onSelect2, itemKey2, itemContent2, composer2, 221190);
                // Closes the scrolling column, which holds both the header row and the list.
                composer2.endNode();
                androidx.compose.ui.Modifier buttonModifier2 = refs2.constrainAs(modifier2, buttonRef2, AudioServicePlayer.secondaryButtonConstraints);
                androidx.compose.ui.layout.MeasurePolicy buttonColumnPolicy2 = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(top2, start2, composer2, 0);
                int buttonColumnHash2 = composer2.getCompoundKeyHash();
                androidx.compose.runtime.CompositionLocalMap buttonColumnLocals2 = composer2.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier buttonColumnMaterialized2 = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer2, buttonModifier2);
                composer2.startReusableNode();
                if (composer2.getInserting()) {
                    composer2.createNode(nodeFactory2);
                } else {
                    composer2.useNode();
                }
                app.compose.ComposeInterop.set(composer2, buttonColumnPolicy2, setMeasurePolicy2);
                app.compose.ComposeInterop.set(composer2, buttonColumnLocals2, setLocals2);
                if (composer2.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer2.rememberedValue(), buttonColumnHash2)) {
                    app.compose.ComposeInterop.setKeyHash(composer2, buttonColumnHash2, setHash2);
                }
                app.compose.ComposeInterop.set(composer2, buttonColumnMaterialized2, setModifier2);
                androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(modifier2, AppTheme.spacing(composer2).large), composer2, 0);
                androidx.compose.ui.layout.MeasurePolicy rowPolicy2 = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter(), androidx.compose.ui.Alignment.Companion.getTop(), composer2, 6);
                int rowHash2 = composer2.getCompoundKeyHash();
                androidx.compose.runtime.CompositionLocalMap rowLocals2 = composer2.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier rowMaterialized2 = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer2, fillMaxSize2);
                composer2.startReusableNode();
                if (composer2.getInserting()) {
                    composer2.createNode(nodeFactory2);
                } else {
                    composer2.useNode();
                }
                app.compose.ComposeInterop.set(composer2, rowPolicy2, setMeasurePolicy2);
                app.compose.ComposeInterop.set(composer2, rowLocals2, setLocals2);
                if (composer2.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer2.rememberedValue(), rowHash2)) {
                    app.compose.ComposeInterop.setKeyHash(composer2, rowHash2, setHash2);
                }
                app.compose.ComposeInterop.set(composer2, rowMaterialized2, setModifier2);
                androidx.compose.ui.Modifier buttonSize2 = app.compose.ComposeInterop.defaultMinSize(modifier2, Dimens.buttonMinWidth, Float.NaN);
                String buttonLabel2 = (String) audioServiceListener.buttonLabel.getValue();
                boolean buttonEnabled2 = (Boolean) audioServiceListener.buttonEnabled.getValue();
                // The button wiring mirrors case 0, but uses the secondary click handler together
                // with the listener's label and enabled flag.
                com.bumptech.glide.d_2.h(buttonSize2, buttonLabel2, languageSelectionHandlers2.onSecondaryButtonClick, buttonEnabled2, composer2, 6, 0);
                composer2.endNode();
                androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(modifier2, AppTheme.spacing(composer2).large), composer2, 0);
                composer2.endNode();
                composer2.endReplaceableGroup();
                return unit;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) first;
                if ((((Number) second).intValue() & 11) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    return unit;
                }
                // Unlike the constraint branches, this branch does not write to the MutableState;
                // it only passes it into the sheet content lambda.
                ReadyDownloadedScreenState readyDownloadedScreenState = (ReadyDownloadedScreenState) this.owner;
                PhrasesScreenCallbacks phrasesScreenCallbacks = (PhrasesScreenCallbacks) this.extra;
                androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) this.source;
                // The sheet content is ComposeLambda variant 3, built from the screen state, its
                // callbacks and the MutableState.
                ComposeLambda composeLambda = new ComposeLambda(readyDownloadedScreenState, phrasesScreenCallbacks, state, 3);
                androidx.compose.runtime.internal.ComposableLambda sheetContent = app.compose.ComposeInterop.lambda(1981087452, composeLambda, composer3);
                // The menu content also receives the window settings from extra2, which the sheet
                // content does not get.
                androidx.compose.runtime.internal.ComposableLambda menuContent = app.compose.ComposeInterop.lambda(2081979350, new MenuContent(readyDownloadedScreenState, phrasesScreenCallbacks, (WindowSettings) this.extra2, 3), composer3);
                // Only the sheet content and the menu content carry values; every other argument
                // to Screen is null, zero or false.
                StartLearningBottomSheetKt.Screen(sheetContent, null, null, null, 0, false, null, null, null, null, false, null, 0.0f, 0.0f, 0.0f, 0.0f, menuContent, composer3, 6, 1572864, 65534);
                return unit;
            case 3:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) first;
                if ((((Number) second).intValue() & 11) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                    return unit;
                }
                // Follows the shape of case 2 with the picture-screen state and callbacks, using
                // ComposeLambda variant 5 and MenuContent variant 6.
                ReadyState readyState = (ReadyState) this.owner;
                PicturesScreenCallbacks picturesScreenCallbacks = (PicturesScreenCallbacks) this.extra;
                androidx.compose.runtime.MutableState state2 = (androidx.compose.runtime.MutableState) this.source;
                ComposeLambda composeLambda2 = new ComposeLambda(readyState, picturesScreenCallbacks, state2, 5);
                androidx.compose.runtime.internal.ComposableLambda sheetContent2 = app.compose.ComposeInterop.lambda(781427422, composeLambda2, composer4);
                androidx.compose.runtime.internal.ComposableLambda menuContent2 = app.compose.ComposeInterop.lambda(1547440856, new MenuContent(readyState, picturesScreenCallbacks, (WindowSettings) this.extra2, 6), composer4);
                StartLearningBottomSheetKt.Screen(sheetContent2, null, null, null, 0, false, null, null, null, null, false, null, 0.0f, 0.0f, 0.0f, 0.0f, menuContent2, composer4, 6, 1572864, 65534);
                return unit;
            case 4:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) first;
                if ((((Number) second).intValue() & 11) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                    return unit;
                }
                ((androidx.compose.runtime.MutableState) this.source).setValue(unit);
                androidx.constraintlayout.compose.ConstraintLayoutScope scope4 = (androidx.constraintlayout.compose.ConstraintLayoutScope) this.owner;
                scope4.getClass();
                // Uses the same write, reset and reference sequence as case 0, here for the
                // thumbnail and text references.
                scope4.reset();
                composer5.startReplaceableGroup(-382378060);
                androidx.constraintlayout.compose.ConstraintLayoutScope refs4 = scope4;
                androidx.constraintlayout.compose.ConstrainedLayoutReference thumbnailRef = refs4.createRef();
                androidx.constraintlayout.compose.ConstrainedLayoutReference textRef = refs4.createRef();
                float iconBoxSize = Dimens.iconBoxSize;
                // Stays null unless a highlighted body is shown; it decides below whether the
                // plain body text is used as a fallback.
                kotlin.Unit bodyShown = null;
                // Window settings may be null here, in which case windowWidth stays null and
                // widthIndex becomes -1.
                WindowSettings windowSettings = (WindowSettings) this.extra;
                WindowWidth windowWidth = null;
                if (windowSettings != null) {
                    windowWidth = windowSettings.width;
                }
                // The switch map turns the width enum's ordinal into a case index, so the mapping
                // stays right even if the enum constants are reordered.
                int widthIndex = windowWidth == null ? -1 : ThemeMappings.$SwitchMap$cb$q_2[windowWidth.ordinal()];
                // Worked cases: index 1 or 2 keeps 148, index 3 gives 128, and any other value
                // gives 112. That includes -1, so missing settings give 112.
                int thumbnailWidth = 148;
                if (widthIndex != 1 && widthIndex != 2) {
                    thumbnailWidth = widthIndex != 3 ? 112 : 128;
                }
                // The thumbnail gets the fixed width chosen above and a static constraint from
                // ConstraintLambda.
                androidx.compose.ui.Modifier thumbnailModifier = refs4.constrainAs(app.compose.ComposeInterop.width(modifier, thumbnailWidth), thumbnailRef, ConstraintLambda.thumbnailConstraints);
                DocumentSearchResult documentSearchResult = (DocumentSearchResult) this.extra2;
                // A picture result gets the picture document type and any other result the phrase
                // type; the image source and document key come from the same result.
                DocumentThumbnailKt.DocumentThumbnail(thumbnailModifier, null, 0L, null, documentSearchResult.isPicture ? ContentType.PictureDocument : ContentType.PhraseDocument, documentSearchResult.imageSource, documentSearchResult.documentKey, null, composer5, 262144, 142);
                // The text constraint object is built from thumbnailRef with variant 2 and
                // remembered under that reference, so it is rebuilt only when the reference
                // changes.
                composer5.startReplaceableGroup(-843592431);
                boolean thumbnailRefChanged = composer5.changed(thumbnailRef);
                Object textConstraints = composer5.rememberedValue();
                if (thumbnailRefChanged || textConstraints == empty) {
                    textConstraints = new AnimationCoroutine(thumbnailRef, 2);
                    composer5.updateRememberedValue(textConstraints);
                }
                composer5.endReplaceableGroup();
                androidx.compose.ui.Modifier textModifier = refs4.constrainAs(modifier, textRef, (kotlin.jvm.functions.Function1) textConstraints);
                // The text column stacks the title and body from the top, aligned to the start.
                androidx.compose.ui.layout.MeasurePolicy textColumnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer5, 0);
                int textColumnHash = composer5.getCompoundKeyHash();
                androidx.compose.runtime.CompositionLocalMap textColumnLocals = composer5.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier textColumnMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer5, textModifier);
                androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                kotlin.jvm.functions.Function0 nodeFactory4 = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                composer5.startReusableNode();
                if (composer5.getInserting()) {
                    composer5.createNode(nodeFactory4);
                } else {
                    composer5.useNode();
                }
                app.compose.ComposeInterop.set(composer5, textColumnPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                app.compose.ComposeInterop.set(composer5, textColumnLocals, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                kotlin.jvm.functions.Function2 setHash4 = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer5.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer5.rememberedValue(), textColumnHash)) {
                    app.compose.ComposeInterop.setKeyHash(composer5, textColumnHash, setHash4);
                }
                app.compose.ComposeInterop.set(composer5, textColumnMaterialized, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                androidx.compose.ui.text.TextStyle titleStyle;
                // The title style is emphasised when the search matched the title. Each style
                // branch sits in its own group with a distinct key, so the composer can tell which
                // branch ran last time.
                if (documentSearchResult.titleMatched) {
                    composer5.startReplaceableGroup(-571661015);
                    titleStyle = TypographyKt.emphasized(TypographyKt.titleStyle(composer5));
                    composer5.endReplaceableGroup();
                } else {
                    composer5.startReplaceableGroup(-571592970);
                    titleStyle = TypographyKt.titleStyle(composer5);
                    composer5.endReplaceableGroup();
                }
                // A non-null highlight is parsed as markup and shown, setting titleShown. A null
                // highlight leaves titleShown null, so the plain title is used below.
                String titleHighlight = (String) documentSearchResult.titleHighlight.getValue();
                composer5.startReplaceableGroup(-1126813391);
                kotlin.Unit titleShown;
                if (titleHighlight == null) {
                    titleShown = null;
                } else {
                    androidx.compose.material3.TextKt.c(MarkupKt.parseMarkup(titleHighlight, composer5, 0), androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F), 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, titleStyle, composer5, 48, 0);
                    titleShown = unit;
                }
                composer5.endReplaceableGroup();
                composer5.startReplaceableGroup(-1126814481);
                DocumentEntry document = documentSearchResult.document;
                // This fallback requires a non-null document title; a null title makes
                // checkNotNull throw a NullPointerException during composition.
                if (titleShown == null) {
                    String title = document.title;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(title);
                    androidx.compose.material3.TextKt.b(title, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F), 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, titleStyle, composer5, 48, 0, 65532);
                }
                composer5.endReplaceableGroup();
                androidx.compose.ui.text.TextStyle bodyStyle;
                // The body style is picked the same way as the title style, emphasised only when
                // the body matched.
                if (documentSearchResult.bodyMatched) {
                    composer5.startReplaceableGroup(-570747414);
                    bodyStyle = TypographyKt.emphasized(TypographyKt.bodyStyle(composer5));
                    composer5.endReplaceableGroup();
                } else {
                    composer5.startReplaceableGroup(-570680361);
                    bodyStyle = TypographyKt.bodyStyle(composer5);
                    composer5.endReplaceableGroup();
                }
                String bodyHighlight = (String) documentSearchResult.bodyHighlight.getValue();
                composer5.startReplaceableGroup(-1126784045);
                // A highlighted body is parsed from markup and padded with the theme's small
                // spacing, and bodyShown is set. For example, a null title highlight with a
                // non-null body highlight gives the plain title plus the highlighted body.
                if (bodyHighlight != null) {
                    androidx.compose.ui.text.AnnotatedString bodyText = MarkupKt.parseMarkup(bodyHighlight, composer5, 0);
                    androidx.compose.ui.Modifier fillMaxSize4 = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f);
                    AppTheme theme4 = AppTheme.INSTANCE;
                    androidx.compose.material3.TextKt.c(bodyText,
                            app.compose.ComposeInterop.padding(fillMaxSize4, 0.0F, AppTheme.spacing(composer5).small, 0.0F, 0.0F,
                            13), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            bodyStyle, composer5, 0, 0);
                    bodyShown = unit;
                }
                composer5.endReplaceableGroup();
                composer5.startReplaceableGroup(-1126785128);
                // The plain body is shown only when no highlighted body was shown, and a null body
                // throws a NullPointerException here.
                if (bodyShown == null) {
                    String body = document.body;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(body);
                    androidx.compose.ui.Modifier fillMaxSize5 = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f);
                    AppTheme theme5 = AppTheme.INSTANCE;
                    androidx.compose.material3.TextKt.b(body,
                            app.compose.ComposeInterop.padding(fillMaxSize5, 0.0F, AppTheme.spacing(composer5).small, 0.0F, 0.0F,
                            13), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                            composer5, 0, 0, 65532);
                }
                composer5.endReplaceableGroup();
                // Closes the text column; the next line closes the group opened at the start of
                // the branch.
                composer5.endNode();
                composer5.endReplaceableGroup();
                return unit;
            case 5:
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) first;
                if ((((Number) second).intValue() & 11) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                    return unit;
                }
                // In the top bar branch the title comes from the state, and the back label is
                // looked up with COMMON_BACK in the state's primary language strings.
                SearchReadyState searchReadyState = (SearchReadyState) this.owner;
                String screenTitle = searchReadyState.screenTitle;
                String backLabel = searchReadyState.primaryLanguageStrings.getLocalizedString(AppStringKey.COMMON_BACK);
                // The top bar content receives the callbacks, the state, the MutableState and the
                // window settings, read from extra2, owner, source and extra respectively.
                ComposeLambda3 composeLambda3 = new ComposeLambda3((SearchResultsCallbacks) this.extra2, searchReadyState, (androidx.compose.runtime.MutableState) this.source, (WindowSettings) this.extra);
                androidx.compose.runtime.internal.ComposableLambda topBarContent = app.compose.ComposeInterop.lambda(805039906, composeLambda3, composer6);
                TopBarScreenKt.TopBarScreen(screenTitle, null, true, backLabel, topBarContent, 0.0f, null, composer6, 24960, 98);
                return unit;
            case 6:
                // In this branch the arguments are not a composer. first is the extra field's
                // header id and second the length of its data, both as boxed numbers.
                int headerId = ((Number) first).intValue();
                long dataSize = ((Number) second).longValue();
                // 0x5455: extended timestamp extra field
                if (headerId == 21589) {
                    // At least the one flags byte must be present before it is read.
                    if (dataSize < 1) {
                        throw sneakyThrow(new IOException("bad zip: extended timestamp extra too short"));
                    }
                    okio.BufferedSource bufferedSource = (okio.BufferedSource) this.source;
                    int flags = bufferedSource.d();
                    // Bit value 1 marks the modified time, 2 the access time and 4 the created
                    // time; any other bits are ignored.
                    boolean hasModifiedTime = (flags & 1) == 1;
                    if ((flags & 2) == 2) {
                        hasAccessTime = true;
                    }
                    boolean hasCreatedTime = (flags & 4) == 4;
                    // The expected size is 1 for the flags plus 4 for each time that is present.
                    // For example, flags 5 (modified and created) give 5, access adds nothing, and
                    // created makes it 9. A data size of 8 throws, while 9 or more passes.
                    long requiredSize = hasModifiedTime ? 5L : 1L;
                    if (hasAccessTime) {
                        requiredSize += 4;
                    }
                    // The access time adds to requiredSize and the created time only to fullSize,
                    // and only fullSize is checked against the data size.
                    long fullSize = requiredSize;
                    if (hasCreatedTime) {
                        fullSize += 4;
                    }
                    // Checked before any time is read, so a field that is too short throws without
                    // writing to any ref.
                    if (dataSize < fullSize) {
                        throw sneakyThrow(new IOException("bad zip: extended timestamp extra too short"));
                    }
                    // Times are read in flag order: modified, then access, then created. Each is
                    // multiplied by 1000 and stored as a Long in its ref, so reordering these
                    // reads would assign the values to the wrong refs.
                    if (hasModifiedTime) {
                        ((kotlin.jvm.internal.Ref.ObjectRef) this.owner).element = Long.valueOf(bufferedSource.j() * 1000L);
                    }
                    if (hasAccessTime) {
                        ((kotlin.jvm.internal.Ref.ObjectRef) this.extra).element = Long.valueOf(bufferedSource.j() * 1000L);
                    }
                    if (hasCreatedTime) {
                        ((kotlin.jvm.internal.Ref.ObjectRef) this.extra2).element = Long.valueOf(bufferedSource.j() * 1000L);
                    }
                }
                // Any other header id is ignored: nothing is read from the source and Unit is
                // returned.
                return unit;
            case 7:
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) first;
                if ((((Number) second).intValue() & 11) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                    return unit;
                }
                // Follows the bottom-sheet shape of case 2 with the player-screen state and the
                // user-collection callbacks, using ComposeLambda variant 11 and MenuContent
                // variant 10.
                app.player.coroutines.ReadyState readyState2 = (app.player.coroutines.ReadyState) this.owner;
                ComposeLambda composeLambda4 = new ComposeLambda(readyState2, (UserCollectionsScreenCallbacks) this.extra, (androidx.compose.runtime.MutableState) this.source, 11);
                androidx.compose.runtime.internal.ComposableLambda sheetContent3 = app.compose.ComposeInterop.lambda(1332000764, composeLambda4, composer7);
                androidx.compose.runtime.internal.ComposableLambda menuContent3 = app.compose.ComposeInterop.lambda(-316289802, new MenuContent(readyState2, (UserCollectionsScreenCallbacks) this.extra, (WindowSettings) this.extra2, 10), composer7);
                StartLearningBottomSheetKt.Screen(sheetContent3, null, null, null, 0, false, null, null, null, null, false, null, 0.0f, 0.0f, 0.0f, 0.0f, menuContent3, composer7, 6, 1572864, 65534);
                return unit;
            case 8:
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) first;
                if ((((Number) second).intValue() & 11) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                    return unit;
                }
                ((androidx.compose.runtime.MutableState) this.source).setValue(unit);
                androidx.constraintlayout.compose.ConstraintLayoutScope scope8 = (androidx.constraintlayout.compose.ConstraintLayoutScope) this.owner;
                scope8.getClass();
                // Uses the same write, reset and reference sequence as case 0, here for the icon
                // reference and the size reference.
                scope8.reset();
                composer8.startReplaceableGroup(-886770165);
                androidx.constraintlayout.compose.ConstraintLayoutScope refs8 = scope8;
                androidx.constraintlayout.compose.ConstrainedLayoutReference iconRef = refs8.createRef();
                androidx.constraintlayout.compose.ConstrainedLayoutReference sizeRef = refs8.createRef();
                float boxSize = Dimens.iconBoxSize;
                // A square box of iconBoxSize, placed by a static constraint, centres its single
                // child.
                androidx.compose.ui.Modifier iconBoxModifier = refs8.constrainAs(app.compose.ComposeInterop.size(modifier, boxSize, boxSize), iconRef, ConstraintLambdas.iconConstraints);
                androidx.compose.ui.layout.MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getCenter(), false);
                int boxHash = composer8.getCompoundKeyHash();
                androidx.compose.runtime.CompositionLocalMap boxLocals = composer8.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier boxMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer8, iconBoxModifier);
                androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                kotlin.jvm.functions.Function0 nodeFactory8 = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                composer8.startReusableNode();
                if (composer8.getInserting()) {
                    composer8.createNode(nodeFactory8);
                } else {
                    composer8.useNode();
                }
                app.compose.ComposeInterop.set(composer8, boxPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                app.compose.ComposeInterop.set(composer8, boxLocals, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                kotlin.jvm.functions.Function2 setHash8 = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer8.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer8.rememberedValue(), boxHash)) {
                    app.compose.ComposeInterop.setKeyHash(composer8, boxHash, setHash8);
                }
                app.compose.ComposeInterop.set(composer8, boxMaterialized, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                androidx.compose.ui.graphics.vector.ImageVector deleteIcon = GrammarIcons.delete;
                // The icon's description is looked up with COMMON_DELETE in the string dictionary
                // held in extra2.
                String deleteLabel = ((LocalizedStringDictionary) this.extra2).getLocalizedString(AppStringKey.COMMON_DELETE);
                float iconSize = Dimens.iconSize;
                // The icon is sized at iconSize inside the larger box and uses the theme's icon
                // colour.
                androidx.compose.ui.Modifier iconModifier = app.compose.ComposeInterop.size(modifier, iconSize, iconSize);
                AppTheme theme8 = AppTheme.INSTANCE;
                androidx.compose.material3.IconKt.a(deleteIcon, deleteLabel, iconModifier, AppTheme.colors(composer8).icon, composer8, 390, 0);
                // Closes the icon box; the size label that follows is a sibling placed by its own
                // static constraint.
                composer8.endNode();
                // The label-constrained modifier and the language's formatted downloaded size are
                // passed to b_2.d.
                android.support.v4.media.session.b_2.d(3, 3072, composer8, refs8.constrainAs(modifier, sizeRef, ConstraintLambdas.labelConstraints), ((LanguageItem) this.extra).downloadedSizeMBsFormatted,
                        true);
                composer8.endReplaceableGroup();
                return unit;
            default:
                // Reached for index 9 or any value outside 0 to 8. It follows the bottom-sheet
                // shape of case 2 with the category state and callbacks, using ComposeLambda
                // variant 19 and MenuContent variant 12.
                androidx.compose.runtime.Composer composer9 = (androidx.compose.runtime.Composer) first;
                if ((((Number) second).intValue() & 11) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                    return unit;
                }
                app.category2.ReadyState readyState3 = (app.category2.ReadyState) this.owner;
                app.category2.CategoryScreenCallbacks categoryScreenCallbacks = (app.category2.CategoryScreenCallbacks) this.extra;
                androidx.compose.runtime.MutableState state3 = (androidx.compose.runtime.MutableState) this.source;
                ComposeLambda composeLambda5 = new ComposeLambda(readyState3, categoryScreenCallbacks, state3, 19);
                androidx.compose.runtime.internal.ComposableLambda sheetContent4 = app.compose.ComposeInterop.lambda(-988887778, composeLambda5, composer9);
                androidx.compose.runtime.internal.ComposableLambda menuContent4 = app.compose.ComposeInterop.lambda(-222874344, new MenuContent(readyState3, categoryScreenCallbacks, (WindowSettings) this.extra2, 12), composer9);
                StartLearningBottomSheetKt.Screen(sheetContent4, null, null, null, 0, false, null, null, null, null, false, null, 0.0f, 0.0f, 0.0f, 0.0f, menuContent4, composer9, 6, 1572864, 65534);
                return unit;
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the given exception is rethrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...) so that the
        // branch ends there.
        throw (T) thrown;
    }
}
