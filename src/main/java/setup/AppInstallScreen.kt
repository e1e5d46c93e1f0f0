package setup

import androidx.compose.runtime.Composable
import org.jw.jwlanguage.feature.onboarding.AppInstallActivity

/** The install or upgrade screen of [activity]: the screen over its view model's install state. */
@Composable
fun AppInstallScreen(activity: AppInstallActivity) = app.compose.InstallOrUpgradeAppScreen(activity.viewModel)
