/*
 * Replays ListComposables.listContent with the captured modifier, title, item list, two click
 * callbacks, long and flag, using the composer handed to invoke. changed has bit 0 set and is
 * converted by updateChangedFlags; changed2 passes through unchanged as the last argument.
 */
package app.compose;

import app.lists.ListComposables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ListContentLambda extends Lambda implements Function2 {
   public final androidx.compose.ui.Modifier windowSettings;
   public final String title;
   /**
    * Passed along as given; nothing here reads or checks it, so an empty list goes straight to
    * listContent.
    */
   public final List items;
   public final Function0 onItemClick;
   public final long value;
   public final boolean flag;
   public final Function0 onLongClick;
   public final int changed;
   public final int changed2;

   public ListContentLambda(androidx.compose.ui.Modifier windowSettings, String title, List items, Function0 onItemClick, long value, boolean flag, Function0 onLongClick, int changed, int changed2) {
      super(2);
      this.windowSettings = windowSettings;
      this.title = title;
      this.items = items;
      this.onItemClick = onItemClick;
      this.value = value;
      this.flag = flag;
      this.onLongClick = onLongClick;
      this.changed = changed;
      this.changed2 = changed2;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      ((Number)changedArg).intValue();
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      androidx.compose.ui.Modifier windowSettings = this.windowSettings;
      List items = this.items;
      long value = this.value;
      // Sent as it is, with no bit set and no conversion.
      int defaultFlags = this.changed2;
      ListComposables.listContent(windowSettings, this.title, items, this.onItemClick, value, this.flag, this.onLongClick, composer, flags, defaultFlags);
      return Unit.INSTANCE;
   }
}
