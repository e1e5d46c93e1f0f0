package app.content3;

import org.koin.core.context.GlobalContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.elbenix.ContentInstaller;
import app.core.LazyHolder;
import app.core.StringBase;
import app.core.StringResolver;
import app.network.CatalogService;
import sb.KoinComponent;

/**
 * Lazy factory in which index selects the dependency type resolved from the Koin container, so one
 * class can back several lazy fields.
 */
public final class ServiceProvider extends Lambda implements Function0 {
    public final int index;

    /**
     * The component argument is not stored; every case resolves through GlobalContext.INSTANCE.get(), the same
     * container that getKoin returns elsewhere.
     */
    public ServiceProvider(KoinComponent koinComponent, int i10) {
        super(0);
        this.index = i10;
    }

    @Override
    public final Object invoke() {
        // Index map: 0 and 6 give PlaybackState, 1 and 5 LazyHolder, 2 ContentInstaller, 3
        // StringBase, 8 CatalogService and 9 StringResolver. Index 4, index 7 and any value
        // outside 0–9 give SettingsState.
        switch (this.index) {
            case 0:
                Bb.a_2 scopeHolder = (Bb.a_2) GlobalContext.INSTANCE.get().x;
                return scopeHolder.b.a(null, null, Reflection.factory.b(PlaybackState.class));
            case 1:
                Bb.a_2 scopeHolder2 = (Bb.a_2) GlobalContext.INSTANCE.get().x;
                return scopeHolder2.b.a(null, null, Reflection.factory.b(LazyHolder.class));
            case 2:
                Bb.a_2 scopeHolder3 = (Bb.a_2) GlobalContext.INSTANCE.get().x;
                return scopeHolder3.b.a(null, null, Reflection.factory.b(ContentInstaller.class));
            case 3:
                Bb.a_2 scopeHolder4 = (Bb.a_2) GlobalContext.INSTANCE.get().x;
                return scopeHolder4.b.a(null, null, Reflection.factory.b(StringBase.class));
            case 4:
                Bb.a_2 scopeHolder5 = (Bb.a_2) GlobalContext.INSTANCE.get().x;
                return scopeHolder5.b.a(null, null, Reflection.factory.b(SettingsState.class));
            case 5:
                Bb.a_2 scopeHolder6 = (Bb.a_2) GlobalContext.INSTANCE.get().x;
                return scopeHolder6.b.a(null, null, Reflection.factory.b(LazyHolder.class));
            case 6:
                Bb.a_2 scopeHolder7 = (Bb.a_2) GlobalContext.INSTANCE.get().x;
                return scopeHolder7.b.a(null, null, Reflection.factory.b(PlaybackState.class));
            case 7:
                Bb.a_2 scopeHolder8 = (Bb.a_2) GlobalContext.INSTANCE.get().x;
                return scopeHolder8.b.a(null, null, Reflection.factory.b(SettingsState.class));
            case 8:
                Bb.a_2 scopeHolder9 = (Bb.a_2) GlobalContext.INSTANCE.get().x;
                return scopeHolder9.b.a(null, null, Reflection.factory.b(CatalogService.class));
            case 9:
                Bb.a_2 scopeHolder10 = (Bb.a_2) GlobalContext.INSTANCE.get().x;
                return scopeHolder10.b.a(null, null, Reflection.factory.b(StringResolver.class));
            default:
                Bb.a_2 scopeHolder11 = (Bb.a_2) GlobalContext.INSTANCE.get().x;
                return scopeHolder11.b.a(null, null, Reflection.factory.b(SettingsState.class));
        }
    }
}
