/*
 * Renders one of two Compose bodies through a three-argument lambda, and the constructor used
 * picks which one. Variant 0 fills a bottom-sheet column with a radio list of only the items
 * marked includeWithPrimaryLanguages, then a dialog button row. Variant 1 fills a scaffold with a
 * padded, vertically scrolling column of settings rows built from ReadySettingsState and
 * SettingsScreenCallbacks, then draws the modal message. The Object fields hold different types
 * per variant and l casts them back, so each field is valid only for the branch its constructor
 * set up. The selectedLanguageItem state is shared with the callbacks that each branch builds.
 */
package app.settings;

import androidx.compose.material3.SheetState;

import androidx.compose.foundation.layout.FillElement;

import java.util.ArrayList;

import app.ui.CallbackWrapperLambda;
import app.content2.LanguageItem;
import app.content.PhraseScopeTask;
import app.coroutines.BottomSheetKt;
import hashing.BoolHashCombiner;
import app.compose.content.FileSizeFormatter;
import app.ui.screens.UiHelpers;
import app.ui4.AppTheme;
import app.downloads.StringKey;
import app.downloads.LocalizedStringDictionary;
import callbacks.StateActionLambda;
import modal.ModalMessageRenderer;

public final class LanguageSelectionContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {

    /**
     * Set only by the constructors, to 0 or 1; l runs case 0 for 0 and the default branch for any
     * other value.
     */
    public final int variant;
    /**
     * The same MutableState object is read by variant 0 and handed to StateActionLambda and to
     * every PhraseScopeTask in variant 1, so all of them see one selection.
     */
    public final androidx.compose.runtime.MutableState selectedLanguageItem;
    /**
     * Holds a Function1 in variant 0, which is wrapped by CallbackWrapperLambda, and a SheetState
     * in variant 1, which is passed to each PhraseScopeTask.
     */
    public final Object scaffoldState;
    /**
     * Holds a PrimaryLanguageSelectionUiState in variant 0 and a ReadySettingsState in variant 1;
     * a mismatch makes the cast in l throw ClassCastException.
     */
    public final Object state;
    /**
     * Holds a PhraseScopeTask in variant 0, which is given to DialogButtonRow, and
     * SettingsScreenCallbacks in variant 1, which supplies every row callback.
     */
    public final Object handlers;
    /**
     * Holds a LanguageItemLaunchHandler in variant 0 and a CoroutineScope in variant 1, despite
     * the field name.
     */
    public final Object selectionCallbacks;


    /**
     * For variant 0, state must be a PrimaryLanguageSelectionUiState and scaffoldState a Function1,
     * matching the casts in l.
     */
    public LanguageSelectionContent(
            PrimaryLanguageSelectionUiState state,
            PhraseScopeTask handlers,
            LanguageItemLaunchHandler selectionCallbacks,
            androidx.compose.runtime.MutableState selectedLanguageItem,
            kotlin.jvm.functions.Function1 scaffoldState)
    {
        // Arity 3 matches l's three arguments: a scope or padding, the Composer, and the change
        // flags.
        super(3);
        this.variant = 0;
        this.state = state;
        this.handlers = handlers;
        this.selectionCallbacks = selectionCallbacks;
        this.selectedLanguageItem = selectedLanguageItem;
        this.scaffoldState = scaffoldState;
    }

    /**
     * For variant 1 the argument order differs from the other constructor; l casts state to
     * ReadySettingsState, handlers to SettingsScreenCallbacks and scaffoldState to SheetState.
     */
    public LanguageSelectionContent(
            SheetState scaffoldState,
            SettingsScreenCallbacks handlers, ReadySettingsState state, androidx.compose.runtime.MutableState selectedLanguageItem, kotlinx.coroutines.CoroutineScope selectionCallbacks)
    {
        super(3);
        this.variant = 1;
        this.state = state;
        this.handlers = handlers;
        this.selectionCallbacks = selectionCallbacks;
        this.scaffoldState = scaffoldState;
        this.selectedLanguageItem = selectedLanguageItem;
    }

