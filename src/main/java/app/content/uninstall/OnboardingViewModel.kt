package app.content.uninstall

/**
 * An event of ContentInstaller's channel (ServiceFactory.onboardingChannelFactory builds it, and
 * UndeliveredMessageHandler.stageThree logs the events it drops): FinishedEnqueueing,
 * WaitingOnUserConfirmationWithSize and [InstallerStopped].
 */
interface OnboardingViewModel

/** Sent by ContentInstaller.stop before the channel closes; handleEvents stops reading at it. */
object InstallerStopped : OnboardingViewModel
