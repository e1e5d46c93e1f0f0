/*
 * Supplies no-argument callbacks and lazily built values for the home screen, chosen by an integer
 * kind that invoke switches on. Kinds 0 to 10, 12 and 13 return Unit and serve as do-nothing
 * actions. Kind 11 assembles a HomeScreenCallbacks from those instances and other shared lambdas.
 * Kinds 14 to 20 create new channels or MutableLiveData holders, and kinds 21 and above look up a
 * dependency in Koin's global container. Only kinds 0 to 20 have shared static instances, so the
 * lookup kinds need an instance built through a constructor.
 */
package app.ui;

import app.content3.ContentCache;
import app.content3.ContentRepository;
import app.content3.ElementRepositoryProvider;
import app.content3.MediaRepository;
import app.content3.ItemsViewModel;
import app.content3.ValueSource;
import app.core.StringResolver;
import app.messages.ModalMessageCallbacks;
import app.messages.LazyMessageAccessor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HomeDestination extends Lambda implements Function0 {

    /**
     * Shared instance for kind 0; each SLOT_n below holds kind n with arity 0. Callers can share
     * these because kind is final and invoke keeps no other state.
     */
    public static final HomeDestination SLOT_0 = new HomeDestination(0, 0);

    public static final HomeDestination SLOT_1 = new HomeDestination(0, 1);

    public static final HomeDestination SLOT_2 = new HomeDestination(0, 2);

    public static final HomeDestination SLOT_3 = new HomeDestination(0, 3);

    public static final HomeDestination SLOT_4 = new HomeDestination(0, 4);

    public static final HomeDestination SLOT_5 = new HomeDestination(0, 5);

    public static final HomeDestination SLOT_6 = new HomeDestination(0, 6);

    public static final HomeDestination SLOT_7 = new HomeDestination(0, 7);

    public static final HomeDestination SLOT_8 = new HomeDestination(0, 8);

    public static final HomeDestination SLOT_9 = new HomeDestination(0, 9);

    public static final HomeDestination SLOT_10 = new HomeDestination(0, 10);

    public static final HomeDestination SLOT_11 = new HomeDestination(0, 11);

    public static final HomeDestination SLOT_12 = new HomeDestination(0, 12);

    public static final HomeDestination SLOT_13 = new HomeDestination(0, 13);

    public static final HomeDestination SLOT_14 = new HomeDestination(0, 14);

    public static final HomeDestination SLOT_15 = new HomeDestination(0, 15);

    public static final HomeDestination SLOT_16 = new HomeDestination(0, 16);

    public static final HomeDestination SLOT_17 = new HomeDestination(0, 17);

    public static final HomeDestination SLOT_18 = new HomeDestination(0, 18);

    public static final HomeDestination SLOT_19 = new HomeDestination(0, 19);

    public static final HomeDestination SLOT_20 = new HomeDestination(0, 20);

    /**
     * Selects the branch in invoke and never changes after construction; values outside 0 to 27
     * fall into the default ElementRepositoryProvider lookup.
     */
    public final int kind;

    /**
     * arity is handed to Lambda as the function's parameter count; every shared instance uses 0 to
     * match Function0.
     */
    public HomeDestination(int arity, int kind) {
        this.kind = kind;
        super(arity);
    }

    @Override
    public final Object invoke() {
        switch (kind) {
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

            case 7:
                return Unit.INSTANCE;

            case 8:
                return Unit.INSTANCE;

            case 9:
                return Unit.INSTANCE;

            case 10:
                return Unit.INSTANCE;

            // Arguments are positional, so moving one changes which callback the screen receives.
            // Every SLOT used here (kinds 0 to 10) returns Unit, so those callbacks do nothing
            // when called, and a new HomeScreenCallbacks is built on each invoke.
            case 11: {
                Object companion = HomeScreenCallbacks.Companion;
                ModalMessageCallbacks.Companion.getClass();
                return new HomeScreenCallbacks(SLOT_4, SLOT_7, SwitchLambda.ACTION_10, SLOT_8, SwitchLambda.ACTION_11,
                        SLOT_9, SwitchLambda.ACTION_12, SLOT_10, SwitchLambda.ACTION_13, SwitchLambda.ACTION_0, SLOT_0,
                        SwitchLambda.ACTION_1, SwitchLambda.ACTION_2, SLOT_1, SLOT_2, SwitchLambda.ACTION_3,
                        SwitchLambda.ACTION_4, SLOT_3, SwitchLambda.ACTION_5, SwitchLambda.ACTION_6,
                        NoOpCallback.NO_OP_PAIR, SwitchLambda.ACTION_7, SwitchLambda.ACTION_8, SLOT_5,
                        NoOpCallback.NO_OP_SINGLE, SLOT_6, SwitchLambda.ACTION_9, LazyMessageAccessor.get());
            }

            case 12:
                return Unit.INSTANCE;

            case 13:
                return Unit.INSTANCE;

            // Integer.MAX_VALUE is Channel.UNLIMITED, so the buffer never fills and SUSPEND never
            // makes a send wait. ACTION_24 receives elements that are dropped undelivered, as when
            // the channel is cancelled. Each call returns a new channel.
            case 14:
                return kotlinx.coroutines.channels.ChannelKt.Channel(Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, SwitchLambda.ACTION_24);

            case 15:
                return kotlinx.coroutines.channels.ChannelKt.Channel(Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, SwitchLambda.ACTION_25);

            // Kinds 16 to 20 each return a new empty MutableLiveData, so repeated invocations
            // never share one holder.
            case 16:
                return new androidx.lifecycle.MutableLiveData();

            case 17:
                return new androidx.lifecycle.MutableLiveData();

            case 18:
                return new androidx.lifecycle.MutableLiveData();

            case 19:
                return new androidx.lifecycle.MutableLiveData();

            case 20:
                return new androidx.lifecycle.MutableLiveData();

            // Kinds 21 to 27 and the default resolve a dependency from Koin's global container
            // with no qualifier and no parameters. Koin must be started before invoke, or
            // GlobalContext.get() throws IllegalStateException. A missing definition also makes
            // get throw.
            case 21:
                return org.koin.core.context.GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StringResolver.class), null, null);

            case 22:
                return org.koin.core.context.GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ValueSource.class), null, null);

            // This ContentRepository is the app.core type, distinct from the imported
            // app.content3.ContentRepository resolved by kind 27.
            case 23:
                return org.koin.core.context.GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.core.ContentRepository.class), null, null);

            case 24:
                return org.koin.core.context.GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ItemsViewModel.class), null, null);

            case 25:
                return org.koin.core.context.GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MediaRepository.class), null, null);

            case 26:
                return org.koin.core.context.GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentCache.class), null, null);

            case 27:
                return org.koin.core.context.GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentRepository.class), null, null);

            default:
                return org.koin.core.context.GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ElementRepositoryProvider.class), null, null);
        }
    }

    /**
     * An instance built here behaves like new HomeDestination(0, kind), since invoke reads only
     * kind.
     */
    public HomeDestination(RecommendationBuilder repository, int kind) {
        this.kind = kind;
        super(0);
    }
}
