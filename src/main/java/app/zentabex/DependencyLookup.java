/*
 * Lambda that resolves AppConfig from Koin, casts it to DeviceTypeChecker and returns its
 * isTablet() result; the lookup runs again on every invoke, and one shared instance is kept.
 */
package app.zentabex;
import org.koin.java.KoinJavaComponent;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import app.core.AppConfig;
import app.core.DeviceTypeChecker;

public final class DependencyLookup extends Lambda implements Function0 {
    public static final DependencyLookup instance = new DependencyLookup(0);

    @Override
    public final Object invoke() {
        return ((DeviceTypeChecker) KoinJavaComponent.get(AppConfig.class))
                .isTablet();
    }

    public DependencyLookup(int arity) {
        super(arity);
    }
}
