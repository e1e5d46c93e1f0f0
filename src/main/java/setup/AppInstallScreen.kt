package setup

import androidx.compose.runtime.Composable
import org.jw.jwlanguage.feature.onboarding.AppInstallActivity

/** The install or upgrade screen of [activity]: the screen over its view model's install state (com.bumptech.glide.c_2.a). */
@Composable
fun AppInstallScreen(activity: AppInstallActivity) = com.bumptech.glide.a(activity.viewModel)
