package app.compose;

import app.lists.ListComposables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Holds every argument for ListComposables.listContent, including both click callbacks, so the
 * list can be drawn again with a new composer.
 */
public final class ListContentLambda extends Lambda implements Function2 {
   public final e0.p_2 windowSettings;
   public final String title;
   public final List items;
   public final Function0 onItemClick;
   public final long value;
   public final boolean flag;
   public final Function0 onLongClick;
   public final int changed;
   public final int changed2;

   public ListContentLambda(e0.p_2 windowSettings, String title, List items, Function0 onItemClick, long value, boolean flag, Function0 onLongClick, int changed, int changed2) {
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
      S.p_2 composer = (S.p_2)composerArg;
      ((Number)changedArg).intValue();
      // Bit 0 is set only on the first flags word. changed2 goes through unchanged, and the int
      // passed to invoke is ignored.
      int flags = S.d_2.V(this.changed | 1);
      e0.p_2 windowSettings = this.windowSettings;
      List items = this.items;
      long value = this.value;
      int defaultFlags = this.changed2;
      ListComposables.listContent(windowSettings, this.title, items, this.onItemClick, value, this.flag, this.onLongClick, composer, flags, defaultFlags);
      return Unit.INSTANCE;
   }
}
