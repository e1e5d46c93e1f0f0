/*
 * Supplies defaults for screen-callback bundles and view-model state as thirty shared Function0
 * instances, Variant0 to Variant29. Each instance fixes a variant, and invoke switches on it. Most
 * variants return Unit and serve as do-nothing actions. Variant7 and Variant19 build default
 * PhraseCollectionScreenCallbacks and PictureCollectionScreenCallbacks bundles from other
 * variants, ChangeHandler and ListItemLambda handlers, CallbackLambdas instances and the message
 * callbacks from LazyMessageAccessor. Variant11 builds an analytics event queue for phrase
 * collections.
 */
package app.content;

import app.analytics.AnalyticsContentType;
import app.analytics.AnalyticsEventQueue;
import app.analytics.TrackingContinuation;
import app.messages.LazyMessageAccessor;
import app.messages.ModalMessageCallbacks;
import app.pictures.PictureCollectionScreenCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Shared factory for lazily created defaults; the variant selects what is built.
public final class LazyScreenFactory extends Lambda implements Function0 {
   /**
    * Each instance is final and holds nothing but its variant, so one shared object can be passed
    * to any number of bundles.
    */
   public static final LazyScreenFactory Variant0 = new LazyScreenFactory(0, 0);
   public static final LazyScreenFactory Variant1 = new LazyScreenFactory(0, 1);
   public static final LazyScreenFactory Variant2 = new LazyScreenFactory(0, 2);
   public static final LazyScreenFactory Variant3 = new LazyScreenFactory(0, 3);
   public static final LazyScreenFactory Variant4 = new LazyScreenFactory(0, 4);
   public static final LazyScreenFactory Variant5 = new LazyScreenFactory(0, 5);
   public static final LazyScreenFactory Variant6 = new LazyScreenFactory(0, 6);
   public static final LazyScreenFactory Variant7 = new LazyScreenFactory(0, 7);
   public static final LazyScreenFactory Variant8 = new LazyScreenFactory(0, 8);
   public static final LazyScreenFactory Variant9 = new LazyScreenFactory(0, 9);
   public static final LazyScreenFactory Variant10 = new LazyScreenFactory(0, 10);
   public static final LazyScreenFactory Variant11 = new LazyScreenFactory(0, 11);
   public static final LazyScreenFactory Variant12 = new LazyScreenFactory(0, 12);
   public static final LazyScreenFactory Variant13 = new LazyScreenFactory(0, 13);
   public static final LazyScreenFactory Variant14 = new LazyScreenFactory(0, 14);
   public static final LazyScreenFactory Variant15 = new LazyScreenFactory(0, 15);
   public static final LazyScreenFactory Variant16 = new LazyScreenFactory(0, 16);
   public static final LazyScreenFactory Variant17 = new LazyScreenFactory(0, 17);
   public static final LazyScreenFactory Variant18 = new LazyScreenFactory(0, 18);
   public static final LazyScreenFactory Variant19 = new LazyScreenFactory(0, 19);
   public static final LazyScreenFactory Variant20 = new LazyScreenFactory(0, 20);
   public static final LazyScreenFactory Variant21 = new LazyScreenFactory(0, 21);
   public static final LazyScreenFactory Variant22 = new LazyScreenFactory(0, 22);
   public static final LazyScreenFactory Variant23 = new LazyScreenFactory(0, 23);
   public static final LazyScreenFactory Variant24 = new LazyScreenFactory(0, 24);
   public static final LazyScreenFactory Variant25 = new LazyScreenFactory(0, 25);
   public static final LazyScreenFactory Variant26 = new LazyScreenFactory(0, 26);
   public static final LazyScreenFactory Variant27 = new LazyScreenFactory(0, 27);
   public static final LazyScreenFactory Variant28 = new LazyScreenFactory(0, 28);
   public static final LazyScreenFactory Variant29 = new LazyScreenFactory(0, 29);
   /**
    * Selects the branch of invoke. Values 0 to 28 have cases, and any other value, 29 included,
    * falls to the default Unit branch.
    */
   public final int variant;

   /**
    * arity is passed on to Lambda. Every static instance uses 0, which matches the empty parameter
    * list of invoke.
    */
   public LazyScreenFactory(int arity, int variant) {
      super(arity);
      this.variant = variant;
   }

