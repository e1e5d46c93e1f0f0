package app.core;

import java.util.List;

/**
 * The type under which the app's environment (AppEnvironment) is bound in Koin and asked for by
 * the start-up initializer AppStartupInitializerJwlAppPreferences.
 */
public interface AppEnvironmentContract {

    /** The lines of an asset file shipped with the app. */
    List<String> readAssetLines(String assetFileName);
}
