/*
 * Replays AppSupportKt.ShowLoadingIndicator with the captured modifier, boxed Float size and long,
 * and returns Unit after the call.
 */
package app.compose;

import app.support.work.AppSupportKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SizedContentLambda extends Lambda implements Function2 {
   public final androidx.compose.ui.Modifier windowSettings;
   /**
    * Boxed, so null can be stored and is passed on unchanged; nothing here unboxes it.
    */
   public final Float size;
   public final long value;
   public final int changed;
   public final int changed2;

   public SizedContentLambda(androidx.compose.ui.Modifier windowSettings, Float size, long value, int changed, int changed2) {
      super(2);
      this.windowSettings = windowSettings;
      this.size = size;
      this.value = value;
      this.changed = changed;
      this.changed2 = changed2;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      ((Number)changedArg).intValue();
      // Bit 0 is set on changed before conversion, while changed2 below is forwarded unchanged.
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      androidx.compose.ui.Modifier windowSettings = this.windowSettings;
      int defaultFlags = this.changed2;
      AppSupportKt.ShowLoadingIndicator(windowSettings, this.size, this.value, composer, flags, defaultFlags);
      return Unit.INSTANCE;
   }
}
