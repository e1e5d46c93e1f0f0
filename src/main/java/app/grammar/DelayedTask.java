/*
 * Main-thread task for ControlAdapter's startup. Kind 0 rebinds every row and schedules kind 1 250
 * ms later. Any other kind ends the initial-binding window, so later binds may animate.
 */
package app.grammar;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import java.util.concurrent.TimeUnit;

public final class DelayedTask implements Runnable {

   public final int kind;
   public final ControlAdapter owner;

   public DelayedTask(ControlAdapter owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch (kind) {
      case 0: {
         ControlAdapter owner = this.owner;
         Intrinsics.checkNotNullParameter(owner, "this$0");
         owner.notifyDataSetChanged();
         // Rows rebound during these 250 ms still see initialBinding true and do not animate.
         AndroidSchedulers.mainThread().scheduleDirect(new DelayedTask(owner, 1), 250L, TimeUnit.MILLISECONDS);
         break;
      }
      default: {
         ControlAdapter owner = this.owner;
         Intrinsics.checkNotNullParameter(owner, "this$0");
         owner.initialBinding = false;
         break;
      }
      }
   }
}
