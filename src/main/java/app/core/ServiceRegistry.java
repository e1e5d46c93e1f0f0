package app.core;

import org.koin.java.KoinJavaComponent;

import analytics.AnalyticsReporter;
import app.network.CatalogService;
import app.content3.ValueSource;

public abstract class ServiceRegistry {
   public static final Object valueSource = KoinJavaComponent.inject(ValueSource.class);
   public static final Object contentRepository = KoinJavaComponent.inject(ContentRepository.class);

   static {
      KoinJavaComponent.inject(AccountRepository.class);
      KoinJavaComponent.inject(CatalogService.class);
      KoinJavaComponent.inject(AnalyticsReporter.class);
      KoinJavaComponent.inject(ServiceConnectionOwner.class);
      KoinJavaComponent.inject(ObserveFlagsAction.class);
      KoinJavaComponent.inject(StringResolver.class);
   }
}
