/*
 * Keeps process-wide lazy Koin lookups for several services; each static Lazy resolves its service
 * on the first getValue and keeps it after that.
 */
package app.core;

import org.koin.java.KoinJavaComponent;

import app.analytics.AnalyticsProvider;
import app.network.CatalogService;
import app.content3.ValueSource;

public abstract class ServiceRegistry {
   /**
    * Typed as Object, so readers cast to kotlin.Lazy before getValue; initialising the class
    * resolves nothing.
    */
   public static final Object valueSource = KoinJavaComponent.inject(ValueSource.class);
   public static final Object contentRepository = KoinJavaComponent.inject(ContentRepository.class);

   static {
      KoinJavaComponent.inject(AppEnvironmentContract.class);
      KoinJavaComponent.inject(CatalogService.class);
      KoinJavaComponent.inject(AnalyticsProvider.class);
      KoinJavaComponent.inject(ServiceConnectionOwner.class);
      KoinJavaComponent.inject(ObserveFlagsAction.class);
      KoinJavaComponent.inject(StringResolver.class);
   }
}
