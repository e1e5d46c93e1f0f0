package app.core;

/**
 * The type CmsFileStorage is bound under in Koin (KoinModules); ServiceRegistry and ServiceLocator
 * look it up.
 */
public interface ServiceConnectionOwner {
}
