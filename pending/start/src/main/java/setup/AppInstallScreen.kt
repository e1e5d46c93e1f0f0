package setup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.ComposeLambda4
import org.jw.jwlanguage.feature.onboarding.AppInstallActivity

/** The install or upgrade screen of [activity]: ComposeLambda4's body 4 draws it from the activity's view model. */
@Composable
fun AppInstallScreen(activity: AppInstallActivity) {
    ComposeLambda4(4, activity).invoke(currentComposer, 0)
}