   @Override
   public final Object invoke() {
      switch (variant) {
         case 0:
            return Unit.INSTANCE;
         case 1:
            return Unit.INSTANCE;
         case 2:
            return Unit.INSTANCE;
         case 3:
            return Unit.INSTANCE;
         case 4:
            return Unit.INSTANCE;
         case 5:
            return Unit.INSTANCE;
         case 6:
            return Unit.INSTANCE;
         case 7: {
            Object companion = PhraseCollectionScreenCallbacks.Companion;
            // getClass only throws if the companion is null. The callbacks themselves come from
            // LazyMessageAccessor.get on each call.
            ModalMessageCallbacks.Companion.getClass();
            ModalMessageCallbacks modalMessageCallbacks = LazyMessageAccessor.get();
            // Arguments follow the constructor's order. Variant4 and Variant5 fill the two
            // navigation slots, which the constructor casts to Lambda. Variant6 fills
            // onDeleteUserCollection, Variant1 to Variant3 fill the select-all, remove-selected
            // and copy-selected slots, and Callback2 fills onItemReordered. Each call returns a
            // new bundle object, but the bundles share these instances, so two defaults compare
            // equal if the message callbacks match.
            return new PhraseCollectionScreenCallbacks(Variant4, Variant5, ChangeHandler.ON_CONTENT_CLICK_NO_OP, ChangeHandler.ON_ACTIVITY_NO_OP, ChangeHandler.ON_ELEMENT_CLICK_NO_OP, Variant6, ChangeHandler.ON_ELEMENT_LONG_CLICK_NO_OP, ListItemLambda.IGNORE_DECK_SELECTION, ChangeHandler.ON_SELECTION_NO_OP, ChangeHandler.ON_SEARCH_NO_OP, CallbackLambdas.Callback0, ChangeHandler.ON_TOGGLE_NO_OP, Variant1, CallbackLambdas.Callback1, Variant2, Variant3, CallbackLambdas.Callback2, modalMessageCallbacks);
         }
         // Variants 8–10, 12–14 and 22–26 build a new androidx.lifecycle.MutableLiveData on every call, never
         // a shared one.
         case 8:
            return new androidx.lifecycle.MutableLiveData();
         case 9:
            return new androidx.lifecycle.MutableLiveData();
         case 10:
            return new androidx.lifecycle.MutableLiveData();
         case 11: {
            AnalyticsEventQueue.Companion.getClass();
            AnalyticsContentType contentType = AnalyticsContentType.PHRASE_COLLECTION;
            // Passes null where the phrase-document queue in LiveDataProvider passes a document
            // id. The content type is fixed to PHRASE_COLLECTION.
            TrackingContinuation tracking = new TrackingContinuation(1, null, 0);
            return new AnalyticsEventQueue(null, contentType, tracking);
         }
         case 12:
            return new androidx.lifecycle.MutableLiveData();
         case 13:
            return new androidx.lifecycle.MutableLiveData();
         case 14:
            return new androidx.lifecycle.MutableLiveData();
         case 15:
            return Unit.INSTANCE;
         case 16:
            return Unit.INSTANCE;
         case 17:
            return Unit.INSTANCE;
         case 18:
            return Unit.INSTANCE;
         case 19: {
            Object companion = PictureCollectionScreenCallbacks.Companion;
            ModalMessageCallbacks.Companion.getClass();
            ModalMessageCallbacks modalMessageCallbacks = LazyMessageAccessor.get();
            // Built the same way as Variant7, but for the picture screen. Variant15 and Variant16
            // each fill two argument slots, so each pair of slots shares one instance, and
            // Callback2 again takes the last function slot.
            return new PictureCollectionScreenCallbacks(Variant17, Variant18, ChangeHandler.ON_DOWNLOAD_NO_OP, ChangeHandler.ON_START_ACTIVITY_NO_OP, ChangeHandler.ON_EXPAND_NO_OP, ChangeHandler.ON_PLAY_NO_OP, Variant15, ChangeHandler.ON_COLLECTION_NO_OP, ListItemLambda.IGNORE_DECK_PREVIEW, ChangeHandler.ON_SELECTION_NO_OP, ChangeHandler.ON_SEARCH_NO_OP, CallbackLambdas.Callback4, ChangeHandler.ON_SELECTION_MODE_NO_OP, Variant15, CallbackLambdas.Callback3, Variant16, Variant16, CallbackLambdas.Callback2, modalMessageCallbacks);
         }
         case 20:
            return Unit.INSTANCE;
         case 21:
            return Unit.INSTANCE;
         case 22:
            return new androidx.lifecycle.MutableLiveData();
         case 23:
            return new androidx.lifecycle.MutableLiveData();
         case 24:
            return new androidx.lifecycle.MutableLiveData();
         case 25:
            return new androidx.lifecycle.MutableLiveData();
         case 26:
            return new androidx.lifecycle.MutableLiveData();
         case 27:
            return Unit.INSTANCE;
         case 28:
            return Unit.INSTANCE;
         // Variant29 and any out-of-range variant land here and return Unit.
         default:
            return Unit.INSTANCE;
      }
   }
}
