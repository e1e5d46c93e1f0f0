/*
 * Zero-argument callback that does nothing and returns Unit, offered as four shared instances that
 * differ only in their mode value.
 */
package app.ui.fade;


import kotlin.Unit;

public final class NoOpAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public static final NoOpAction FIRST;
   public static final NoOpAction FOURTH;
   public static final NoOpAction SECOND;
   public static final NoOpAction THIRD;
   public final int mode;

   static {
      // FIRST and SECOND serve as the start and end callbacks in FadeAnimator.fadeIn.
      FIRST = new NoOpAction(0, 0);
      SECOND = new NoOpAction(0, 1);
      THIRD = new NoOpAction(0, 2);
      FOURTH = new NoOpAction(0, 3);
   }

   public NoOpAction(int arity, int mode) {
      super(arity);
      this.mode = mode;
   }

   // Every mode returns the same value.
   @Override
   public final Object invoke() {
      return Unit.INSTANCE;
   }
}
