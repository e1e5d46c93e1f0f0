package device;

/**
 * The device's size class, read from the app's bool resources (DeviceInfoProvider): a large
 * tablet, a small tablet, or a phone.
 */
public enum DeviceType {
    Phone,
    TabletSmall,
    TabletLarge
}
