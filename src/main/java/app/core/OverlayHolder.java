package app.core;

/**
 * The companion of Constants; it holds no members.
 */
public final class OverlayHolder {
    public static final OverlayHolder INSTANCE = new OverlayHolder();

    private OverlayHolder() {
    }
}
