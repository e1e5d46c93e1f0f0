package app.elbenix

import org.jw.jwlanguage.data.model.ui.ContentUpdateState

/**
 * Keeps the installed content version and the state of the content update, in memory and in the
 * stored settings; ContentUpdateManager is the app's one implementation.
 */
interface ContentInstaller {
    /** The installed content version, or null before one is set. */
    fun getContentVersion(): String?

    /** The update state as screens observe it. */
    fun getUpdateStateFlow(): ContentUpdateStateFlow

    suspend fun setContentVersion(newVersion: String)

    suspend fun setUpdateState(newState: ContentUpdateState)
}
