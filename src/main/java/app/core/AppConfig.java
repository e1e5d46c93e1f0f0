package app.core;

/**
 * The device configuration the screens ask for: whether the app runs on a tablet.
 * DeviceTypeChecker implements it.
 */
public interface AppConfig {
    boolean isTablet();
}
