package app.core;

import kotlinx.coroutines.flow.StateFlowKt;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import analytics.AnalyticsReporter;
import android.content.Context;
import android.os.Build;
import app.network.CatalogService;
import database.DatabaseHelper;
import app.content3.ArchiveFileStore;
import app.content3.ValueSource;

/**
 * One class backs many zero-argument providers. The index fixed at construction picks the value
 * c() returns. The constants below cover indices 0 to 9.
 */
public final class ServiceLocator extends Lambda implements Function0 {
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
    * The component argument is ignored. Only the index affects behaviour.
    */
   public ServiceLocator(sb.a_2 component, int index) {
      super(0);
      this.index = index;
   }

   // Produces the value selected by this instance's index.
   @Override
   public final Object invoke() {
      b0.k koinApplication;
      switch(this.index) {
      // Indices 0 to 2 build preference keys from these names. Changing a name orphans any values
      // saved under the old one.
      case 0:
         return new Preferences.Key("remoteConfigHttpLastModified");
      case 1:
         return new Preferences.Key("scenesFeatureUsedAtLeastOnce");
      case 2:
         return new Preferences.Key("targetLanguageCode");
      case 3:
         return StateFlowKt.MutableStateFlow(s7.w_2.w);
      case 4:
         return StateFlowKt.MutableStateFlow(s7.w_2.w);
      case 5:
         return StateFlowKt.MutableStateFlow(s7.w_2.w);
      case 6:
         // Fails fast with IllegalStateException if Koin has not been started before a Context is
         // requested.
         koinApplication = tb.a_2.b;
         if (koinApplication == null) {
            throw new IllegalStateException("KoinApplication has not been started");
         }

         return (Context)((Bb.a_2)koinApplication.x).b.a(null, null, Reflection.getOrCreateKotlinClass(Context.class));
      // Indices 7 and 8 share this branch and perform the same Context lookup as index 6.
      case 7:
      case 8:
         koinApplication = tb.a_2.b;
         if (koinApplication == null) {
            throw new IllegalStateException("KoinApplication has not been started");
         }

         return (Context)((Bb.a_2)koinApplication.x).b.a(null, null, Reflection.getOrCreateKotlinClass(Context.class));
      case 9:
         // True from API 26 on, the level where notification channels exist.
         return Build.VERSION.SDK_INT >= 26;
      case 10:
         return ((Bb.a_2)j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(DatabaseHelper.class));
      case 11:
         return ((Bb.a_2)j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(AppDefaults.class));
      case 12:
         return ((Bb.a_2)j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(LazyHolder.class));
      case 13:
         return ((Bb.a_2)j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(DownloadStatus.class));
      case 14:
         return ((Bb.a_2)j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(CatalogService.class));
      case 15:
         return ((Bb.a_2)j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(ServiceConnectionOwner.class));
      case 16:
         return ((Bb.a_2)j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(ArchiveFileStore.class));
      case 17:
         return ((Bb.a_2)j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(AnalyticsReporter.class));
      case 18:
         return ((Bb.a_2)j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(ContentRepository.class));
      case 19:
         return ((Bb.a_2)j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(ValueSource.class));
      case 20:
         return ((Bb.a_2)j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(LazyHolder.class));
      case 21:
         return ((Bb.a_2)j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(LazyHolder.class));
      // Any index above 21 resolves ValueSource, the same as index 19.
      default:
         return ((Bb.a_2)j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(ValueSource.class));
      }
   }
}
