/*
 * Stores the arguments of FieldComposables.floatField and replays that call on each invoke with
 * the given composer. The field is composed again from the same settings object, float, flag,
 * SwitchingLambda action, change callback and content.
 */
package app.compose;

import app.parcelable.SwitchingLambda;
import app.fields.FieldComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FloatFieldLambda extends Lambda implements Function2 {
   public final Object windowSettings;
   public final float value;
   public final boolean flag;
   public final SwitchingLambda action;
   public final Function1 onChange;
   public final androidx.compose.runtime.internal.ComposableLambda content;
   public final int changed;

   public FloatFieldLambda(Object windowSettings, float value, boolean flag, SwitchingLambda action, Function1 onChange, androidx.compose.runtime.internal.ComposableLambda content, int changed) {
      super(2);
      this.windowSettings = windowSettings;
      this.value = value;
      this.flag = flag;
      this.action = action;
      this.onChange = onChange;
      this.content = content;
      this.changed = changed;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      ((Number)changedArg).intValue();
      // For example, a stored changed of 4 becomes 5 once bit 0 is ORed in, and that result goes
      // through updateChangedFlags before floatField sees it.
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      androidx.compose.runtime.internal.ComposableLambda content = this.content;
      SwitchingLambda action = this.action;
      Function1 onChange = this.onChange;
      FieldComposables.floatField(this.windowSettings, this.value, this.flag, action, onChange, content, composer, flags);
      return Unit.INSTANCE;
   }
}
