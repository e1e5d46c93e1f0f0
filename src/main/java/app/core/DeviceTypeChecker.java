package app.core;

import android.app.ActivityManager;
import device.DeviceType;

/**
 * Only TabletSmall and TabletLarge count as a tablet. Every other DeviceType value gives false.
 */
public final class DeviceTypeChecker implements AppConfig {
   public final r7.p_2 appContextLazy = r7.a_2.d(PreferenceKeyFactory.APP_CONTEXT);
   public final Object activityManager = p5.a_2.G(ActivityManager.class, null, 6);
   public final r7.p_2 deviceTypeLazy = r7.a_2.d(new DeviceTypeProvider(this, 1));
   public final r7.p_2 isTabletLazy;

   public DeviceTypeChecker() {
      r7.a_2.d(new DeviceTypeProvider(this, 0));
      this.isTabletLazy = r7.a_2.d(new DeviceTypeProvider(this, 2));
   }

   public final boolean isTablet() {
      DeviceType deviceType = (DeviceType)this.deviceTypeLazy.getValue();
      return deviceType == DeviceType.TabletSmall || deviceType == DeviceType.TabletLarge;
   }
}
