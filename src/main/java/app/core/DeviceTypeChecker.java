package app.core;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.app.ActivityManager;
import device.DeviceType;

/**
 * Only TabletSmall and TabletLarge count as a tablet. Every other DeviceType value gives false.
 */
public final class DeviceTypeChecker implements AppConfig {
   public final Lazy appContextLazy = LazyKt.lazy(PreferenceKeyFactory.APP_CONTEXT);
   public final Object activityManager = KoinJavaComponent.inject(ActivityManager.class);
   public final Lazy deviceTypeLazy = LazyKt.lazy(new DeviceTypeProvider(this, 1));
   public final Lazy isTabletLazy;

   public DeviceTypeChecker() {
      LazyKt.lazy(new DeviceTypeProvider(this, 0));
      this.isTabletLazy = LazyKt.lazy(new DeviceTypeProvider(this, 2));
   }

   public final boolean isTablet() {
      DeviceType deviceType = (DeviceType)this.deviceTypeLazy.getValue();
      return deviceType == DeviceType.TabletSmall || deviceType == DeviceType.TabletLarge;
   }
}
