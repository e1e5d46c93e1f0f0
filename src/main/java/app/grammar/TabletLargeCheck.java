/*
 * Lazily evaluated Boolean check, as a Kotlin Function0: the result is true only when the device
 * type from AppConfig is TabletLarge and the owning view's context is not in portrait. Both kinds
 * compute the same result. SentenceViewHolder wraps it in a lazy, so the answer is fixed on first
 * use.
 */
package app.grammar;
import org.koin.java.KoinJavaComponent;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.view.View;

import app.core.AppConfig;
import app.core.DeviceTypeChecker;
import device.DeviceType;
import util.ContentViewUtils;

public final class TabletLargeCheck extends Lambda implements Function0 {
    public final int kind;
    public final View owner;

    public TabletLargeCheck(View view, int kind) {
        super(0);
        this.kind = kind;
        this.owner = view;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                boolean isTabletLarge = false;
                // The device type is looked up through Koin on every invoke. The view's
                // orientation is checked only when the device is TabletLarge.
                if ((DeviceType) ((DeviceTypeChecker) (AppConfig) KoinJavaComponent.get(AppConfig.class)).deviceTypeLazy.getValue() == DeviceType.TabletLarge) {
                    View viewOwner = this.owner;
                    Context context = viewOwner.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    if (!ContentViewUtils.isPortrait(context)) {
                        isTabletLarge = true;
                    }
                }
                // Returned as a boxed Boolean, which callers cast back to Boolean.
                return isTabletLarge;
            }
            default: {
                boolean isTabletLarge = false;
                if ((DeviceType) ((DeviceTypeChecker) (AppConfig) KoinJavaComponent.get(AppConfig.class)).deviceTypeLazy.getValue() == DeviceType.TabletLarge) {
                    View viewOwner = this.owner;
                    Context context = viewOwner.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    if (!ContentViewUtils.isPortrait(context)) {
                        isTabletLarge = true;
                    }
                }
                return isTabletLarge;
            }
        }
    }
}