    /**
     * obj is a ColumnScope in variant 0 or a PaddingValues in variant 1, obj2 is the Composer, and
     * obj3 holds the change flags as a Number; both branches return Unit.
     */
    @Override
    public final Object l(final Object obj, final Object obj2, final Object obj3) {

        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.runtime.MutableState selectedLanguageItem = this.selectedLanguageItem;

        Object scaffoldState = this.scaffoldState;
        Object selectionCallbacks = this.selectionCallbacks;
        Object handlers = this.handlers;
        Object state = this.state;

        androidx.compose.ui.Modifier.Companion Modifier = androidx.compose.ui.Modifier.Companion;

        switch (variant) {

            case 0:

            androidx.compose.foundation.layout.ColumnScope StandardBottomSheet = (androidx.compose.foundation.layout.ColumnScope) obj;

            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;

            int changed = ((Number) obj3).intValue();

            // Throws if the receiver scope is null, before any flag check runs.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(StandardBottomSheet, "$this$StandardBottomSheet");

            // Only bits 0, 4 and 6 (mask 81) are tested: changed 16 gives 16, so when z() is true
            // M() is called and nothing else runs; changed 17 gives 17, so the body composes.
            if ((changed & 81) == 16 && composer.z())
                composer.M();

            else {

                // The radio list spans the full sheet width.
                androidx.compose.ui.Modifier m = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);

                PrimaryLanguageSelectionUiState primaryLanguageSelectionUiState = (PrimaryLanguageSelectionUiState) state;

                Iterable iterable = primaryLanguageSelectionUiState.languageItems;

                // The filter keeps the source order; if no item is marked
                // includeWithPrimaryLanguages, the list is empty and RadioButtonList receives no
                // rows.
                ArrayList primaryItems = new ArrayList();

                for (final Object item : iterable) {
                    if (((LanguageItem) item).includeWithPrimaryLanguages)primaryItems.add(item);
                }

                // The filtered ArrayList is turned into an ImmutableList before it is handed to
                // the list.
                kotlinx.collections.immutable.ImmutableList languageItems = FileSizeFormatter.toImmutableList(primaryItems);

                // May be null; it is passed to RadioButtonList unchanged.
                LanguageItem selectedItem = (LanguageItem) selectedLanguageItem.getValue();

                // The S(651362352) call and the q(false) after the slot check bracket this block
                // and must stay paired.
                composer.S(651362352);
                Object languageSelectionStep = composer.I();

                Object a = androidx.compose.runtime.Composer.Companion.getEmpty();

                // languageSelectionStep is replaced only when it equals androidx.compose.runtime.Composer.Companion.getEmpty(), so the
                // CallbackWrapperLambda is built once and later passes reuse it.
                if (languageSelectionStep == a){

                // Because the wrapper is only built while the slot holds the empty marker, a
                // different scaffoldState given on a later pass is not seen by the stored wrapper.
                languageSelectionStep = new CallbackWrapperLambda(3, (kotlin.jvm.functions.Function1)scaffoldState);

                composer.c0(languageSelectionStep);

                } composer.q(false);

                // ITEM_VALUE_GETTER maps each item to its languageName, and
                // LanguageRadioLambda.COMPOSABLE draws each row; 224262 is passed through as the
                // flags argument.
                UiHelpers.RadioButtonList(
                        m,
                        languageItems,
                        selectedItem,
                        (kotlin.jvm.functions.Function1) languageSelectionStep,
                        LanguageSelectionLambdas.ITEM_VALUE_GETTER,
                        LanguageRadioLambda.COMPOSABLE,
                        composer,

                        224262);

                AppTheme theme = AppTheme.INSTANCE;


                // Separates the list from the button row by the theme's itemSpacing.
                androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(Modifier, AppTheme.currentPadding(composer).itemSpacing), composer, 0);

                StringKey stringKey = StringKey.COMMON_CANCEL;
                LocalizedStringDictionary localizedStringDictionary = primaryLanguageSelectionUiState.primaryLanguageLocalizedStrings;

                // Both button labels come from the primary-language dictionary, so they follow the
                // chosen interface language rather than any item's language.
                String localizedString = localizedStringDictionary.getLocalizedString(stringKey);

                String localizedString2 = localizedStringDictionary.getLocalizedString(StringKey.COMMON_SAVE);

                // Reads the state again instead of reusing selectedItem; true only when some
                // LanguageItem is held.
                boolean selectedLanguageItem2 = (LanguageItem) selectedLanguageItem.getValue() != null;

                composer.S(651415625);

                LanguageItemLaunchHandler selectionCallbacks2 = (LanguageItemLaunchHandler) selectionCallbacks;

                    // Despite its name, this holds the result of f(selectionCallbacks2), which
                    // together with the slot check decides whether a new StateActionLambda is
                    // built.
                    boolean selectedLanguageItem3 = composer.f(selectionCallbacks2);
                    Object languageUseCase = composer.I();

                    // A new lambda is built when f(selectionCallbacks2) is true or the slot holds
                    // androidx.compose.runtime.Composer.Companion.getEmpty(). Otherwise the earlier StateActionLambda is kept, and it still holds
                    // the callbacks it was built with.
                    if (selectedLanguageItem3 || languageUseCase == a) {

                        // Captures the MutableState itself, with tag 19 and the launch handler,
                        // not the value it holds at this moment.
                        languageUseCase = new StateActionLambda(selectedLanguageItem, 19, selectionCallbacks2);

                        composer.c0(languageUseCase);
                    }
                    kotlin.jvm.functions.Function0 phraseHandlers = (kotlin.jvm.functions.Function0) languageUseCase;
                    composer.q(false);

                // Receives null, the cancel label, true, the PhraseScopeTask handlers, the save
                // label, the has-selection flag and the stored Function0, with 384 as flags.
                FileSizeFormatter.DialogButtonRow(
                    null,
                    localizedString,
                    true,
                    (PhraseScopeTask) handlers,
                    localizedString2,
                    selectedLanguageItem2,

                        phraseHandlers,

                        composer,
                        384);

            }

