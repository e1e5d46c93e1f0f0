/*
 * One restartable call site shared by six composables and a context-menu call, chosen by
 * caseIndex; value and action hold the two arguments, and their types depend on the index. Every
 * branch sets bit 0 of changed and runs it through updateChangedFlags, then casts value and action
 * before the call. A wrong pairing of index and objects therefore fails with ClassCastException at
 * invoke time, not at construction.
 */
package app.compose;

import app.deck.DeckPreview;
import app.compose.content.ContentUtils;
import app.helpers.UiHelpers;
import app.items.ContentItemComparator;
import app.messages.ModalMessageCallbacks;
import app.messages.SnackbarModalMessage;
import app.ui.util.ComposeUiUtilKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DispatchLambda extends Lambda implements Function2 {
   public final int caseIndex;
   public final Object value;
   public final Object action;
   public final int changed;

   /**
    * Here changed comes first, while the typed constructors below take it last.
    */
   public DispatchLambda(int changed, int caseIndex, Object value, Object action) {
      super(2);
      this.caseIndex = caseIndex;
      this.value = value;
      this.action = action;
      this.changed = changed;
   }

   public DispatchLambda(AppMeasurementHost host, Function1 action, int changed) {
      // Index 2 routes to UiHelpers.hostContent, with host as value.
      this(changed, 2, host, (Lambda) action);
   }

   public DispatchLambda(DeckPreview preview, Function1 action, int changed) {
      // Index 3 routes to ContentUtils.userCollectionPreview, with the preview as value.
      this(changed, 3, preview, (Lambda) action);
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      int caseIndex = this.caseIndex;
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      ((Number)changedArg).intValue();
      int flags;
      // 0 through 5 each have their own target. Any other index uses value as androidx.compose.foundation.contextmenu.ContextMenuScope and action as
      // androidx.compose.foundation.contextmenu.ContextMenuColors.
      switch (caseIndex) {
         case 0:
            flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            // value must be a SnackbarModalMessage and action a ModalMessageCallbacks.
            ComposeUiUtilKt.renderSnackbarModal((SnackbarModalMessage)this.value, (ModalMessageCallbacks)this.action, composer, flags);
            return Unit.INSTANCE;
         case 1: {
            flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda)this.action;
            // For index 1, value is a String and action a ComposableLambda.
            com.bumptech.glide.c_2.o((String)this.value, content, composer, flags);
            return Unit.INSTANCE;
         }
         case 2:
            flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            UiHelpers.hostContent((AppMeasurementHost)this.value, (Function1)(Lambda)this.action, composer, flags);
            return Unit.INSTANCE;
         case 3: {
            flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            Lambda previewAction = (Lambda)this.action;
            ContentUtils.userCollectionPreview((DeckPreview)this.value, (Function1)previewAction, composer, flags);
            return Unit.INSTANCE;
         }
         case 4:
            flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            ((androidx.compose.animation.core.Transition)this.value).a(this.action, composer, flags);
            return Unit.INSTANCE;
         case 5:
            flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            // Here value serves as a Modifier and action as a Function1.
            ContentItemComparator.render((androidx.compose.ui.Modifier)this.value, (Function1)this.action, composer, flags);
            return Unit.INSTANCE;
         default:
            flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            ((androidx.compose.foundation.contextmenu.ContextMenuScope)this.value).a((androidx.compose.foundation.contextmenu.ContextMenuColors)this.action, composer, flags);
            return Unit.INSTANCE;
      }
   }
}
