package app.content.uninstall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.analytics.AnalyticsProvider;
import app.content3.ValueSource;
import app.core.AccountRepository;
import app.core.ActivityCallbacks;
import app.core.AppConfig;
import app.core.ContentRepository;
import app.core.LazyHolder;
import app.core.Marker;
import app.core.StringResolver;
import app.network.CatalogService;

/**
 * Resolves a service from this fragment's scope each time c() runs.
 */
public final class ServiceTypeLambda extends Lambda implements Function0 {
    public final int caseIndex;
    public final BaseFragment context;

    public ServiceTypeLambda(BaseFragment baseFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = baseFragment;
        super(0);
    }

    @Override
    public final Object invoke() {
        // caseIndex 0 through 8 select the types below, and any other value resolves
        // StringResolver. Adding a case means choosing an unused index.
        switch(this.caseIndex) {
            case 0:
                return i8.u_2.L(this.context).a(null, null, Reflection.getOrCreateKotlinClass(ValueSource.class));
            case 1:
                return i8.u_2.L(this.context).a(null, null, Reflection.getOrCreateKotlinClass(ActivityCallbacks.class));
            case 2:
                return i8.u_2.L(this.context).a(null, null, Reflection.getOrCreateKotlinClass(LazyHolder.class));
            case 3:
                return i8.u_2.L(this.context).a(null, null, Reflection.getOrCreateKotlinClass(ContentRepository.class));
            case 4:
                return i8.u_2.L(this.context).a(null, null, Reflection.getOrCreateKotlinClass(AccountRepository.class));
            case 5:
                return i8.u_2.L(this.context).a(null, null, Reflection.getOrCreateKotlinClass(AnalyticsProvider.class));
            case 6:
                return i8.u_2.L(this.context).a(null, null, Reflection.getOrCreateKotlinClass(CatalogService.class));
            case 7:
                return i8.u_2.L(this.context).a(null, null, Reflection.getOrCreateKotlinClass(Marker.class));
            case 8:
                return i8.u_2.L(this.context).a(null, null, Reflection.getOrCreateKotlinClass(AppConfig.class));
            default:
                return i8.u_2.L(this.context).a(null, null, Reflection.getOrCreateKotlinClass(StringResolver.class));
        }
    }
}
