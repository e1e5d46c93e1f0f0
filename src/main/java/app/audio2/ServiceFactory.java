package app.audio2;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import kotlin.collections.CollectionsKt;

import android.content.Context;

import app.elbenix.ContentInstaller;
import app.content3.ValueSource;
import app.core.LazyHolder;
import app.core.SettingsKeysHost;
import F7.z_2;
import g9.c0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceFactory extends Lambda implements Function0 {
    public static final ServiceFactory CONTEXT_PROVIDER = new ServiceFactory(0, 0);
    public static final ServiceFactory LIST_PROVIDER = new ServiceFactory(0, 1);
    public final int kind;

    /**
     * kind selects what invoke returns. Any value above 4 falls to the default branch.
     */
    public ServiceFactory(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Koin app = tb.a_2.b;
                // Kind 0 fails fast when the application container has not been started.
                if (app == null) {
                    throw new IllegalStateException("KoinApplication has not been started");
                }
                return (Context) ((Bb.a_2) app.x).b.a(null, null, z_2.a.b(Context.class));
            }
            case 1:
                return c0_2.c(CollectionsKt.emptyList());
            case 2:
                return ((Bb.a_2) GlobalContext.INSTANCE.get().x).b.a(null, null, z_2.a.b(LazyHolder.class));
            case 3:
                return ((Bb.a_2) GlobalContext.INSTANCE.get().x).b.a(null, null, z_2.a.b(SettingsKeysHost.class));
            case 4:
                return ((Bb.a_2) GlobalContext.INSTANCE.get().x).b.a(null, null, z_2.a.b(ContentInstaller.class));
            default:
                return ((Bb.a_2) GlobalContext.INSTANCE.get().x).b.a(null, null, z_2.a.b(ValueSource.class));
        }
    }

    /**
     * p1 is not stored, and the arity is always 0.
     */
    public ServiceFactory(KoinComponent p1, int kind) {
        super(0);
        this.kind = kind;
    }
}
