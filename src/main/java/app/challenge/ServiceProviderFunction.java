/*
 * Zero-argument function whose index picks what invoke returns. Indexes 0 to 2 return Unit and do
 * nothing, which makes the three constants no-op callbacks; ChallengeView uses the first two as
 * its audio defaults. Higher indexes return a service object instead.
 */
package app.challenge;
import org.koin.java.KoinJavaComponent;
import org.koin.core.component.KoinComponent;

import app.core.ContentLoader;
import app.core.LazyHolder;

import app.network.CatalogService;

import app.content3.ArchiveFileStore;
import app.content3.ObserveLoadingAction;
import app.content3.ValueSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ServiceProviderFunction extends Lambda implements Function0 {
    public static final ServiceProviderFunction DEFAULT_PROVIDER = new ServiceProviderFunction(0, 0);
    public static final ServiceProviderFunction AUDIO_PROVIDER = new ServiceProviderFunction(0, 1);
    public static final ServiceProviderFunction ANSWER_PROVIDER = new ServiceProviderFunction(0, 2);
    public final int index;

    public ServiceProviderFunction(final int arity, final int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Cases above 2 resolve their dependency from the global injection scope.
        switch (index) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            // Lookups are not cached here, so each invoke asks Koin again. Indexes 4 and 8 return
            // the same service type, as do index 5 and any index outside 0 to 9.
            case 3:
                return KoinJavaComponent.get(LazyHolder.class);
            case 4:
                return KoinJavaComponent.get(CatalogService.class);
            case 5:
                return KoinJavaComponent.get(ArchiveFileStore.class);
            case 6:
                return KoinJavaComponent.get(ObserveLoadingAction.class);
            case 7:
                return KoinJavaComponent.get(ContentLoader.class);
            case 8:
                return KoinJavaComponent.get(CatalogService.class);
            case 9:
                return KoinJavaComponent.get(ValueSource.class);
            default:
                return KoinJavaComponent.get(ArchiveFileStore.class);
        }
    }

    /**
     * This constructor ignores the component argument and fixes arity at 0, so only index changes
     * behaviour.
     */
    public ServiceProviderFunction(final KoinComponent component, final int index) {
        super(0);
        this.index = index;
    }
}