            // Returned whether the body composed or M() was called.
            return unit;

            // Handles variant 1, which is the only other value a constructor sets.
            default:

            androidx.compose.foundation.layout.PaddingValues scaffoldPadding = (androidx.compose.foundation.layout.PaddingValues) obj;
            androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj2;

            int changed9 = ((Number) obj3).intValue();

            // Throws if the scaffold padding is null.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scaffoldPadding, "scaffoldPadding");

            // When bits 1 to 3 are clear, the code adds 4 if f(scaffoldPadding) is true and 2
            // otherwise; for example, 16 becomes 20 or 18.
            if ((changed9 & 14) == 0)changed9 |= (composer2.f(scaffoldPadding) ? 4 : 2);

            // With mask 91, 18 gives 18, so M() is called when z() is true, while 20 gives 16, so
            // the whole column composes.
            if ((changed9 & 91) == 18 && composer2.z())composer2.M();

            else {

                // The column fills the whole scaffold area before padding is applied.
                androidx.compose.ui.Modifier modifier5 = androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F);

                AppTheme theme4 = AppTheme.INSTANCE;

                // The cast to PaddingValuesImpl lets fields b and d be read directly below; a
                // result of any other PaddingValues type would throw ClassCastException.
                androidx.compose.foundation.layout.PaddingValuesImpl d = (androidx.compose.foundation.layout.PaddingValuesImpl) app.compose.ComposeInterop.paddingValues(AppTheme.currentPadding(composer2).contentPadding, 0.0F, 2);

                float radius = BottomSheetKt.iconSize;

