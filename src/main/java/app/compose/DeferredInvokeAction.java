/*
 * A no-argument callback that calls target.invoke(value) and returns Unit. Both switch branches do
 * the same, so caseIndex has no effect on the result.
 */
package app.compose;

import app.parcelable.SwitchingLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeferredInvokeAction extends Lambda implements Function0 {
   public final int caseIndex;
   public final SwitchingLambda target;
   public final Object value;

   /**
    * caseIndex comes last here, although it is stored first.
    */
   public DeferredInvokeAction(SwitchingLambda target, Object value, int caseIndex) {
      super(0);
      this.caseIndex = caseIndex;
      this.target = target;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      switch (caseIndex) {
         case 0:
            this.target.invoke(this.value);
            return Unit.INSTANCE;
         default:
            this.target.invoke(this.value);
            return Unit.INSTANCE;
      }
   }
}
