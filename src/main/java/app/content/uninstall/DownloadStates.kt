package app.content.uninstall

/*
 * The events of a "download all content" run (DownloadViewModel's channel, sent by
 * downloadAllContent and PriceStatusHandler), besides WaitingOnUserConfirmation(size). The screens'
 * handlers (pictures, home, settings) turn each into a modal message or a change of their progress
 * flag.
 */

/** Nothing is being downloaded. */
data object DownloadIdle : DownloadState

/** The download starts: it needed no confirmation, or the user confirmed it. */
data object DownloadConfirmed : DownloadState

/** The download has ended (successfully or not); sent last, before the channel closes. */
data object DownloadFinished : DownloadState

/** The size check found no connection; nothing is downloaded. */
data object DownloadUnavailableOffline : DownloadState

/** Connected, but the download host could not be reached; nothing is downloaded. */
data object DownloadServerUnreachable : DownloadState

/** Downloading over cellular data is switched off in the settings. */
data object DownloadNeedsSettings : DownloadState
