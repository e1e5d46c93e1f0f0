/*
 * Packs thirty no-argument factories into one class: each static factory fixes a switchId and
 * invoke returns that case's value. Many cases return Unit and act as no-op callbacks; others
 * build a new MutableLiveData, an analytics event queue for PICTURE_COLLECTION, or a full set of
 * collection or document screen callbacks. The callback sets in cases 7 and 20 are assembled from
 * other factories here and from ItemKeySelector singletons, so both classes together supply the
 * default handlers.
 */
package app.pictures;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.analytics.AnalyticsContentType;
import app.analytics.AnalyticsEventQueue;
import app.analytics.TrackingContinuation;
import app.messages.ModalMessageCallbacks;
import app.messages.LazyMessageAccessor;
import kotlin.Unit;

public final class ScreenStateFactory extends Lambda implements Function0 {
    /**
     * factoryN runs case N and factory29 the default; arity 0 matches Function0. The static
     * initializer only constructs instances, so every field is set before any invoke reads one.
     */
    public static final ScreenStateFactory factory0 = new ScreenStateFactory(0, 0);
    public static final ScreenStateFactory factory1 = new ScreenStateFactory(0, 1);
    public static final ScreenStateFactory factory2 = new ScreenStateFactory(0, 2);
    public static final ScreenStateFactory factory3 = new ScreenStateFactory(0, 3);
    public static final ScreenStateFactory factory4 = new ScreenStateFactory(0, 4);
    public static final ScreenStateFactory factory5 = new ScreenStateFactory(0, 5);
    public static final ScreenStateFactory factory6 = new ScreenStateFactory(0, 6);
    public static final ScreenStateFactory factory7 = new ScreenStateFactory(0, 7);
    public static final ScreenStateFactory factory8 = new ScreenStateFactory(0, 8);
    public static final ScreenStateFactory factory9 = new ScreenStateFactory(0, 9);
    public static final ScreenStateFactory factory10 = new ScreenStateFactory(0, 10);
    public static final ScreenStateFactory factory11 = new ScreenStateFactory(0, 11);
    public static final ScreenStateFactory factory12 = new ScreenStateFactory(0, 12);
    public static final ScreenStateFactory factory13 = new ScreenStateFactory(0, 13);
    public static final ScreenStateFactory factory14 = new ScreenStateFactory(0, 14);
    public static final ScreenStateFactory factory15 = new ScreenStateFactory(0, 15);
    public static final ScreenStateFactory factory16 = new ScreenStateFactory(0, 16);
    public static final ScreenStateFactory factory17 = new ScreenStateFactory(0, 17);
    public static final ScreenStateFactory factory18 = new ScreenStateFactory(0, 18);
    public static final ScreenStateFactory factory19 = new ScreenStateFactory(0, 19);
    public static final ScreenStateFactory factory20 = new ScreenStateFactory(0, 20);
    public static final ScreenStateFactory factory21 = new ScreenStateFactory(0, 21);
    public static final ScreenStateFactory factory22 = new ScreenStateFactory(0, 22);
    public static final ScreenStateFactory factory23 = new ScreenStateFactory(0, 23);
    public static final ScreenStateFactory factory24 = new ScreenStateFactory(0, 24);
    public static final ScreenStateFactory factory25 = new ScreenStateFactory(0, 25);
    public static final ScreenStateFactory factory26 = new ScreenStateFactory(0, 26);
    public static final ScreenStateFactory factory27 = new ScreenStateFactory(0, 27);
    public static final ScreenStateFactory factory28 = new ScreenStateFactory(0, 28);
    public static final ScreenStateFactory factory29 = new ScreenStateFactory(0, 29);
    public final int switchId;

    public ScreenStateFactory(int arity, int switchId) {
        super(arity);
        this.switchId = switchId;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                // Cases returning Unit do nothing when called, so they fill callback slots as
                // empty handlers.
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
                Object companion = PictureCollectionScreenCallbacks.Companion;
                ModalMessageCallbacks.Companion.getClass();
                // The message callbacks are fetched on every call through LazyMessageAccessor
                // rather than kept here.
                ModalMessageCallbacks modalMessageCallbacks = LazyMessageAccessor.get();
                // Arguments are positional, so swapping two handlers of the same type still
                // compiles but wires each to the wrong callback slot; the last argument is the
                // message callbacks fetched above.
                return new PictureCollectionScreenCallbacks(factory4, factory5, ItemKeySelector.selector3, ItemKeySelector.selector4, ItemKeySelector.selector5, ItemKeySelector.selector6, factory6, ItemKeySelector.selector7, ItemComposables.noopDocumentAction, ItemKeySelector.selector0, ItemKeySelector.selector1, PictureCollectionLambda.IGNORE_STRING_CALLBACK, ItemKeySelector.selector2, factory1, PictureCollectionLambda.IGNORE_NAVIGATION_CALLBACK, factory2, factory3, PictureCollectionLambda.ITEM_AUDIO_STATE_COPY, modalMessageCallbacks);
            }
            case 8:
                return Unit.INSTANCE;
            case 9:
                // Each call returns a new MutableLiveData with no value set, so callers never
                // share one holder.
                return new androidx.lifecycle.MutableLiveData();
            case 10:
                return new androidx.lifecycle.MutableLiveData();
            case 11:
                return new androidx.lifecycle.MutableLiveData();
            case 12: {
                AnalyticsEventQueue.Companion.getClass();
                AnalyticsContentType analyticsContentType = AnalyticsContentType.PICTURE_COLLECTION;
                TrackingContinuation trackingContinuation = new TrackingContinuation(1, null, 1);
                // A new queue is created on each call, tagged with the PICTURE_COLLECTION content
                // type.
                return new AnalyticsEventQueue(null, analyticsContentType, trackingContinuation);
            }
            case 13:
                return new androidx.lifecycle.MutableLiveData();
            case 14:
                return new androidx.lifecycle.MutableLiveData();
            case 15:
                return new androidx.lifecycle.MutableLiveData();
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20: {
                Object companion = PictureDocumentScreenCallbacks.Companion;
                ModalMessageCallbacks.Companion.getClass();
                ModalMessageCallbacks modalMessageCallbacks = LazyMessageAccessor.get();
                // Same assembly as case 7 for the document screen, with a shorter argument list
                // and selectors 12 to 17; the order matters here too.
                return new PictureDocumentScreenCallbacks(factory18, factory19, ItemKeySelector.selector13, ItemKeySelector.selector14, ItemKeySelector.selector15, ItemKeySelector.selector16, ItemComposables.noopPictureDocumentAction, ItemKeySelector.selector17, PictureCollectionLambda.IGNORE_ELEMENT_CALLBACK, ItemKeySelector.selector12, factory16, PictureCollectionLambda.IGNORE_ITEM_CALLBACK, factory17, modalMessageCallbacks);
            }
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return new androidx.lifecycle.MutableLiveData();
            case 24:
                return new androidx.lifecycle.MutableLiveData();
            case 25:
                return new androidx.lifecycle.MutableLiveData();
            case 26:
                return new androidx.lifecycle.MutableLiveData();
            case 27:
                return new androidx.lifecycle.MutableLiveData();
            case 28:
                return Unit.INSTANCE;
            // Covers factory29 and any id above 28.
            default:
                return Unit.INSTANCE;
        }
    }
}
