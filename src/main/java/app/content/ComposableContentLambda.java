/*
 * Captures the arguments of one ContentUtils.ElementItemsList call so that a Function2 taking a
 * Composer and an int can repeat that call later with the same modifier, paddings, spacing, items
 * and click handler.
 */
package app.content;

import app.compose.content.ContentUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.collections.immutable.ImmutableList;
import androidx.compose.runtime.Composer;
import runtime.RuntimeHelpers;
import kotlin.Unit;
import androidx.compose.ui.Modifier;

public final class ComposableContentLambda extends Lambda implements Function2 {
   public final Modifier modifier;
   public final float topPadding;
   public final float bottomPadding;
   public final float itemSpacing;
   public final ImmutableList elementItems;
   public final Lambda onItemClick;
   public final int changed;

   public ComposableContentLambda(
      Modifier modifier, float topPadding, float bottomPadding, float itemSpacing, ImmutableList elementItems, Function1 onItemClick, int changed
   ) {
      super(2);
      this.modifier = modifier;
      this.topPadding = topPadding;
      this.bottomPadding = bottomPadding;
      this.itemSpacing = itemSpacing;
      this.elementItems = elementItems;
      // The click handler is stored as a Lambda and cast back to Function1 when it is passed on.
      this.onItemClick = (Lambda) onItemClick;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object value, Object flags) {
      Composer composer = (Composer) value;
      ((Number) flags).intValue();
      // The incoming int is discarded; the stored changed value, with bit 1 forced on, goes
      // through RuntimeHelpers.updateChangedFlags and becomes the flags for the repeated call.
      int updatedFlags = RuntimeHelpers.updateChangedFlags(changed | 1);
      Lambda clickHandler = onItemClick;
      float bottom = this.bottomPadding;
      float spacing = itemSpacing;
      ContentUtils.ElementItemsList(modifier, topPadding, bottom, spacing, elementItems, (Function1) clickHandler, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
