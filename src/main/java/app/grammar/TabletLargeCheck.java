package app.grammar;

import android.content.Context;
import android.view.View;

import app.core.AppConfig;
import app.core.DeviceTypeChecker;
import device.DeviceType;
import util.ContentViewUtils;

/**
 * Yields true only when the device type is TabletLarge and the view's context is not in portrait.
 * Both kinds compute the same result.
 */
public final class TabletLargeCheck extends F7.n_2 implements E7.a_2 {
    public final int kind;
    public final View owner;

    public TabletLargeCheck(View view, int kind) {
        super(0);
        this.kind = kind;
        this.owner = view;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0: {
                boolean isTabletLarge = false;
                // Orientation is checked only for TabletLarge. Every other device type returns
                // false without reading the view's context.
                if ((DeviceType) ((DeviceTypeChecker) (AppConfig) p5.a_2.v(AppConfig.class, null, null, 6)).deviceTypeFlow.getValue() == DeviceType.TabletLarge) {
                    View viewOwner = this.owner;
                    Context context = viewOwner.getContext();
                    F7.l_2.d(context, "getContext(...)");
                    if (!ContentViewUtils.isPortrait(context)) {
                        isTabletLarge = true;
                    }
                }
                return isTabletLarge;
            }
            default: {
                boolean isTabletLarge = false;
                if ((DeviceType) ((DeviceTypeChecker) (AppConfig) p5.a_2.v(AppConfig.class, null, null, 6)).deviceTypeFlow.getValue() == DeviceType.TabletLarge) {
                    View viewOwner = this.owner;
                    Context context = viewOwner.getContext();
                    F7.l_2.d(context, "getContext(...)");
                    if (!ContentViewUtils.isPortrait(context)) {
                        isTabletLarge = true;
                    }
                }
                return isTabletLarge;
            }
        }
    }
}
