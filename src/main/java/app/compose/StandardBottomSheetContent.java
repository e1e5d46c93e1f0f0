/*
 * Draws the body of a bottom sheet in one of two layouts, chosen by kind, which each constructor
 * fixes: 0 for the first constructor and 1 for the second. Kind 0 builds remembered
 * constraint-layout objects and composes CharCountTextFieldLambda inside MultiMeasureLayout. It
 * then adds a spacer and cancel and save buttons, and launches DisposeCoroutine once to focus the
 * field. Kind 1 lists the user collections and, only while expanded is true, shows a text field
 * with a counter; it then adds spacing and cancel and save buttons. Fields the chosen kind does
 * not use are left null or false.
 */
package app.compose;

import app.compose.content.FileSizeFormatter;
import app.coroutines.BottomSheetKt;
import app.coroutines.WindowSettings;
import app.coroutines.WindowSizeClass;
import app.downloads.LocalizedStringDictionary;
import org.jw.jwlanguage.data.model.AppStringKey;
import app.theme.AppTheme;
import app.ui.ConstraintMeasureLambda;
import app.ui.SemanticsLambda;
import app.ui.ToggleLambda;

import androidx.compose.ui.platform.CompositionLocalsKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import callbacks.CallbackLambda;
import app.deck.DeckPreview;
import kotlin.jvm.functions.Function1;
import keyboard.KeyboardActions;
import keyboard.KeyboardOptions;
import androidx.compose.foundation.layout.ColumnScope;
import layout.Spacers;
import material.MaterialThemeLocals;
import material.TextFieldKt;
import material.TextKt;
import app.theme.Typography;
import parcelable.SwitchingLambda;
import screens.UiHelpers;
import sheets.SheetButtons;
import style.TextAlign;
import app.ui.StateSetterLambda;

public final class StandardBottomSheetContent extends Lambda implements Function3 {
   /**
    * Read only by kind 0. A null value leaves the size class unknown, which gives the narrow field
    * width and a non-compact layout.
    */
   public final WindowSettings windowSettings;
   public final LocalizedStringDictionary dictionary;
   public final Lambda onCancel;
   public final boolean showSave;
   /**
    * Used twice in kind 0: as the save button's callback, and as the onTextChange that the field's
    * key and keyboard-action handlers receive.
    */
   public final Function0 onSave;
   /**
    * Used twice in kind 0: it is the focus target on the text field, and the FocusRequester that
    * the launched DisposeCoroutine asks for focus.
    */
   public final androidx.compose.ui.focus.FocusRequester controller;
   /**
    * Holds the field's text; CharCountTextFieldLambda writes each edit into it and reads its
    * length for the counter.
    */
   public final androidx.compose.runtime.MutableState pendingState;
   /** 0: the text-field sheet body; 1: the collections sheet body (the second constructor). */
   public final int kind;

