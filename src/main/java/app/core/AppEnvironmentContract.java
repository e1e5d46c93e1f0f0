package app.core;

/**
 * The type under which the app's environment (AppEnvironment) is bound in Koin and asked for by
 * the start-up initializer AppStartupInitializerJwlAppPreferences.
 */
public interface AppEnvironmentContract {
}