                // Adds the horizontal content padding to the scaffold padding
                composer2.S(115512965);
                // Start and end are resolved with the current layout direction, so in
                // right-to-left layouts they map to the right and left sides.
                androidx.compose.ui.unit.LayoutDirection localLayoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer2.k(androidx.compose.ui.platform.CompositionLocalsKt.getLocalLayoutDirection());
                float start = androidx.compose.foundation.layout.PaddingKt.calculateStartPadding(scaffoldPadding, localLayoutDirection);
                // Each side adds the matching side of d to the scaffold's: a scaffold start of 8
                // and a d start of 16 give 24.
                float paddingCut = androidx.compose.foundation.layout.PaddingKt.calculateStartPadding(d, localLayoutDirection) + start;

                float top = scaffoldPadding.d();
                // The top is d.b plus scaffoldPadding.d().
                float topCut = d.b + top;

                float end = androidx.compose.foundation.layout.PaddingKt.calculateEndPadding(scaffoldPadding, localLayoutDirection);
                float endCut = androidx.compose.foundation.layout.PaddingKt.calculateEndPadding(d, localLayoutDirection) + end;

                float c = scaffoldPadding.c();

                // The bottom is d.d plus scaffoldPadding.c().
                float c2 = d.d + c;

                // Arguments go in start, top, end, bottom order, and each value is the sum
                // computed above.
                androidx.compose.foundation.layout.PaddingValuesImpl newInsets = new androidx.compose.foundation.layout.PaddingValuesImpl(paddingCut, topCut, endCut, c2, null);

                composer2.q(false);

                // Padding is applied before verticalScroll, so the insets stay outside the
                // scrolling content; rememberScrollState keeps the scroll position across
                // recompositions.
                androidx.compose.ui.Modifier scrollModifier = androidx.compose.foundation.ScrollKt.verticalScroll$default(
                                androidx.compose.foundation.layout.PaddingKt.padding(modifier5, newInsets),
                                androidx.compose.foundation.ScrollKt.rememberScrollState(composer2));

