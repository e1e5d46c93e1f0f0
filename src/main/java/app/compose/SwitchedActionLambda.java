/*
 * Replays one of two composables with the same five arguments. Index 0 calls b_2.f, and any other
 * index, 1 included, calls UiHelpers.labeledAction. The constructor stores the fields the same way
 * in both switch branches, so caseIndex only matters at invoke. Each branch sets bit 0 of changed
 * and runs it through updateChangedFlags before the call.
 */
package app.compose;

import app.downloads.LocalizedStringDictionary;
import app.helpers.UiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SwitchedActionLambda extends Lambda implements Function2 {
   public final int caseIndex;

   public final androidx.compose.ui.Modifier windowSettings;
   public final LocalizedStringDictionary dictionary;
   /**
    * Stored as a Lambda and cast back to Function0 for both targets.
    */
   public final Lambda action;
   public final long value;
   public final int changed;

   public SwitchedActionLambda(androidx.compose.ui.Modifier windowSettings, LocalizedStringDictionary dictionary, Function0 action, long value, int changed, int caseIndex) {
      super(2);
      this.caseIndex = caseIndex;
      // Both branches assign the same five fields from the same arguments, so every final field is
      // assigned whatever the index.
      switch (caseIndex) {
         case 1:
            this.windowSettings = windowSettings;
            this.dictionary = dictionary;
            this.action = (Lambda) action;
            this.value = value;
            this.changed = changed;
            break;
         default:
            this.windowSettings = windowSettings;
            this.dictionary = dictionary;
            this.action = (Lambda) action;
            this.value = value;
            this.changed = changed;
            break;
      }
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      switch (this.caseIndex) {
         case 0: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
            ((Number)changedArg).intValue();
            // For example, a stored changed of 0 becomes updateChangedFlags(1).
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            Lambda action = this.action;
            android.support.v4.media.session.b_2.f(this.windowSettings, this.dictionary, (Function0)action, this.value, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
            ((Number)changedArg).intValue();
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            Lambda action = this.action;
            UiHelpers.labeledAction(this.windowSettings, this.dictionary, (Function0)action, this.value, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
