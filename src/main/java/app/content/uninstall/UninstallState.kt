package app.content.uninstall

/**
 * What ContentUninstaller publishes on its state channel while it uninstalls a set of content keys.
 */
sealed interface UninstallState

/** The uninstall worker has been started. */
data object UninstallRunning : UninstallState

/** The uninstall has finished (or failed); published just before the channel closes. */
data object UninstallIdle : UninstallState
