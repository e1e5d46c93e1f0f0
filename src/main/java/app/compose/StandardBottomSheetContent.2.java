package app.compose;

import androidx.compose.foundation.layout.FillElement;
import callbacks.CallbackLambda;
import composable.ComposableLambda;
import composable.ComposableLambdaKt;
import core.Unit;
import app.deck.DeckPreview;
import focus.FocusRequester;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import functions.Function3;
import app.reflect.Intrinsics;
import app.reflect.Lambda;
import keyboard.KeyboardActions;
import keyboard.KeyboardOptions;
import layout.ColumnScope;
import layout.Spacers;
import app.downloads.LocalizedStringDictionary;
import app.downloads.StringKey;
import material.MaterialThemeLocals;
import material.TextFieldKt;
import material.TextKt;
import app.theme.Typography;
import modifier.Modifier;
import modifier.ModifierCompanion;
import parcelable.SwitchingLambda;
import runtime.Composer;
import runtime.ComposerKt;
import runtime.ComposerUtils;
import runtime.Marker;
import runtime.MutableState;
import screens.UiHelpers;
import sheets.SheetButtons;
import app.coroutines.BottomSheetKt;
import sizing.SizeClass;
import app.coroutines.WindowSettings;
import style.TextAlign;
import theme.AppTheme;
import app.ui.StateSetterLambda;

/**
 * Body of the collections bottom sheet: a selectable list, an optional name field with a character
 * counter, a spacer, and cancel and save buttons.
 */
public final class StandardBottomSheetContent extends Lambda implements Function3 {
    public final MutableState $characterCount;
    public final MutableState $expanded;
    public final MutableState $itemState;
    public final FocusRequester $focusRequester;
    public final boolean $saveEnabled;
    public final WindowSettings $status;
    public final UserCollectionsBottomSheetUiModel $uiModel;
    public final Lambda $updateText;
    public final Function1 $updateUiModel;

    public StandardBottomSheetContent(UserCollectionsBottomSheetUiModel userCollectionsBottomSheetUiModel, Function1 function1, WindowSettings windowSettings, FocusRequester focusRequester, Function0 function0, boolean z6, MutableState mutableState, Function1 function12, MutableState mutableState2, MutableState mutableState3) {
        super(3);
        this.$uiModel = userCollectionsBottomSheetUiModel;
        this.$updateUiModel = function1;
        this.$status = windowSettings;
        this.$focusRequester = focusRequester;
        // The cast requires updateText to be a Lambda; any other Function0 fails here with
        // ClassCastException.
        this.$updateText = (Lambda) function0;
        this.$saveEnabled = z6;
        this.$itemState = mutableState;
        this.$onClearSelected = function12;
        this.$expanded = mutableState2;
        this.$characterCount = mutableState3;
    }

