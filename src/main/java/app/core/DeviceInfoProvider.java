/*
 * Computes one device fact for a DeviceTypeChecker, with index choosing which. Index 0 tests total
 * memory, index 1 picks a DeviceType from boolean resource flags, and any other index reads total
 * memory in MiB. Each branch reads one of the owner's lazily held values: Context, ActivityManager
 * or memory size.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import device.DeviceType;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeviceInfoProvider extends Lambda implements Function0 {
    public final int index;
    public final DeviceTypeChecker owner;

    public DeviceInfoProvider(DeviceTypeChecker deviceTypeChecker, int i) {
        super(0);
        this.index = i;
        owner = deviceTypeChecker;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // Total memory in MB
                return ((Number) this.owner.totalMemoryLazy.getValue()).intValue() >= 2000;
            case 1: {
                DeviceTypeChecker checker = this.owner;
                DeviceType deviceType;
                // The flags are tested in order and the first true one wins; if neither of the
                // first two is set, the result is Phone.
                if (((Context) checker.contextLazy.getValue()).getResources().getBoolean(2131034119)) {
                    deviceType = DeviceType.TabletLarge;
                } else {
                    Lazy contextLazy = checker.contextLazy;
                    if (((Context) contextLazy.getValue()).getResources().getBoolean(2131034121)) {
                        deviceType = DeviceType.TabletSmall;
                    } else {
                        ((Context) contextLazy.getValue()).getResources().getBoolean(2131034120);
                        deviceType = DeviceType.Phone;
                    }
                }
                return deviceType;
            }
            default: {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                ((ActivityManager) ((Lazy) this.owner.activityManagerLazy).getValue()).getMemoryInfo(memoryInfo);
                // Divides by 1048576 (1024 × 1024) bytes and truncates, so 3,221,225,472 bytes
                // give 3072.
                return (int) (memoryInfo.totalMem / 1048576);
            }
        }
    }
}
