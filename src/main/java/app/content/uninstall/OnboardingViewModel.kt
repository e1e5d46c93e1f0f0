package app.content.uninstall

/**
 * An event of ContentInstaller's channel (ServiceFactory.onboardingChannelFactory builds it, and
 * UndeliveredMessageHandler.stageThree logs the events it drops): FinishedEnqueueing,
 * WaitingOnUserConfirmationWithSize and [InstallerStopped].
 */
interface OnboardingViewModel

/** Sent by ContentInstaller.stop before the channel closes; handleEvents stops reading at it. */
object InstallerStopped : OnboardingViewModel

/** The size check found no connection: the content is not downloaded (ContentInstaller). */
object DownloadFailed : OnboardingViewModel

/** Connected, but the download host could not be reached: the content is not downloaded. */
object DownloadInterrupted : OnboardingViewModel

/** Downloading over cellular data is switched off: the screen points the user to the settings. */
object CellularDownloadsDisabled : OnboardingViewModel
