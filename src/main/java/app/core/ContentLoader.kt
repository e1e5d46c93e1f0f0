package app.core

import app.deck.ThemeOption
import kotlinx.coroutines.flow.Flow

/**
 * The type the settings view model (ViewModelState) is bound under in Koin (KoinModules). App
 * follows [updates] to switch the night mode whenever the theme setting changes.
 */
interface ContentLoader {
    /** The theme setting; null until the settings are first read. */
    val updates: Flow<ThemeOption?>
}
