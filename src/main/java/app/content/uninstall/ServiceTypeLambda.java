package app.content.uninstall;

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
public final class ServiceTypeLambda extends F7.n_2 implements E7.a_2 {
    public final int caseIndex;
    public final BaseFragment context;

    public ServiceTypeLambda(BaseFragment baseFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = baseFragment;
        super(0);
    }

    @Override
    public final Object c() {
        // caseIndex 0 through 8 select the types below, and any other value resolves
        // StringResolver. Adding a case means choosing an unused index.
        switch(this.caseIndex) {
            case 0:
                return i8.u_2.L(this.context).a(null, null, F7.z_2.a.b(ValueSource.class));
            case 1:
                return i8.u_2.L(this.context).a(null, null, F7.z_2.a.b(ActivityCallbacks.class));
            case 2:
                return i8.u_2.L(this.context).a(null, null, F7.z_2.a.b(LazyHolder.class));
            case 3:
                return i8.u_2.L(this.context).a(null, null, F7.z_2.a.b(ContentRepository.class));
            case 4:
                return i8.u_2.L(this.context).a(null, null, F7.z_2.a.b(AccountRepository.class));
            case 5:
                return i8.u_2.L(this.context).a(null, null, F7.z_2.a.b(AnalyticsProvider.class));
            case 6:
                return i8.u_2.L(this.context).a(null, null, F7.z_2.a.b(CatalogService.class));
            case 7:
                return i8.u_2.L(this.context).a(null, null, F7.z_2.a.b(Marker.class));
            case 8:
                return i8.u_2.L(this.context).a(null, null, F7.z_2.a.b(AppConfig.class));
            default:
                return i8.u_2.L(this.context).a(null, null, F7.z_2.a.b(StringResolver.class));
        }
    }
}
