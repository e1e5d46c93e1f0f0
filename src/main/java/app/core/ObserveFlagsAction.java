package app.core;

/**
 * The type SpotlightHelper is bound under in Koin (KoinModules); ServiceRegistry looks it up.
 */
public interface ObserveFlagsAction {
}
