package app.compose;

import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.DrawerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps body in B0.v_2 and passes every stored slot to ScaffoldKt.a, filling the unset arguments with
 * null and zero.
 */
public final class ActionLabelLambda extends Lambda implements Function2 {
   public final androidx.compose.material3.DrawerState state;
   public final Function2 primaryContent;
   public final Function2 secondaryContent;
   public final Function3 leadingContent;
   public final Function2 trailingContent;
   public final int position;
   public final boolean enabled;
   public final Function3 extraContent;
   public final boolean visible;
   public final androidx.compose.runtime.internal.ComposableLambda body;

   public ActionLabelLambda(androidx.compose.material3.DrawerState state, Function2 primaryContent, Function2 secondaryContent, Function3 leadingContent, Function2 trailingContent, int position, boolean enabled, Function3 extraContent, boolean visible, androidx.compose.runtime.internal.ComposableLambda body) {
      super(2);
      this.state = state;
      this.primaryContent = primaryContent;
      this.secondaryContent = secondaryContent;
      this.leadingContent = leadingContent;
      this.trailingContent = trailingContent;
      this.position = position;
      this.enabled = enabled;
      this.extraContent = extraContent;
      this.visible = visible;
      this.body = body;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // Masking with 11 keeps bits 0, 1 and 3. For example, 2 & 11 = 2, which takes the
      // composer.skipToGroupEnd() branch when composer.getSkipping() is true.
      if ((((Number)changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // The wrapper is made through androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda with a fixed key, on every run that is not
         // skipped.
         androidx.compose.runtime.internal.ComposableLambda content = app.compose.ComposeInterop.lambda(-1548916525, new B0.v_2(8, this.body), composer);
         // The last two ints, 0 and 12582912, are passed as fixed values. The caller's changed
         // bits are not forwarded.
         ScaffoldKt.a(null, this.state, this.primaryContent, this.secondaryContent, this.leadingContent, this.trailingContent, this.position, this.enabled, this.extraContent, this.visible, null, 0.0F, 0L, 0L, 0L, 0L, 0L, content, composer, 0, 12582912);
      }

      return Unit.INSTANCE;
   }
}
