/*
 * A single Function0 class whose index picks one supplier. The suppliers give DataStore preference
 * keys, empty map state flows, the Koin Context, an API-level check, or services fetched from the
 * global Koin container. The static instances cover indices 0 to 9. Wrapped in LazyKt.lazy, as
 * NotificationChannelHelper does, each value is produced once per Lazy. Indices above 9 need
 * instances built with a constructor.
 */
package app.core;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.MapsKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.analytics.AnalyticsProvider;
import android.content.Context;
import android.os.Build;
import app.network.CatalogService;
import app.audio2.DatabaseHelperB;
import app.content3.ArchiveFileStore;
import app.content3.ValueSource;

public final class ServiceLocator extends Lambda implements Function0 {
   /**
    * Each static field fixes one index; arity 0 marks a function that takes no arguments.
    */
   public static final ServiceLocator remoteConfigLastModified = new ServiceLocator(0, 0);
   public static final ServiceLocator scenesFeatureFlag = new ServiceLocator(0, 1);
   public static final ServiceLocator targetLanguage = new ServiceLocator(0, 2);
   public static final ServiceLocator alignmentStart = new ServiceLocator(0, 3);
   public static final ServiceLocator alignmentCenter = new ServiceLocator(0, 4);
   public static final ServiceLocator alignmentEnd = new ServiceLocator(0, 5);
   public static final ServiceLocator appContextProvider = new ServiceLocator(0, 6);
   public static final ServiceLocator fallbackContextProvider = new ServiceLocator(0, 7);
   public static final ServiceLocator contextProvider = new ServiceLocator(0, 8);
   public static final ServiceLocator sdkVersionCheck = new ServiceLocator(0, 9);
   public final int index;

   public ServiceLocator(int arity, int index) {
      super(arity);
      this.index = index;
   }

   /**
    * The component argument is not stored; only index affects invoke.
    */
   public ServiceLocator(KoinComponent component, int index) {
      super(0);
      this.index = index;
   }

   // Produces the value selected by this instance's index.
   @Override
   public final Object invoke() {
      Koin koinApplication;
      switch(this.index) {
      // Each call builds a new key object, but DataStore keys with the same name are equal, so
      // repeated calls address one entry.
      case 0:
         return new Preferences.Key("remoteConfigHttpLastModified");
      case 1:
         return new Preferences.Key("scenesFeatureUsedAtLeastOnce");
      case 2:
         return new Preferences.Key("targetLanguageCode");
      case 3:
         // Each call returns a new flow holding an empty map; callers share one flow only by
         // sharing the Lazy that wraps this instance.
         return StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
      case 4:
         return StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
      case 5:
         return StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
      case 6:
         // getOrNull lets this branch fail with its own message when Koin has not started; cases 7
         // and 8 behave the same way.
         koinApplication = GlobalContext.INSTANCE.getOrNull();
         if (koinApplication == null) {
            throw new IllegalStateException("KoinApplication has not been started");
         }

         return (Context)koinApplication.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
      case 7:
      case 8:
         koinApplication = GlobalContext.INSTANCE.getOrNull();
         if (koinApplication == null) {
            throw new IllegalStateException("KoinApplication has not been started");
         }

         return (Context)koinApplication.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
      case 9:
         // True on API 26 (Android O) and above, boxed to Boolean.
         return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
      case 10:
         // From here on GlobalContext.get() is used, which throws IllegalStateException itself if
         // Koin has not started; each case resolves its class with no qualifier or parameters.
         return GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(DatabaseHelperB.class), null, null);
      case 11:
         return GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(AppDefaults.class), null, null);
      case 12:
         // Indices 12, 20 and 21 all resolve LazyHolder.
         return GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(LazyHolder.class), null, null);
      case 13:
         return GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(StringResolver.class), null, null);
      case 14:
         return GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(CatalogService.class), null, null);
      case 15:
         return GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(ServiceConnectionOwner.class), null, null);
      case 16:
         return GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(ArchiveFileStore.class), null, null);
      case 17:
         return GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(AnalyticsProvider.class), null, null);
      case 18:
         return GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(ContentRepository.class), null, null);
      case 19:
         return GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(ValueSource.class), null, null);
      case 20:
         return GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(LazyHolder.class), null, null);
      case 21:
         return GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(LazyHolder.class), null, null);
      // Any other index, including negatives and values above 21, resolves ValueSource, just as
      // case 19 does.
      default:
         return GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(ValueSource.class), null, null);
      }
   }
}