                // Children are stacked from the top and aligned to the start edge.
                androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer2, 0);


                // The hash, the local map and the materialized modifier are all read before W() is
                // called.
                int compositeKeyHash = composer2.P_2;

                androidx.compose.runtime.CompositionLocalMap localMap = composer2.m();

                androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer2, scrollModifier);


                androidx.compose.ui.node.ComposeUiNode.Companion.getClass();

                kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();

                composer2.W();

                // When O is true, the node factory is passed to l; otherwise f0() is called
                // instead.
                if (composer2.O) {

                    composer2.l(factory);

                } else composer2.f0();

                kotlin.jvm.functions.Function2 setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();

                // The measure policy, resolved locals, key hash and modifier are applied in this
                // order to the node that W() started.
                app.compose.ComposeInterop.set(composer2, measurePolicy, setMeasurePolicy);
                app.compose.ComposeInterop.set(composer2, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                kotlin.jvm.functions.Function2 setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();

                // The key hash is written only when O is true or when I() differs from
                // compositeKeyHash, so an unchanged hash is not written again.
                if (composer2.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer2.I(), compositeKeyHash)) {

                    BoolHashCombiner.updateCompositeKeyHash(compositeKeyHash, composer2, compositeKeyHash, setKeyHash);

                }

                app.compose.ComposeInterop.set(composer2, materialized, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());

                // Adds contentPadding of space at the top of the scrolling column.
                androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(Modifier, AppTheme.currentPadding(composer2).contentPadding), composer2, 0);

                ReadySettingsState state1 = (ReadySettingsState) state;

                // This one dictionary supplies every label below and is passed whole to
                // BackupSection, ThreeButtonRow and LabeledSectionCard.
                LocalizedStringDictionary primaryLanguageLocalizedStrings = state1.primaryLanguageLocalizedStrings;

                StringKey stringKey1 = StringKey.LESSON_AUDIO_SPEED;

                String get = primaryLanguageLocalizedStrings.getLocalizedString(stringKey1);


                // Global and grammar audio speeds are each passed with their own selection
                // callback; 4160 is passed through as the flags argument.
                UiHelpers.PathSettingRow(
                        get,
                        state1.globalAudioSpeedSetting,
                        (kotlin.jvm.functions.Function1) ((SettingsScreenCallbacks) handlers).onGlobalAudioSpeedSelected,
                        state1.grammarAudioSpeedSetting,
                        (kotlin.jvm.functions.Function1) ((SettingsScreenCallbacks) handlers).onGrammarAudioSpeedSelected,
                        composer2,

                        4160);

                UiHelpers.VerticalSpacer(24, AppTheme.currentPadding(composer2).itemSpacing, composer2, 6, 0);

                String localizedString3 = state1.primaryLanguageLocalizedStrings.getLocalizedString(StringKey.SETTINGS_SHOW_ROMANIZATION);

                boolean showRomanization = state1.showRomanization;

                // The romanization toggle gets its current value and onShowRomanizationChanged as
                // its change callback.
                UiHelpers.ActionButton(
                        localizedString3,
                        showRomanization,
                        (kotlin.jvm.functions.Function1) ((SettingsScreenCallbacks) handlers).onShowRomanizationChanged,
                        composer2, 0);

                composer2.S(2029027081);

                String primaryLanguageDisplayName = state1.primaryLanguageDisplayName;

                    // isBlank hides the row for an empty or whitespace-only name, such as " ".
                    if (!kotlin.text.StringsKt.isBlank(primaryLanguageDisplayName)) {

                        // Tag 20 shares the coroutine scope, the sheet state and the selection
                        // state with the other PhraseScopeTask instances built in this branch.
                        UiHelpers.ActionSettingRow(
                                state1.primaryLanguageLocalizedStrings.getLocalizedString(StringKey.PRIMARY_LANGUAGE),
                                primaryLanguageDisplayName,
                                new PhraseScopeTask(
                                        (kotlinx.coroutines.CoroutineScope) selectionCallbacks,
                                        (SheetState) scaffoldState,
                                        selectedLanguageItem,
                                            20),
                                composer2,

                                0);
                    }

                composer2.q(false);

                composer2.S(2029054181);

                String targetLanguageDisplayName = state1.targetLanguageDisplayName;

                    if (!kotlin.text.StringsKt.isBlank(targetLanguageDisplayName)) {

                        // Same as the primary row but with tag 21; it is shown only when the
                        // target name is not blank.
                        UiHelpers.ActionSettingRow(
                                state1.primaryLanguageLocalizedStrings.getLocalizedString(StringKey.TARGET_LANGUAGE),
                                targetLanguageDisplayName,
                                new PhraseScopeTask(
                                        (kotlinx.coroutines.CoroutineScope) selectionCallbacks,
                                        (SheetState) scaffoldState,
                                        selectedLanguageItem,
                                            21),
                                composer2,

                                0);
                    }

                composer2.q(false);

                float b11;
                // When both names are blank, neither language row was drawn and the gap is
                // itemSpacing; if either row was drawn, the gap is contentPadding.
                if (kotlin.text.StringsKt.isBlank(primaryLanguageDisplayName) && kotlin.text.StringsKt.isBlank(targetLanguageDisplayName)) {
                    composer2.S(-1522804874);
                    b11 = AppTheme.currentPadding(composer2).itemSpacing;
                    composer2.q(false);
                } else {
                    composer2.S(-1522898029);
                    b11 = AppTheme.currentPadding(composer2).contentPadding;
                    composer2.q(false);
                }

                UiHelpers.VerticalSpacer(b11,
                        0.0F,
                        composer2,
                        0, 2);

                composer2.S(2029093246);

                SettingsDropdown cellularDataSettingUiState = state1.cellularDataSetting;

                // The cellular row needs a non-null setting whose showDropdown is true; otherwise
                // the row and its spacer are both skipped.
                if (cellularDataSettingUiState != null) {

                    if (cellularDataSettingUiState.showDropdown) {

                        // The full state is passed again through a separate cast, along with the
                        // setting and its threshold callback.
                        UiHelpers.BackupEntryRow(
                                (ReadySettingsState) state,
                                cellularDataSettingUiState,
                                (kotlin.jvm.functions.Function1) ((SettingsScreenCallbacks) handlers).onCellularDataThresholdSelected,
                                composer2,
                                64);

                        UiHelpers.VerticalSpacer(0.0F,0.0F,composer2,0,3);
                    }
                }

                composer2.q(false);

                SettingsScreenCallbacks callbacks = (SettingsScreenCallbacks) handlers;

                // The theme section receives the state and onThemeChanged.
                UiHelpers.themeSettingSection(
                       (ReadySettingsState) state,
                       (kotlin.jvm.functions.Function1) callbacks.onThemeChanged,
                       composer2,
                        0);

                UiHelpers.VerticalSpacer(0.0F,0.0F,composer2,0,3);

                // The backup section receives the dictionary and the create and restore click
                // callbacks.
                UiHelpers.BackupSection(primaryLanguageLocalizedStrings,(kotlin.jvm.functions.Function0)callbacks.onCreateBackupClick, (kotlin.jvm.functions.Function0)callbacks.onRestoreBackupClick,composer2,0);

                UiHelpers.VerticalSpacer(0.0F,AppTheme.currentPadding(composer2).sectionSpacing,composer2,0,1);

                // Each composition builds three new PhraseScopeTask objects, tagged 22, 23 and 24,
                // over the same scope, sheet state and selection.
                UiHelpers.ThreeButtonRow(
                        primaryLanguageLocalizedStrings,
                        new PhraseScopeTask((kotlinx.coroutines.CoroutineScope)selectionCallbacks, (SheetState) scaffoldState, selectedLanguageItem, 22),

                        new PhraseScopeTask((kotlinx.coroutines.CoroutineScope)selectionCallbacks, (SheetState) scaffoldState, selectedLanguageItem, 23),

                        new PhraseScopeTask((kotlinx.coroutines.CoroutineScope)selectionCallbacks, (SheetState) scaffoldState, selectedLanguageItem, 24),

                        composer2,
                        0);

                UiHelpers.VerticalSpacer(AppTheme.currentPadding(composer2).sectionSpacing, 0.0F, composer2, 0, 2);

                UiHelpers.LabeledSectionCard(primaryLanguageLocalizedStrings, state1.appVersion, state1.copyright, composer2, 0);

                composer2.S(2029175642);

                    // The QA section is composed only when showQaTestingAppSettings is true; its
                    // four callbacks come from SettingsScreenCallbacks.
                    if (state1.showQaTestingAppSettings) {

                        UiHelpers.QaSettingsSection(
                                state1,
                                (kotlin.jvm.functions.Function1) callbacks.onFakeCellularConnectivityChanged,
                                (kotlin.jvm.functions.Function1) callbacks.onShowAnalyticsEventsChanged,
                                (kotlin.jvm.functions.Function0) callbacks.onCheckForContentUpdatesClick,
                                (kotlin.jvm.functions.Function0) callbacks.onEraseAllAppContentClick,
                                composer2,
                                0);

                    }

                composer2.q(false);

                // Mirrors the top spacer with contentPadding of space at the end of the column.
                androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(Modifier, AppTheme.currentPadding(composer2).contentPadding), composer2, 0);

                // All column children are emitted between W() and this q(true) call; the modal
                // message and the overlay come after it.
                composer2.q(true);

                // The modal state and its callbacks are passed on every pass of this body,
                // whatever the other settings hold.
                ModalMessageRenderer.drawModalMessage(
                       state1.modalMessageUiState,
                       callbacks.modalMessageCallbacks,
                       composer2,
                        0);

                // Only when showBlockingOverlayOverContent is true is c_2.c called, with composer
                // and otherwise fixed arguments.
                if (state1.showBlockingOverlayOverContent) com.bumptech.glide.c_2.c(null, null, false, false, composer2, 0, 15);

            }

                // Returned whether the body composed or M() was called.
                return unit;
            }

        }
    }
