/*
 * Each invoke calls CommonWidgets.TintedIconButton with the stored modifier, image vector, long,
 * label and click callback, then returns Unit. The two ints travel differently: changed gets bit 0
 * set and passes through updateChangedFlags, while changed2 is handed over as it is.
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Holds the arguments for CommonWidgets.TintedIconButton so the call can run again with a new composer.
 */
public final class ImageLoadLambda extends Lambda implements Function2 {
   public final androidx.compose.ui.Modifier windowSettings;
   public final androidx.compose.ui.graphics.vector.ImageVector painter;
   public final long value;
   public final String label;
   public final Function0 onClick;
   public final int changed;
   public final int changed2;

   public ImageLoadLambda(androidx.compose.ui.Modifier windowSettings, androidx.compose.ui.graphics.vector.ImageVector painter, long value, String label, Function0 onClick, int changed, int changed2) {
      super(2);
      this.windowSettings = windowSettings;
      this.painter = painter;
      this.value = value;
      this.label = label;
      this.onClick = onClick;
      this.changed = changed;
      this.changed2 = changed2;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      ((Number)changedArg).intValue();
      // With a stored changed of 2, the call receives updateChangedFlags(3).
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // Unlike changed, this value is not altered, so its bits reach TintedIconButton exactly as
      // stored.
      int defaultFlags = this.changed2;
      CommonWidgets.TintedIconButton(this.windowSettings, this.painter, this.value, this.label, this.onClick, composer, flags, defaultFlags);
      return Unit.INSTANCE;
   }
}
