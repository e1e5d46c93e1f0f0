/*
 * Composes a text field and a length counter inside a constraint layout, as the content that
 * StandardBottomSheetContent hands to MultiMeasureLayout. It shares unitState and constraintScope
 * with that caller's measure policy and writes Unit to the state on each composition. It then
 * creates two references. The field is a focus target, sends key and keyboard actions to
 * onTextChange, and writes typed text into textState, which the counter below it reads. When flag
 * is true both fill the width; otherwise both take the fixed padding width.
 */
package app.compose;

import app.downloads.LocalizedStringDictionary;
import app.input.KeyActionLambda;
import app.layouts.ConstrainLambda;
import app.ui.LabelLambda;
import app.ui.ToggleLambda;

import androidx.compose.material3.TypographyKt;
import androidx.compose.material.TextFieldKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CharCountTextFieldLambda extends Lambda implements Function2 {
   /**
    * StandardBottomSheetContent creates this state with neverEqualPolicy, so writing the same Unit
    * again still counts as a change for its readers.
    */
   public final androidx.compose.runtime.MutableState unitState;
   public final androidx.constraintlayout.compose.ConstraintLayoutScope constraintScope;
   public final androidx.compose.ui.focus.FocusRequester controller;
   public final Function0 onTextChange;
   public final androidx.compose.runtime.MutableState textState;
   public final boolean flag;
   /**
    * Used as the fixed width of both the field and the counter when flag is false.
    */
   public final float padding;
   public final LocalizedStringDictionary dictionary;

   public CharCountTextFieldLambda(androidx.compose.runtime.MutableState unitState, androidx.constraintlayout.compose.ConstraintLayoutScope constraintScope, ToggleLambda toggle, androidx.compose.ui.focus.FocusRequester controller, Function0 onTextChange, androidx.compose.runtime.MutableState textState, boolean flag, float padding, LocalizedStringDictionary dictionary) {
      super(2);
      this.unitState = unitState;
      this.constraintScope = constraintScope;
      this.controller = controller;
      this.onTextChange = onTextChange;
      this.textState = textState;
      this.flag = flag;
      this.padding = padding;
      this.dictionary = dictionary;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // Masking with 11 keeps bits 0, 1 and 3. For example, 2 and 6 both mask to 2, and they take
      // the composer.skipToGroupEnd() branch when composer.getSkipping() is true.
      int changed = ((Number)changedArg).intValue() & 11;
      Unit unit = Unit.INSTANCE;
      if (changed == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Runs on every pass that is not skipped, before the references are rebuilt.
         this.unitState.setValue(unit);
         androidx.constraintlayout.compose.ConstraintLayoutScope scope = this.constraintScope;
         // Resetting first lets the createRef calls below hand out references from the start on
         // every composition, always in the same order: field first, counter second.
         scope.reset();
         composer.startReplaceableGroup(-245385820);
         androidx.constraintlayout.compose.ConstraintLayoutScope refs = scope;
         // Besides placing the field, this reference is the anchor that the counter's
         // ConstrainLambda is built from further down.
         androidx.constraintlayout.compose.ConstrainedLayoutReference fieldRef = refs.createRef();
         androidx.constraintlayout.compose.ConstrainedLayoutReference counterRef = refs.createRef();
         androidx.compose.runtime.MutableState textState = this.textState;
         // The field takes the text alone, so it keeps its own cursor and composition while the
         // shown text follows the state.
         String text = (String)textState.getValue();
         composer.startReplaceableGroup(-1393381464);
         Object onValueChange = composer.rememberedValue();
         Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
         // Created only when nothing is cached yet. Later runs reuse the first setter.
         if (onValueChange == empty) {
            onValueChange = (Function1<String, Unit>) value -> {
               textState.setValue(value);
               return Unit.INSTANCE;
            };
            composer.updateRememberedValue(onValueChange);
         }

         Function1 onValueChangeCallback = (Function1)onValueChange;
         composer.endReplaceableGroup();
         androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
         // The constraint modifier is applied first and focusRequester wraps it. The sheet passes
         // the same FocusRequester to DisposeCoroutine, so its requestFocus call lands on this
         // field.
         androidx.compose.ui.Modifier fieldModifier = androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(refs.constrainAs(modifierCompanion, fieldRef, ConstrainLambdas.TEXT_FIELD), this.controller);
         composer.startReplaceableGroup(-1393366606);
         Function0 onTextChange = this.onTextChange;
         boolean textChangeChanged = composer.changed(onTextChange);
         Object keyHandler = composer.rememberedValue();
         // Unlike the value-change handler, this one is also rebuilt whenever
         // composer.changed(onTextChange) is true.
         if (textChangeChanged || keyHandler == empty) {
            // The two KeyActionLambda instances differ only in their trailing int: 4 here for
            // onKeyEvent, and 5 below for the keyboard action.
            keyHandler = new KeyActionLambda(onTextChange, 4);
            composer.updateRememberedValue(keyHandler);
         }

         Function1 keyCallback = (Function1)keyHandler;
         composer.endReplaceableGroup();
         androidx.compose.ui.Modifier keyModifier = androidx.compose.ui.input.key.KeyInputModifierKt.onKeyEvent(fieldModifier, keyCallback);
         float padding = this.padding;
         boolean flag = this.flag;
         // Example: flag true gives keyModifier.then(fillMaxWidth(1.0f)), and flag false gives a
         // width of padding. StandardBottomSheetContent sets flag true only for the COMPACT size
         // class.
         androidx.compose.ui.Modifier sizedModifier = flag ? keyModifier.then(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f))
               : app.compose.ComposeInterop.width(keyModifier, padding);
         LocalizedStringDictionary dictionary = this.dictionary;
         // The label is a composable lambda built from the dictionary under a fixed key, and it is
         // made again on every pass that is not skipped.
         androidx.compose.runtime.internal.ComposableLambda label = app.compose.ComposeInterop.lambda(-1924663413, new LabelLambda(dictionary, 2), composer);
         Object keyboardDefaults = androidx.compose.foundation.text.KeyboardOptions.Companion;
         Boolean autoCorrect = Boolean.FALSE;
         androidx.compose.foundation.text.KeyboardOptions keyboardOptions = new androidx.compose.foundation.text.KeyboardOptions(2, autoCorrect, 1, 7, 112);
         composer.startReplaceableGroup(-1393329647);
         // Keyed on the same onTextChange as the key handler, so both handlers are replaced
         // together when the callback changes.
         boolean doneChanged = composer.changed(onTextChange);
         Object doneHandler = composer.rememberedValue();
         if (doneChanged || doneHandler == empty) {
            doneHandler = new KeyActionLambda(onTextChange, 5);
            composer.updateRememberedValue(doneHandler);
         }

         Function1 doneCallback = (Function1)doneHandler;
         composer.endReplaceableGroup();
         // Only doneCallback is supplied; the second action slot is null.
         androidx.compose.foundation.text.KeyboardActions keyboardActions = new androidx.compose.foundation.text.KeyboardActions(doneCallback, null, 62);
         androidx.compose.runtime.State counterState = textState;
         TextFieldKt.TextField(text, onValueChangeCallback, sizedModifier, false, false, null, label, null, null, null, false, null, keyboardOptions, keyboardActions, true, 0, 0, null, null, null, composer, 1572912, 24960);
         // Worked: "hello" gives "5 / 50", and an empty string gives "", so nothing shows. The
         // state is read again here after the TextField call instead of reusing text.
         String counter = ((String)counterState.getValue()).length() > 0 ? ((String)counterState.getValue()).length() + " / 50" : "";
         composer.startReplaceableGroup(-1393312911);
         boolean refChanged = composer.changed(fieldRef);
         Object counterConstraints = composer.rememberedValue();
         // Keyed on fieldRef, so a different field reference gives a new ConstrainLambda tied to
         // it.
         if (refChanged || counterConstraints == empty) {
            counterConstraints = new ConstrainLambda(fieldRef, 23);
            composer.updateRememberedValue(counterConstraints);
         }

         Function1 constrainCounter = (Function1)counterConstraints;
         composer.endReplaceableGroup();
         androidx.compose.ui.Modifier counterModifier = refs.constrainAs(modifierCompanion, counterRef, constrainCounter);
         // The counter follows the field's width rule, so the two line up: full width when flag is
         // true, padding wide otherwise. Its style is the bodySmall read from LocalTypography.
         androidx.compose.material3.TextKt.b(counter,
               flag ? counterModifier.then(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f))
               : app.compose.ComposeInterop.width(counterModifier, padding), 0L, 0L, null, null, null, 0L, null,
               new androidx.compose.ui.text.TextStyle(6), 0L, 0, false, 0, 0, null, ((Typography)composer.consume(androidx.compose.material3.TypographyKt.getLocalTypography())).getBodySmall(), composer, 0, 0, 65020);
         // Balances composer.startReplaceableGroup(-245385820). Each S call in this body is followed by exactly one
         // q(false).
         composer.endReplaceableGroup();
      }

      // Unit is returned on both the skip path and the compose path.
      return unit;
   }
}
