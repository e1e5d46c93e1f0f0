package app.galdara;

/**
 * Holder of the lesson's audio controller, resolved through Koin (AudioControllerHolder implements it).
 */
public interface AudioServiceHolder {
}
