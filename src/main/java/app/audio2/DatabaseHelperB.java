package app.audio2;

/**
 * The element-metric store as Koin hands it out; ElementMetricStore is the implementation.
 */
public interface DatabaseHelperB {
}
