/*
 * Bundles nine two-argument callbacks into one Function2 class: the shared instances Callback0 to
 * Callback8 each fix a kind, and invoke switches on it. Kinds 0 to 4 and the default branch
 * null-check their first argument and return Unit, so they act as do-nothing handlers. Kinds 5 to
 * 7 compute a value from ElementItem arguments: the item's element id, a copy of the item with a
 * new audio state, or whether two items share an element id. LazyScreenFactory places these
 * instances into its default screen-callback bundles.
 */
package app.content;


import app.deck.DeckPreview;
import app.downloads2.ElementItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jw.jwlanguage.data.model.ContentKey;

/**
 * Apart from kind, instances hold no state of their own and their fields are final, so one static
 * instance can serve every caller.
 */
public final class CallbackLambdas extends Lambda implements Function2 {
   public static final CallbackLambdas Callback0 = new CallbackLambdas(2, 0);
   public static final CallbackLambdas Callback1 = new CallbackLambdas(2, 1);
   public static final CallbackLambdas Callback2 = new CallbackLambdas(2, 2);
   public static final CallbackLambdas Callback3 = new CallbackLambdas(2, 3);
   public static final CallbackLambdas Callback4 = new CallbackLambdas(2, 4);
   public static final CallbackLambdas Callback5 = new CallbackLambdas(2, 5);
   public static final CallbackLambdas Callback6 = new CallbackLambdas(2, 6);
   public static final CallbackLambdas Callback7 = new CallbackLambdas(2, 7);
   public static final CallbackLambdas Callback8 = new CallbackLambdas(2, 8);
   /**
    * Picks the branch of invoke. Values 0 to 7 have their own case; every other value, including 8
    * for Callback8, falls to the default branch.
    */
   public final int kind;

   /**
    * arity is passed on to Lambda. Every static instance uses 2, which matches the two parameters
    * of invoke.
    */
   public CallbackLambdas(int arity, int kind) {
      super(arity);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.kind) {
         case 0: {
            String id = (String) first;
            ((Boolean) second).booleanValue();
            // A null id throws here, before Unit is returned.
            Intrinsics.checkNotNullParameter(id, "<anonymous parameter 0>");
            return Unit.INSTANCE;
         }
         case 1: {
            DeckPreview preview = (DeckPreview) first;
            String text = (String) second;
            // Only the preview is null-checked. The text argument may be null and is accepted.
            Intrinsics.checkNotNullParameter(preview, "<anonymous parameter 0>");
            return Unit.INSTANCE;
         }
         case 2: {
            Object fromPosition = first;
            Object toPosition = second;
            // Both positions are kept as plain Object and only null-checked, so arguments of any
            // type pass.
            Intrinsics.checkNotNullParameter(fromPosition, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(toPosition, "<anonymous parameter 1>");
            return Unit.INSTANCE;
         }
         case 3: {
            DeckPreview preview = (DeckPreview) first;
            String text = (String) second;
            Intrinsics.checkNotNullParameter(preview, "<anonymous parameter 0>");
            return Unit.INSTANCE;
         }
         case 4: {
            String id = (String) first;
            ((Boolean) second).booleanValue();
            Intrinsics.checkNotNullParameter(id, "<anonymous parameter 0>");
            return Unit.INSTANCE;
         }
         case 5: {
            ((Number) first).intValue();
            ElementItem item = (ElementItem) second;
            Intrinsics.checkNotNullParameter(item, "i");
            // Because the result is the item's elementId, the position does not change it: (3,
            // item) and (7, item) give the same id.
            return item.elementId;
         }
         case 6: {
            ElementItem item = (ElementItem) first;
            app.audio.AudioServiceState audioServiceState = (app.audio.AudioServiceState) second;
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(audioServiceState, "audioServiceState");
            // Builds the result with ElementItem.copy$default, passing the given audio state. Both
            // the item and the state must be non-null.
            return ElementItem.copy$default(item, false, false, audioServiceState, 524287);
         }
         case 7: {
            ElementItem oldItem = (ElementItem) first;
            ElementItem newItem = (ElementItem) second;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Two items count as the same when their elementId values match through
            // Intrinsics.areEqual, which also treats two null ids as equal.
            return Intrinsics.areEqual(oldItem.elementId, newItem.elementId);
         }
         default: {
            // Reached by Callback8 and by any kind above 7. The key must be non-null and the
            // second argument must unbox as a Boolean.
            ContentKey key = (ContentKey) first;
            ((Boolean) second).booleanValue();
            Intrinsics.checkNotNullParameter(key, "<anonymous parameter 0>");
            return Unit.INSTANCE;
         }
      }
   }
}
