package app.zentabex;

import app.core.AppConfig;
import app.core.DeviceTypeChecker;

/**
 * Zero-arity function whose c() reports isTablet() from the looked-up DeviceTypeChecker, with no
 * state.
 */
public final class DependencyLookup extends F7.n_2 implements E7.a_2 {
    public static final DependencyLookup instance = new DependencyLookup(0);

    @Override
    public final Object c() {
        return ((DeviceTypeChecker) p5.a_2.v(AppConfig.class, null, null, 6))
                .isTablet();
    }

    public DependencyLookup(int arity) {
        super(arity);
    }
}
