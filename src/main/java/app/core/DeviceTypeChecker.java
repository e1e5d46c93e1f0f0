/*
 * Answers whether the device is a tablet, using a DeviceType that is computed once, on first use.
 */
package app.core;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.app.ActivityManager;
import android.content.Context;
import device.DeviceType;

public final class DeviceTypeChecker implements AppConfig {
   public final Lazy contextLazy = KoinJavaComponent.inject(Context.class);
   public final Object activityManagerLazy = KoinJavaComponent.inject(ActivityManager.class);
   /**
    * The second argument of DeviceInfoProvider chooses what it computes; 1 yields the DeviceType
    * that isTablet reads.
    */
   public final Lazy deviceTypeLazy = LazyKt.lazy(new DeviceInfoProvider(this, 1));
   public final Lazy totalMemoryLazy;

   public DeviceTypeChecker() {
      LazyKt.lazy(new DeviceInfoProvider(this, 0));
      this.totalMemoryLazy = LazyKt.lazy(new DeviceInfoProvider(this, 2));
   }

   public final boolean isTablet() {
      DeviceType deviceType = (DeviceType)this.deviceTypeLazy.getValue();
      // Only the two tablet constants return true; every other DeviceType returns false.
      return deviceType == DeviceType.TabletSmall || deviceType == DeviceType.TabletLarge;
   }
}
