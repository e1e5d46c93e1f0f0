package app.content.uninstall

/**
 * What ContentUninstaller publishes on its state channel while it uninstalls a set of content keys.
 */
sealed interface UninstallState

/** The uninstall worker has been started. */
data object UninstallRunning : UninstallState

/** The uninstall has finished (or failed); published just before the channel closes. */
data object UninstallIdle : UninstallState

/** The keys to uninstall are set; the screen asks the user to confirm before anything is deleted. */
data object UninstallRequested : UninstallState

/** The user declined; nothing is deleted and the channel closes. */
data object UninstallCancelled : UninstallState

/** The user confirmed; the screen then starts the uninstall. */
data object UninstallConfirmed : UninstallState
