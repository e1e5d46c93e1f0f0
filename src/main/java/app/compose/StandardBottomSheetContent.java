package app.compose;

import app.compose.content.FileSizeFormatter;
import app.coroutines.BottomSheetKt;
import app.coroutines.WindowSettings;
import app.coroutines.WindowSizeClass;
import app.downloads.LocalizedStringDictionary;
import app.downloads.StringKey;
import app.theme.AppTheme;
import app.ui.ConstraintMeasureLambda;
import app.ui.SemanticsLambda;
import app.ui.ToggleLambda;

import E0.s0_2;

import androidx.compose.foundation.layout.FillElement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Bottom sheet body. It lays out a constrained field with a counter, then a spacer, then cancel
 * and save buttons, and starts a DisposeCoroutine.
 */
public final class StandardBottomSheetContent extends Lambda implements Function3 {
   public final WindowSettings windowSettings;
   public final LocalizedStringDictionary dictionary;
   public final Lambda onCancel;
   public final boolean showSave;
   public final Function0 onSave;
   public final j0.n_2 controller;
   public final androidx.compose.runtime.MutableState pendingState;

   public StandardBottomSheetContent(WindowSettings windowSettings, LocalizedStringDictionary dictionary, Function0 onCancel, boolean showSave, Function0 onSave, j0.n_2 controller, androidx.compose.runtime.MutableState pendingState) {
      super(3);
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
      z.x_2 sheetScope = (z.x_2)scopeArg;
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // The sheet scope receiver must not be null.
      Intrinsics.checkNotNullParameter(sheetScope, "$this$StandardBottomSheet");
      Unit unit = Unit.INSTANCE;
      // 81 keeps bits 0, 4 and 6. For example, 48 & 81 = 16, which takes the composer.skipToGroupEnd() branch
      // when composer.getSkipping() is true.
      if ((changed & 81) == 16 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         WindowSettings content = this.windowSettings;
         // A null windowSettings counts as not compact.
         boolean formFitsCompact = (content != null ? content.sizeClass : null) == WindowSizeClass.COMPACT;
         WindowSizeClass size;
         if (content != null) {
            size = content.sizeClass;
         } else {
            size = null;
         }

         int sizeCase;
         if (size == null) {
            sizeCase = -1;
         } else {
            // Classes mapped to 1 or 2 in WindowSizeSwitchMap get wideFieldWidth. Null (-1) and
            // unmapped ordinals (0) get fieldWidth.
            sizeCase = WindowSizeSwitchMap.$SwitchMap$app$coroutines$WindowSizeClass[size.ordinal()];
         }

         float textFieldSidePadding = sizeCase != 1 && sizeCase != 2 ? BottomSheetKt.fieldWidth : BottomSheetKt.wideFieldWidth;
         e0.m_2 modifier = androidx.compose.ui.Modifier.Companion;
         FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
         AppTheme theme = AppTheme.INSTANCE;
         androidx.compose.ui.Modifier bottomSheetPadding = androidx.compose.foundation.layout.a_2.i(fillWidth, AppTheme.dimensions(composer).spacing, 0.0F, 2);
         composer.startReplaceableGroup(-2033384074);
         t.c_2.p(0, 0, null, 7);
         composer.startReplaceableGroup(-270254335);
         composer.endReplaceableGroup();
         Z0.b_2 density = (Z0.b_2)composer.consume(s0_2.f);
         composer.startReplaceableGroup(-492369756);
         Object rememberedMeasurer = composer.rememberedValue();
         Object stateSpec = androidx.compose.runtime.Composer.Companion.getEmpty();
         Object measurer = rememberedMeasurer == stateSpec ? j2.a_2.f(density, composer) : rememberedMeasurer;
         composer.endReplaceableGroup();
         e1.l_2 layoutMeasurer = (e1.l_2)measurer;
         composer.startReplaceableGroup(-492369756);
         Object rememberedScope = composer.rememberedValue();
         Object scope = rememberedScope == stateSpec ? j2.a_2.d(composer) : rememberedScope;
         composer.endReplaceableGroup();
         e1.h_2 constraintScope = (e1.h_2)scope;
         composer.startReplaceableGroup(-492369756);
         Object rememberedFlag = composer.rememberedValue();
         if (rememberedFlag == stateSpec) {
            // Starts false. The same state is shared by the measure policy and the toggle.
            rememberedFlag = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            composer.c0(rememberedFlag);
         }

         composer.endReplaceableGroup();
         androidx.compose.runtime.MutableState flagState = (androidx.compose.runtime.MutableState)rememberedFlag;
         composer.startReplaceableGroup(-492369756);
         Object rememberedSet = composer.rememberedValue();
         Object set = rememberedSet == stateSpec ? j2.a_2.e(constraintScope, composer) : rememberedSet;
         composer.endReplaceableGroup();
         e1.j_2 constraintSet = (e1.j_2)set;
         composer.startReplaceableGroup(-492369756);
         Object rememberedUnit = composer.rememberedValue();
         if (rememberedUnit == stateSpec) {
            // Shared by the measure policy and CharCountTextFieldLambda, which writes Unit to it
            // on each run.
            rememberedUnit = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(unit, androidx.compose.runtime.SnapshotStateKt.neverEqualPolicy());
            composer.c0(rememberedUnit);
         }

         composer.endReplaceableGroup();
         androidx.compose.runtime.MutableState unitState = (androidx.compose.runtime.MutableState)rememberedUnit;
         ConstraintMeasureLambda measurePolicy = new ConstraintMeasureLambda(unitState, layoutMeasurer, constraintSet, flagState, 23);
         ToggleLambda toggle = new ToggleLambda(flagState, constraintSet, 23);
         androidx.compose.ui.Modifier layoutModifier = K0.l_2.a(bottomSheetPadding, false, new SemanticsLambda(layoutMeasurer, 23));
         androidx.compose.runtime.MutableState pendingState = this.pendingState;
         LocalizedStringDictionary dictionary = this.dictionary;
         j0.n_2 controller = this.controller;
         Function0 onSave = this.onSave;
         // onSave is passed as the field's onTextChange, so both key handlers in the field reach
         // onSave. formFitsCompact selects the fill width; otherwise textFieldSidePadding applies.
         B0.a0_2.a(layoutModifier, a0.c_2.b(composer, new CharCountTextFieldLambda(unitState, constraintScope, toggle, controller, onSave, pendingState, formFitsCompact, textFieldSidePadding, dictionary)), measurePolicy, composer, 48);
         composer.endReplaceableGroup();
         z.e_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, AppTheme.dimensions(composer).spacing));
         // Both labels are looked up on every run that is not skipped.
         String cancelText = dictionary.getString(StringKey.COMMON_CANCEL);
         String saveText = dictionary.getString(StringKey.COMMON_SAVE);
         // The same onSave drives both the save button and the field's key actions. showSave goes
         // with the save action.
         FileSizeFormatter.actionButtons(null, cancelText, true, (Function0)this.onCancel, saveText, this.showSave, this.onSave, composer, 384);
         composer.startReplaceableGroup(-1016408003);
         Object rememberedEffect = composer.rememberedValue();
         // Created only once and then cached. It keeps the controller it was first built with,
         // even if this.controller later differs.
         if (rememberedEffect == stateSpec) {
            j0.n_2 effectController = this.controller;
            rememberedEffect = new DisposeCoroutine(effectController, null);
            composer.c0(rememberedEffect);
         }

         Function2 effect = (Function2)rememberedEffect;
         composer.endReplaceableGroup();
         S.d_2.f(effect, composer, unit);
      }

      return unit;
   }
}