    public final Function1 $onClearSelected;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope StandardBottomSheet = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int iIntValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(StandardBottomSheet, "$this$StandardBottomSheet");
        Unit unit = Unit.INSTANCE;
        // When the masked flags are 16 and the composer is skipping, the whole body is skipped and
        // keeps its previous output.
        if ((iIntValue & 81) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnding();
        } else {
            ModifierCompanion modifierCompanion = ModifierCompanion.instance;
            FillElement fillElement = androidx.compose.foundation.layout.c_2.a;
            // Every remembered value sits in its own replaceable group. Slots are found by
            // position, so adding, removing or reordering a remember here shifts the others.
            composer.startReplaceableGroup(-184996826);
            Object objRememberedValue = composer.rememberedValue();
            Marker empty = ComposerKt.Empty;
            if (objRememberedValue == empty) {
                // Remembered with no key, so the lambda keeps the onClearSelected and expanded
                // captured at first composition, even if later instances differ.
                objRememberedValue = new SwitchingLambda(this.$onClearSelected, 24, this.$expanded);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function1 onItemSelected = (Function1) objRememberedValue;
            composer.endReplaceableGroup(false);
            UiHelpers.SelectableItemList(fillElement, this.$uiModel.userCollectionItems, (DeckPreview) this.$itemState.getValue(), onItemSelected, ConstraintLambdas.itemValueSelector, ItemLambdaHolder.itemLambda, composer, 224262);
            // This group is opened and closed whether or not the sheet is expanded, so the group
            // structure is the same on both paths.
            composer.startReplaceableGroup(-184976752);
            if (((Boolean) this.$expanded.getValue()).booleanValue()) {
                composer.startReplaceableGroup(-184976909);
                boolean zChanged = composer.changed(this.$updateUiModel);
                Object objRememberedValue2 = composer.rememberedValue();
                // Rebuilt whenever updateUiModel changes, so the callback never calls a stale
                // function.
                if (zChanged || objRememberedValue2 == empty) {
                    objRememberedValue2 = new StateValueCallback(this.$itemState, this.$updateUiModel, 1);
                    composer.updateRememberedValue(objRememberedValue2);
                }
                Function0 function0 = (Function0) objRememberedValue2;
                composer.endReplaceableGroup(false);
                WindowSettings windowSettings = this.$status;
                SizeClass sizeClass = windowSettings != null ? windowSettings.sizeClass : null;
                // A null window setting or size class maps to -1. Like any ordinal other than the
                // two mapped ones, it picks maxHeight.
                int i = sizeClass == null ? -1 : StatusSwitchMap.WhenMappings[sizeClass.ordinal()];
                float maxWidth = (i == 1 || i == 2) ? BottomSheetKt.maxWidth : BottomSheetKt.maxHeight;
                MutableState mutableState = this.$characterCount;
                String str = (String) mutableState.getValue();
                composer.startReplaceableGroup(-184959351);
                Object objRememberedValue3 = composer.rememberedValue();
                if (objRememberedValue3 == empty) {
                    // The setter is bound once to this character-count state.
                    objRememberedValue3 = new StateSetterLambda(mutableState, 19);
                    composer.updateRememberedValue(objRememberedValue3);
                }
                Function1 function1 = (Function1) objRememberedValue3;
                composer.endReplaceableGroup(false);
                Modifier modifierWidth = androidx.compose.foundation.layout.c_2.j(androidx.compose.ui.focus.a_2.a(modifierCompanion, this.$focusRequester), maxWidth);
                Modifier modifierPadding = androidx.compose.foundation.layout.a_2.k(modifierWidth, 48, 0.0f, 0.0f, 0.0f, 14);
                composer.startReplaceableGroup(-184949015);
                // function0 only changes when updateUiModel does, so these wrappers are rebuilt at
                // the same times.
                boolean zChanged2 = composer.changed(function0);
                Object objRememberedValue4 = composer.rememberedValue();
                if (zChanged2 || objRememberedValue4 == empty) {
                    objRememberedValue4 = new CallbackLambda(function0, 6);
                    composer.updateRememberedValue(objRememberedValue4);
                }
                Function1 function12 = (Function1) objRememberedValue4;
                composer.endReplaceableGroup(false);
                // The key handler and the keyboard action below both route to the same selection
                // callback.
                Modifier modifierKeyEvent = androidx.compose.ui.input.key.a_2.a(modifierPadding, function12);
                ComposableLambda label = ComposableLambdaKt.composableLambda(-1460281559, new state.SwitchingLambda(2, this.$uiModel), composer);
                KeyboardOptions keyboardOptions = new KeyboardOptions(2, Boolean.FALSE, 1, 7, 112);
                composer.startReplaceableGroup(-184916824);
                boolean zChanged3 = composer.changed(function0);
                Object objRememberedValue5 = composer.rememberedValue();
                if (zChanged3 || objRememberedValue5 == empty) {
                    objRememberedValue5 = new CallbackLambda(function0, 7);
                    composer.updateRememberedValue(objRememberedValue5);
                }
                Function1 function13 = (Function1) objRememberedValue5;
                composer.endReplaceableGroup(false);
                TextFieldKt.TextField(str, function1, modifierKeyEvent, false, false, null, label, null, null, null, false, null, keyboardOptions, new KeyboardActions(function13, null, 62), true, 0, 0, null, null, null, composer, 1572912, 24960);
                // The counter text is empty for empty input; for example, "hello" shows "5 / 50".
                String strSubstring = ((String) mutableState.getValue()).length() > 0 ? ((String) mutableState.getValue()).length() + " / 50" : "";
                ModifierCompanion modifierCompanion2 = ModifierCompanion.instance;
                TextKt.Text(strSubstring, androidx.compose.foundation.layout.c_2.j(modifierCompanion2, maxWidth), 0L, 0L, null, null, null, 0L, null, new TextAlign(6), 0L, 0, false, 0, 0, null, ((Typography) composer.consume(MaterialThemeLocals.LocalTypography)).caption, composer, 0, 0, 65020);
                composer.startReplaceableGroup(-184896534);
                Object objRememberedValue6 = composer.rememberedValue();
                if (objRememberedValue6 == empty) {
                    objRememberedValue6 = new FocusRequestCoroutine(this.$focusRequester, null);
                    composer.updateRememberedValue(objRememberedValue6);
                }
                Function2 function2 = (Function2) objRememberedValue6;
                composer.endReplaceableGroup(false);
                // Keyed on Unit, so focus is requested once each time the expanded branch enters
                // composition, not on every recomposition.
                ComposerUtils.LaunchedEffect(function2, composer, unit);
            }
            composer.endReplaceableGroup(false);
            float spacing;
            // Each branch has its own group key. Expanded uses the large padding and collapsed
            // uses the small one.
            if (((Boolean) this.$expanded.getValue()).booleanValue()) {
                composer.startReplaceableGroup(-1436636435);
                AppTheme appTheme = AppTheme.instance;
                spacing = AppTheme.currentPadding(composer).large;
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-1436559152);
                AppTheme appTheme2 = AppTheme.instance;
                spacing = AppTheme.currentPadding(composer).small;
                composer.endReplaceableGroup(false);
            }
            Spacers.Spacer(composer, androidx.compose.foundation.layout.c_2.b(modifierCompanion, spacing));
            StringKey stringKey = StringKey.COMMON_CANCEL;
            LocalizedStringDictionary localizedStringDictionary = this.$uiModel.primaryLanguageLocalizedStrings;
            String localizedString = localizedStringDictionary.getLocalizedString(stringKey);
            String localizedString2 = localizedStringDictionary.getLocalizedString(StringKey.COMMON_SAVE);
            composer.startReplaceableGroup(-184866797);
            boolean zChanged4 = composer.changed(this.$updateUiModel);
            Object objRememberedValue7 = composer.rememberedValue();
            if (zChanged4 || objRememberedValue7 == empty) {
                // Variant 0 forwards the selection only if one exists and returns Unit either way.
                objRememberedValue7 = new StateValueCallback(this.$itemState, this.$updateUiModel, 0);
                composer.updateRememberedValue(objRememberedValue7);
            }
            Function0 function02 = (Function0) objRememberedValue7;
            composer.endReplaceableGroup(false);
            // Cancel runs updateText. Save is enabled from saveEnabled and forwards the selected
            // item to updateUiModel.
            SheetButtons.BottomSheetButtons(null, localizedString, true, (Function0) this.$updateText, localizedString2, this.$saveEnabled, function02, composer, 384);
        }
        return unit;
    }
}
