/*
 * Zero-argument factory that returns a dependency chosen by kind. Kind 0 fetches the Android
 * Context from the global Koin and throws IllegalStateException when Koin has not been started.
 * Kind 1 builds a new MutableStateFlow holding an empty list on every call, with no Koin lookup.
 * Kinds 2 to 4 and any other value resolve their types through KoinJavaComponent.get.
 * CONTEXT_PROVIDER and LIST_PROVIDER are shared instances for kinds 0 and 1.
 */
package app.audio2;

import app.elbenix.ContentUpdateManager;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import kotlin.collections.CollectionsKt;

import android.content.Context;


import app.content3.ValueSource;
import app.core.LazyHolder;
import app.core.SettingsKeysHost;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.flow.StateFlowKt;
import org.koin.java.KoinJavaComponent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceFactory extends Lambda implements Function0 {
    public static final ServiceFactory CONTEXT_PROVIDER = new ServiceFactory(0, 0);
    public static final ServiceFactory LIST_PROVIDER = new ServiceFactory(0, 1);
    public final int kind;

    /**
     * The first argument is the Lambda arity; both shared instances pass 0.
     */
    public ServiceFactory(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Koin app = GlobalContext.INSTANCE.getOrNull();
                if (app == null) {
                    throw new IllegalStateException("KoinApplication has not been started");
                }
                return (Context) app.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            }
            case 1:
                return StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
            case 2:
                return KoinJavaComponent.get(LazyHolder.class);
            case 3:
                return KoinJavaComponent.get(app.core.ServiceConnectionOwner.class);
            case 4:
                return KoinJavaComponent.get(ContentUpdateManager.class);
            // Reached for kind 5 and for any value outside 0 to 4.
            default:
                return KoinJavaComponent.get(ValueSource.class);
        }
    }

    public ServiceFactory(KoinComponent p1, int kind) {
        super(0);
        this.kind = kind;
    }
}
