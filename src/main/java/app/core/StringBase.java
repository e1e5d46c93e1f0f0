package app.core;

/**
 * The type AppStateHolder is bound under in Koin (KoinModules); callers cast what they get back to
 * AppStateHolder.
 */
public interface StringBase {
}
