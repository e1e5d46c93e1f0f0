/*
 * Nine shared Function0 singletons, each created once in the static initializer with arity 0 and
 * its own switchId. Instances 0 to 2 return Unit and so act as no-op callbacks. Instance 3 builds
 * a default PicturesScreenCallbacks and instance 4 returns a shared icon provider. Instances 5 and
 * 6 create new channels, and 7, 8 or any other switchId create a new MutableLiveData on every
 * call.
 */
package app.pictures;

import androidx.lifecycle.MutableLiveData;
import app.compose.DefaultIconProvider;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.messages.LazyMessageAccessor;
import app.messages.ModalMessageCallbacks;
import kotlin.jvm.internal.Lambda;
import app.ui.util.ComposeUiUtilKt;

// Shared no-argument lambda; each instance returns the value selected by switchId.
public final class PicturesScreenProvider extends Lambda implements Function0 {
    public static final PicturesScreenProvider PicturesProviderEight;
    public static final PicturesScreenProvider PicturesProviderFive;
    public static final PicturesScreenProvider PicturesProviderFour;
    public static final PicturesScreenProvider PicturesProviderOne;
    public static final PicturesScreenProvider PicturesProviderSeven;
    public static final PicturesScreenProvider PicturesProviderSix;
    public static final PicturesScreenProvider PicturesProviderThree;
    public static final PicturesScreenProvider PicturesProviderTwo;
    public static final PicturesScreenProvider PicturesProviderZero;
    public final int switchId;

    static {
        // i is 0 and is passed as the Lambda arity for every instance, matching the no-argument
        // invoke.
        int i = 0;
        PicturesProviderZero = new PicturesScreenProvider(i, i);
        PicturesProviderOne = new PicturesScreenProvider(i, 1);
        PicturesProviderTwo = new PicturesScreenProvider(i, 2);
        PicturesProviderThree = new PicturesScreenProvider(i, 3);
        PicturesProviderFour = new PicturesScreenProvider(i, 4);
        PicturesProviderFive = new PicturesScreenProvider(i, 5);
        PicturesProviderSix = new PicturesScreenProvider(i, 6);
        PicturesProviderSeven = new PicturesScreenProvider(i, 7);
        PicturesProviderEight = new PicturesScreenProvider(i, 8);
    }

    public PicturesScreenProvider(int arity, int switchId) {
        super(arity);
        this.switchId = switchId;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3: {
                Object companion = PicturesScreenCallbacks.Companion;
                ModalMessageCallbacks.Companion.getClass();
                // The default set puts PicturesProviderZero, One and Two into the help,
                // download-all and select-all slots, so those actions do nothing and return Unit.
                // As Lambda subclasses, they pass the constructor's Lambda casts.
                return new PicturesScreenCallbacks(ScreenStateFactory.factory29, PicturesProviderZero, ItemKeySelector.selector23, ItemKeySelector.selector24, PicturesProviderOne, ItemKeySelector.selector25, ItemKeySelector.selector26, ItemKeySelector.selector27, PicturesProviderTwo, PictureCollectionLambda.IGNORE_CONTENT_KEY_CALLBACK, ScreenStateFactory.factory28, LazyMessageAccessor.get());
            }
            case 4:
                return DefaultIconProvider.instance;
            case 5:
                // Each call creates a fresh channel with capacity Integer.MAX_VALUE. Cases 5 and 6
                // differ only in the ListItemSelector key they pass.
                return ComposeUiUtilKt.createChannel(Integer.MAX_VALUE, null, ListItemSelector.downloadedItemKey, 2);
            case 6:
                return ComposeUiUtilKt.createChannel(Integer.MAX_VALUE, null, ListItemSelector.undeliveredKey, 2);
            case 7:
                // Case 7 and the default branch each return a new, empty MutableLiveData on every
                // invocation, never a shared one.
                return new MutableLiveData();
            default:
                return new MutableLiveData();
        }
    }
}
