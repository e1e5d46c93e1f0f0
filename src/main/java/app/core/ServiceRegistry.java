package app.core;

import analytics.AnalyticsReporter;
import app.network.CatalogService;
import app.content3.ValueSource;

public abstract class ServiceRegistry {
   public static final Object valueSource = p5.a_2.G(ValueSource.class, null, 6);
   public static final Object contentRepository = p5.a_2.G(ContentRepository.class, null, 6);

   static {
      p5.a_2.G(AccountRepository.class, null, 6);
      p5.a_2.G(CatalogService.class, null, 6);
      p5.a_2.G(AnalyticsReporter.class, null, 6);
      p5.a_2.G(ServiceConnectionOwner.class, null, 6);
      p5.a_2.G(ObserveFlagsAction.class, null, 6);
      p5.a_2.G(DownloadStatus.class, null, 6);
   }
}