   /**
    * Sets kind to 0 and every kind 1 field to null or false, since every field is final and must
    * be assigned.
    */
   public StandardBottomSheetContent(WindowSettings windowSettings, LocalizedStringDictionary dictionary, Function0 onCancel, boolean showSave, Function0 onSave, androidx.compose.ui.focus.FocusRequester controller, androidx.compose.runtime.MutableState pendingState) {
      super(3);
      this.kind = 0;
      this.$characterCount = null;
      this.$expanded = null;
      this.$itemState = null;
      this.$focusRequester = null;
      this.$saveEnabled = false;
      this.$status = null;
      this.$uiModel = null;
      this.$updateText = null;
      this.$updateUiModel = null;
      this.$onClearSelected = null;
      this.windowSettings = windowSettings;
      this.dictionary = dictionary;
      this.onCancel = (Lambda) onCancel;
      this.showSave = showSave;
      this.onSave = onSave;
      this.controller = controller;
      this.pendingState = pendingState;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      // Kind 1 is handled in its own method; any other value, including 0, takes the text-field
      // body below.
      if (this.kind == 1) {
         return invokeCollections(scopeArg, composerArg, changedArg);
      }
      androidx.compose.foundation.layout.ColumnScope sheetScope = (androidx.compose.foundation.layout.ColumnScope)scopeArg;
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // Throws if the ColumnScope receiver is null, before any composer call.
      Intrinsics.checkNotNullParameter(sheetScope, "$this$StandardBottomSheet");
      Unit unit = Unit.INSTANCE;
      // 81 keeps bits 0, 4 and 6. For example, 48 & 81 = 16, which takes the composer.skipToGroupEnd() branch
      // when composer.getSkipping() is true.
      if ((changed & 81) == 16 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         WindowSettings content = this.windowSettings;
         // Example: a null windowSettings gives null, which is not COMPACT, so the flag is false
         // and the field gets the fixed width. Only COMPACT yields full width.
         boolean formFitsCompact = (content != null ? content.sizeClass : null) == WindowSizeClass.COMPACT;
         WindowSizeClass size;
         if (content != null) {
            size = content.sizeClass;
         } else {
            size = null;
         }

         int sizeCase;
         // -1 matches no case, so a missing size class falls through to fieldWidth below.
         if (size == null) {
            sizeCase = -1;
         } else {
            sizeCase = WindowSizeSwitchMap.$SwitchMap$app$coroutines$WindowSizeClass[size.ordinal()];
         }

         // Worked: ordinal 3 maps to 1 and ordinal 2 maps to 2, and both give wideFieldWidth. Any
         // other ordinal maps to 0 and, like -1, gives fieldWidth. The result becomes the fixed
         // width in CharCountTextFieldLambda when the layout is not compact.
         float textFieldSidePadding = sizeCase != 1 && sizeCase != 2 ? BottomSheetKt.fieldWidth : BottomSheetKt.wideFieldWidth;
         androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
         androidx.compose.ui.Modifier fillWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f);
         AppTheme theme = AppTheme.INSTANCE;
         androidx.compose.ui.Modifier bottomSheetPadding = app.ui.UiInterop.paddingSymmetric(fillWidth, AppTheme.dimensions(composer).spacing, 0.0F, 2);
         // Opens the group that the endReplaceableGroup after MultiMeasureLayout closes; it wraps
         // all the layout state below.
         composer.startReplaceableGroup(-2033384074);
         androidx.compose.animation.core.AnimationSpecKt.tween(0, 0, null, 7);
         composer.startReplaceableGroup(-270254335);
         composer.endReplaceableGroup();
         androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density)composer.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity());
         composer.startReplaceableGroup(-492369756);
         Object rememberedMeasurer = composer.rememberedValue();
         Object stateSpec = androidx.compose.runtime.Composer.Companion.getEmpty();
         // Created on the first pass from the current density, then reused on later passes.
         Object measurer = rememberedMeasurer == stateSpec ? app.compose.ComposeInterop.remembered(composer, new androidx.constraintlayout.compose.Measurer(density)) : rememberedMeasurer;
         composer.endReplaceableGroup();
         androidx.constraintlayout.compose.Measurer layoutMeasurer = (androidx.constraintlayout.compose.Measurer)measurer;
         composer.startReplaceableGroup(-492369756);
         Object rememberedScope = composer.rememberedValue();
         // This one scope is shared by the constraint set built below and by
         // CharCountTextFieldLambda, which resets it and creates references in it on each pass.
         Object scope = rememberedScope == stateSpec ? app.compose.ComposeInterop.remembered(composer, new androidx.constraintlayout.compose.ConstraintLayoutScope()) : rememberedScope;
         composer.endReplaceableGroup();
         androidx.constraintlayout.compose.ConstraintLayoutScope constraintScope = (androidx.constraintlayout.compose.ConstraintLayoutScope)scope;
         composer.startReplaceableGroup(-492369756);
         Object rememberedFlag = composer.rememberedValue();
         if (rememberedFlag == stateSpec) {
            // Starts false with structural equality, so writing the same Boolean again is not a
            // change. The measure policy and the toggle both receive this state.
            rememberedFlag = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(rememberedFlag);
         }

         composer.endReplaceableGroup();
         androidx.compose.runtime.MutableState flagState = (androidx.compose.runtime.MutableState)rememberedFlag;
         composer.startReplaceableGroup(-492369756);
         Object rememberedSet = composer.rememberedValue();
         Object set = rememberedSet == stateSpec ? app.compose.ComposeInterop.remembered(composer, new androidx.constraintlayout.compose.ConstraintSetForInlineDsl(constraintScope)) : rememberedSet;
         composer.endReplaceableGroup();
         androidx.constraintlayout.compose.ConstraintSetForInlineDsl constraintSet = (androidx.constraintlayout.compose.ConstraintSetForInlineDsl)set;
         composer.startReplaceableGroup(-492369756);
         Object rememberedUnit = composer.rememberedValue();
         if (rememberedUnit == stateSpec) {
            // neverEqualPolicy makes every write of Unit register as a change;
            // CharCountTextFieldLambda writes it on each composition, and the measure policy holds
            // the same state.
            rememberedUnit = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(unit, androidx.compose.runtime.SnapshotStateKt.neverEqualPolicy());
            composer.updateRememberedValue(rememberedUnit);
         }

         composer.endReplaceableGroup();
         androidx.compose.runtime.MutableState unitState = (androidx.compose.runtime.MutableState)rememberedUnit;
         // The measure policy, the toggle and the semantics block all receive the same measurer,
         // and the policy and toggle share the set and flag state, so all of them act on one
         // layout state.
         ConstraintMeasureLambda measurePolicy = new ConstraintMeasureLambda(unitState, layoutMeasurer, constraintSet, flagState, 23);
         ToggleLambda toggle = new ToggleLambda(flagState, constraintSet, 23);
         // The semantics are added onto the padded full-width modifier rather than replacing it,
         // with descendant merging off.
         androidx.compose.ui.Modifier layoutModifier = androidx.compose.ui.semantics.SemanticsModifierKt.semantics(bottomSheetPadding, false, new SemanticsLambda(layoutMeasurer, 23));
         androidx.compose.runtime.MutableState pendingState = this.pendingState;
         LocalizedStringDictionary dictionary = this.dictionary;
         androidx.compose.ui.focus.FocusRequester controller = this.controller;
         Function0 onSave = this.onSave;
         // onSave goes in as the field's onTextChange, so the key and keyboard-action handlers
         // there reach the same callback as the save button.
         androidx.compose.ui.layout.LayoutKt.MultiMeasureLayout(layoutModifier, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 1200550679, true, new CharCountTextFieldLambda(unitState, constraintScope, toggle, controller, onSave, pendingState, formFitsCompact, textFieldSidePadding, dictionary)), measurePolicy, composer, 48);
         // Balances the group opened before the tween call.
         composer.endReplaceableGroup();
         // The spacer's height is the same theme spacing that pads the sheet's sides.
         androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(modifier, AppTheme.dimensions(composer).spacing), composer, 0);
         String cancelText = dictionary.getString(AppStringKey.COMMON_CANCEL);
         String saveText = dictionary.getString(AppStringKey.COMMON_SAVE);
         // onCancel is stored as a Lambda and is cast back to Function0 here.
         FileSizeFormatter.actionButtons(null, cancelText, true, (Function0)this.onCancel, saveText, this.showSave, this.onSave, composer, 384);
         composer.startReplaceableGroup(-1016408003);
         Object rememberedEffect = composer.rememberedValue();
         // Created only on the first pass, capturing the controller held at that moment.
         if (rememberedEffect == stateSpec) {
            androidx.compose.ui.focus.FocusRequester effectController = this.controller;
            rememberedEffect = new DisposeCoroutine(effectController, null);
            composer.updateRememberedValue(rememberedEffect);
         }

         Function2 effect = (Function2)rememberedEffect;
         composer.endReplaceableGroup();
         // Keyed on Unit, which never changes, so the focus request runs once when this body
         // enters composition and is not restarted on recomposition.
         androidx.compose.runtime.EffectsKt.LaunchedEffect(unit, effect, composer, 6);
      }

      return unit;
   }

    /**
     * Kind 1 only: the text field's value, whose length also drives the counter.
     */
    public final androidx.compose.runtime.MutableState $characterCount;
    /**
     * Kind 1 only: when true, the text field, counter and focus effect are shown and the spacer
     * uses the large padding.
     */
    public final androidx.compose.runtime.MutableState $expanded;
    /**
     * The selected DeckPreview. The list reads it, and both StateValueCallback instances receive
     * it.
     */
    public final androidx.compose.runtime.MutableState $itemState;
    public final androidx.compose.ui.focus.FocusRequester $focusRequester;
    public final boolean $saveEnabled;
    /**
     * Read only for its size class, which decides between maxWidth and maxHeight for the field.
     */
    public final WindowSettings $status;
    public final UserCollectionsBottomSheetUiModel $uiModel;
    /**
     * Used as the cancel button's callback, cast back to Function0.
     */
    public final Lambda $updateText;
    /**
     * Passed with itemState to both StateValueCallback instances; a change in it rebuilds both.
     */
    public final Function1 $updateUiModel;

    /**
     * Sets kind to 1 and nulls every kind 0 field. The parameter order differs from the field
     * order: function12 fills $onClearSelected, and the last two states fill $expanded and
     * $characterCount.
     */
    public StandardBottomSheetContent(UserCollectionsBottomSheetUiModel userCollectionsBottomSheetUiModel, Function1 function1, WindowSettings windowSettings, androidx.compose.ui.focus.FocusRequester focusRequester, Function0 function0, boolean z6, androidx.compose.runtime.MutableState mutableState, Function1 function12, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3) {
        super(3);
        this.kind = 1;
        this.windowSettings = null;
        this.dictionary = null;
        this.onCancel = null;
        this.showSave = false;
        this.onSave = null;
        this.controller = null;
        this.pendingState = null;
        this.$uiModel = userCollectionsBottomSheetUiModel;
        this.$updateUiModel = function1;
        this.$status = windowSettings;
        this.$focusRequester = focusRequester;
        this.$updateText = (Lambda) function0;
        this.$saveEnabled = z6;
        this.$itemState = mutableState;
        this.$onClearSelected = function12;
        this.$expanded = mutableState2;
        this.$characterCount = mutableState3;
    }

    /**
     * Captured, together with $expanded, by the remembered list-selection handler.
     */
    public final Function1 $onClearSelected;

    /** Body of the collections sheet (kind 1). */
    private Object invokeCollections(Object obj, Object obj2, Object obj3) {
        ColumnScope StandardBottomSheet = (ColumnScope) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int iIntValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(StandardBottomSheet, "$this$StandardBottomSheet");
        Unit unit = Unit.INSTANCE;
        // The same skip test as the text-field body.
        if ((iIntValue & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier fillElement = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f);
            composer.startReplaceableGroup(-184996826);
            Object objRememberedValue = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (objRememberedValue == empty) {
                // Remembered with no key, so it keeps the $onClearSelected and $expanded it
                // captured on the first pass.
                objRememberedValue = new SwitchingLambda(this.$onClearSelected, 24, this.$expanded);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function1 onItemSelected = (Function1) objRememberedValue;
            composer.endReplaceableGroup();
            // The selection is read from $itemState on every pass, so a new value there shows at
            // once as the selected item.
            UiHelpers.SelectableItemList(fillElement, this.$uiModel.userCollectionItems, (DeckPreview) this.$itemState.getValue(), onItemSelected, ConstraintLambdas.itemValueSelector, ItemLambdaHolder.itemLambda, composer, 224262);
            // This group opens whether or not the branch runs, so the slot layout after it is the
            // same in both states.
            composer.startReplaceableGroup(-184976752);
            if (((Boolean) this.$expanded.getValue()).booleanValue()) {
                composer.startReplaceableGroup(-184976909);
                boolean zChanged = composer.changed(this.$updateUiModel);
                Object objRememberedValue2 = composer.rememberedValue();
                if (zChanged || objRememberedValue2 == empty) {
                    // Rebuilt when $updateUiModel changes. The trailing 1 sets it apart from the
                    // save callback built later with 0.
                    objRememberedValue2 = new StateValueCallback(this.$itemState, this.$updateUiModel, 1);
                    composer.updateRememberedValue(objRememberedValue2);
                }
                Function0 function0 = (Function0) objRememberedValue2;
                composer.endReplaceableGroup();
                WindowSettings windowSettings = this.$status;
                WindowSizeClass sizeClass = windowSettings != null ? windowSettings.sizeClass : null;
                int i = sizeClass == null ? -1 : StatusSwitchMap.WhenMappings[sizeClass.ordinal()];
                // Same rule as the text-field body: cases 1 and 2 choose maxWidth, and anything
                // else, including -1 for no size class, chooses maxHeight.
                float maxWidth = (i == 1 || i == 2) ? BottomSheetKt.maxWidth : BottomSheetKt.maxHeight;
                androidx.compose.runtime.MutableState mutableState = this.$characterCount;
                String str = (String) mutableState.getValue();
                composer.startReplaceableGroup(-184959351);
                Object objRememberedValue3 = composer.rememberedValue();
                if (objRememberedValue3 == empty) {
                    // Remembered once; each edit passes through it into $characterCount.
                    objRememberedValue3 = new StateSetterLambda(mutableState, 19);
                    composer.updateRememberedValue(objRememberedValue3);
                }
                Function1 function1 = (Function1) objRememberedValue3;
                composer.endReplaceableGroup();
                androidx.compose.ui.Modifier modifierWidth = app.compose.ComposeInterop.width(androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(modifierCompanion, this.$focusRequester), maxWidth);
                androidx.compose.ui.Modifier modifierPadding = app.compose.ComposeInterop.padding(modifierWidth, 48, 0.0f, 0.0f, 0.0f, 14);
                composer.startReplaceableGroup(-184949015);
                boolean zChanged2 = composer.changed(function0);
                Object objRememberedValue4 = composer.rememberedValue();
                if (zChanged2 || objRememberedValue4 == empty) {
                    // The key-event handler and the keyboard action both wrap the same function0
                    // and differ only by 6 and 7. Both are rebuilt when that callback changes.
                    objRememberedValue4 = new CallbackLambda(function0, 6);
                    composer.updateRememberedValue(objRememberedValue4);
                }
                Function1 function12 = (Function1) objRememberedValue4;
                composer.endReplaceableGroup();
                androidx.compose.ui.Modifier modifierKeyEvent = androidx.compose.ui.input.key.KeyInputModifierKt.onKeyEvent(modifierPadding, function12);
                androidx.compose.runtime.internal.ComposableLambda label = ComposeInterop.lambda(-1460281559, new state.SwitchingLambda(2, this.$uiModel), composer);
                KeyboardOptions keyboardOptions = new KeyboardOptions(2, Boolean.FALSE, 1, 7, 112);
                composer.startReplaceableGroup(-184916824);
                boolean zChanged3 = composer.changed(function0);
                Object objRememberedValue5 = composer.rememberedValue();
                if (zChanged3 || objRememberedValue5 == empty) {
                    objRememberedValue5 = new CallbackLambda(function0, 7);
                    composer.updateRememberedValue(objRememberedValue5);
                }
                Function1 function13 = (Function1) objRememberedValue5;
                composer.endReplaceableGroup();
                TextFieldKt.TextField(str, function1, modifierKeyEvent, false, false, null, label, null, null, null, false, null, keyboardOptions, new KeyboardActions(function13, null, 62), true, 0, 0, null, null, null, composer, 1572912, 24960);
                // Same counter format as kind 0: "abc" gives "3 / 50", and empty text gives an
                // empty string.
                String strSubstring = ((String) mutableState.getValue()).length() > 0 ? ((String) mutableState.getValue()).length() + " / 50" : "";
                androidx.compose.ui.Modifier.Companion modifierCompanion2 = androidx.compose.ui.Modifier.Companion;
                // The counter's width matches the field's maxWidth, so the two line up.
                TextKt.Text(strSubstring, app.compose.ComposeInterop.width(modifierCompanion2, maxWidth), 0L, 0L, null, null, null, 0L, null, new TextAlign(6), 0L, 0, false, 0, 0, null, ((Typography) composer.consume(MaterialThemeLocals.LocalTypography)).caption, composer, 0, 0, 65020);
                composer.startReplaceableGroup(-184896534);
                Object objRememberedValue6 = composer.rememberedValue();
                if (objRememberedValue6 == empty) {
                    // Inside the expanded branch, so this coroutine and its LaunchedEffect leave
                    // composition when $expanded turns false. They start again, requesting focus,
                    // when it turns true.
                    objRememberedValue6 = new FocusRequestCoroutine(this.$focusRequester, null);
                    composer.updateRememberedValue(objRememberedValue6);
                }
                Function2 function2 = (Function2) objRememberedValue6;
                composer.endReplaceableGroup();
                androidx.compose.runtime.EffectsKt.LaunchedEffect(unit, function2, composer, 6);
            }
            // Closes the group opened before the $expanded test.
            composer.endReplaceableGroup();
            float spacing;
            // Large padding when expanded and small otherwise; each branch has its own group key.
            if (((Boolean) this.$expanded.getValue()).booleanValue()) {
                composer.startReplaceableGroup(-1436636435);
                AppTheme appTheme = AppTheme.instance;
                spacing = AppTheme.currentPadding(composer).large;
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-1436559152);
                AppTheme appTheme2 = AppTheme.instance;
                spacing = AppTheme.currentPadding(composer).small;
                composer.endReplaceableGroup();
            }
            Spacers.Spacer(composer, app.compose.ComposeInterop.height(modifierCompanion, spacing));
            AppStringKey stringKey = AppStringKey.COMMON_CANCEL;
            // The labels come from the UI model's primary-language strings, not from a dictionary
            // field as in kind 0.
            LocalizedStringDictionary localizedStringDictionary = this.$uiModel.primaryLanguageLocalizedStrings;
            String localizedString = localizedStringDictionary.getLocalizedString(stringKey);
            String localizedString2 = localizedStringDictionary.getLocalizedString(AppStringKey.COMMON_SAVE);
            composer.startReplaceableGroup(-184866797);
            boolean zChanged4 = composer.changed(this.$updateUiModel);
            Object objRememberedValue7 = composer.rememberedValue();
            if (zChanged4 || objRememberedValue7 == empty) {
                // The save callback is built like the field's, with 0 instead of 1, and is rebuilt
                // when $updateUiModel changes.
                objRememberedValue7 = new StateValueCallback(this.$itemState, this.$updateUiModel, 0);
                composer.updateRememberedValue(objRememberedValue7);
            }
            Function0 function02 = (Function0) objRememberedValue7;
            composer.endReplaceableGroup();
            // $updateText is the cancel action and function02 the save action; $saveEnabled sits
            // between the save label and the save action.
            SheetButtons.BottomSheetButtons(null, localizedString, true, (Function0) this.$updateText, localizedString2, this.$saveEnabled, function02, composer, 384);
        }
        return unit;
    }
}
