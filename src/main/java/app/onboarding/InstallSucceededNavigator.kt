package app.onboarding

import android.app.Activity
import android.content.Intent
import app.parcelable.AppLauncher
import org.jw.jwlanguage.feature.onboarding.OnboardingActivity

/**
 * What the install screen does once its install succeeded: a first install goes on to onboarding (opened as
 * LaunchNavigationHandler opens it), an upgrade goes home; the install screen finishes.
 */
object InstallSucceededNavigator {

    @JvmStatic
    fun navigate(activity: Activity, result: InstallSucceeded) {
        if (result.isUpgrade) {
            AppLauncher.launchHome(activity)
        } else {
            val intent = Intent(activity, OnboardingActivity::class.java)
            intent.setPackage("org.jw.jwlanguage")
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
        activity.finish()
    }
}
