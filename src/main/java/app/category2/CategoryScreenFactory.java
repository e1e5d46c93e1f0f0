/*
 * Supplies seven shared zero-argument lambdas, chosen by variant, that provide defaults and
 * factories for the category screen. Three are no-op callbacks. One assembles a
 * CategoryScreenCallbacks from those no-ops and the no-ops in CategoryContentFactory. The others
 * hand out the shared default icon, or a new refresh channel or MutableLiveData on each call.
 */
package app.category2;

import app.compose.DefaultIconProvider;
import app.messages.ModalMessageCallbacks;
import app.messages.LazyMessageAccessor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CategoryScreenFactory extends Lambda implements Function0 {

    /**
     * Picks the branch in invoke; 0 through 5 have their own cases and any other value goes to the
     * MutableLiveData branch.
     */
    public final int variant;

    public static final CategoryScreenFactory navigateToSettingsNoOp;

    public static final CategoryScreenFactory navigateToHelpNoOp;

    public static final CategoryScreenFactory downloadAllNoOp;

    public static final CategoryScreenFactory defaultCallbacks;

    public static final CategoryScreenFactory defaultIcon;

    public static final CategoryScreenFactory refreshChannelFactory;

    public static final CategoryScreenFactory liveDataFactory;

    static {
        CategoryScreenFactory categoryScreenFactory = new CategoryScreenFactory(0, 0);
        navigateToSettingsNoOp = categoryScreenFactory;
        CategoryScreenFactory categoryScreenFactory2 = new CategoryScreenFactory(0, 1);
        navigateToHelpNoOp = categoryScreenFactory2;
        CategoryScreenFactory categoryScreenFactory3 = new CategoryScreenFactory(0, 2);
        downloadAllNoOp = categoryScreenFactory3;
        CategoryScreenFactory categoryScreenFactory4 = new CategoryScreenFactory(0, 3);
        defaultCallbacks = categoryScreenFactory4;
        CategoryScreenFactory categoryScreenFactory5 = new CategoryScreenFactory(0, 4);
        defaultIcon = categoryScreenFactory5;
        CategoryScreenFactory categoryScreenFactory6 = new CategoryScreenFactory(0, 5);
        refreshChannelFactory = categoryScreenFactory6;
        CategoryScreenFactory categoryScreenFactory7 = new CategoryScreenFactory(0, 6);
        liveDataFactory = categoryScreenFactory7;
    }

    public CategoryScreenFactory(int i, int i2) {
        // The first argument is the arity passed to Lambda; every static instance uses 0.
        super(i);
        this.variant = i2;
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
                ModalMessageCallbacks.Companion.getClass();
                ModalMessageCallbacks modalMessageCallbacks = LazyMessageAccessor.get();
                // Argument order matters: downloadAllNoOp fills the onDownloadAll slot, which
                // comes before the two Function1 no-ops.
                return new CategoryScreenCallbacks(modalMessageCallbacks, navigateToSettingsNoOp, navigateToHelpNoOp, downloadAllNoOp, CategoryContentFactory.navigateToContentNoOp, CategoryContentFactory.downloadContentNoOp);
            case 4:
                // Returns the shared icon instance rather than a new one; ContentNotAvailableState
                // reads it through a lazy.
                return DefaultIconProvider.instance;
            case 5:
                // A capacity of Integer.MAX_VALUE is Channel.UNLIMITED, so senders never suspend
                // and BufferOverflow.SUSPEND never comes into play. An element that cannot be
                // delivered, for example after the channel is cancelled, is passed to
                // undeliveredRefreshHandler to be logged.
                return kotlinx.coroutines.channels.ChannelKt.Channel(Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, CategoryContentFactory.undeliveredRefreshHandler);
            default:
                // Each call makes a new, empty MutableLiveData.
                return new androidx.lifecycle.MutableLiveData();
        }
    }
}
