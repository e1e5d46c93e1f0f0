/*
 * Function0 that resolves one unqualified dependency from the Koin scope of its BaseFragment each
 * time it is invoked, with caseIndex choosing the type. No result is cached here, so every call
 * performs a new lookup in that scope.
 */
package app.content.uninstall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.analytics.AnalyticsProvider;
import app.content3.ValueSource;
import app.core.AppEnvironmentContract;
import app.core.ActivityCallbacks;
import app.core.AppConfig;
import app.core.ContentRepository;
import app.core.LazyHolder;
import app.core.Marker;
import app.core.StringResolver;
import app.network.CatalogService;

public final class ServiceTypeLambda extends Lambda implements Function0 {
    /**
     * Set once in the constructor; each value from 0 to 8 has its own case below.
     */
    public final int caseIndex;
    /**
     * Scope source for every lookup; getKoinScope is called again on each invoke.
     */
    public final BaseFragment context;

    public ServiceTypeLambda(BaseFragment baseFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = baseFragment;
        super(0);
    }

    @Override
    public final Object invoke() {
        switch(this.caseIndex) {
            case 0:
                // Same ValueSource type as case 0 in ServiceLookupLambda, but looked up in the
                // fragment's scope instead of the global root scope.
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.context).get(Reflection.getOrCreateKotlinClass(ValueSource.class), null, null);
            case 1:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.context).get(Reflection.getOrCreateKotlinClass(ActivityCallbacks.class), null, null);
            case 2:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.context).get(Reflection.getOrCreateKotlinClass(LazyHolder.class), null, null);
            case 3:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.context).get(Reflection.getOrCreateKotlinClass(ContentRepository.class), null, null);
            case 4:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.context).get(Reflection.getOrCreateKotlinClass(AppEnvironmentContract.class), null, null);
            case 5:
                // This AnalyticsProvider comes from app.analytics, a different class from the
                // app.core.AnalyticsProvider that BaseActivity reads, so a lookup for one does not
                // return the other.
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.context).get(Reflection.getOrCreateKotlinClass(AnalyticsProvider.class), null, null);
            case 6:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.context).get(Reflection.getOrCreateKotlinClass(CatalogService.class), null, null);
            case 7:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.context).get(Reflection.getOrCreateKotlinClass(Marker.class), null, null);
            case 8:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.context).get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null);
            // Reached for index 9 and above as well as for negatives; for example, caseIndex 12
            // resolves StringResolver.
            default:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.context).get(Reflection.getOrCreateKotlinClass(StringResolver.class), null, null);
        }
    }
}
