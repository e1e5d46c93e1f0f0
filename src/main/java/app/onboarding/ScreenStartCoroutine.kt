/*
 * When the screen starts, the view model's progress object is treated as an AnalyticsTracker and
 * launch statistics are sent through it.
 */
package app.onboarding

class ScreenStartCoroutine(private val viewModel: InstallOrUpgradeAppViewModel, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) { (viewModel.getProgress() as app.analytics.AnalyticsTracker).sendLaunchStats() }
}
