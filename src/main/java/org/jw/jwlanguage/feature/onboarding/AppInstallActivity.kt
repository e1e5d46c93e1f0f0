/*
 * Shows the install or upgrade screen. The isUpgrade flag is read from the launching intent and
 * then removed, so a later read of the same intent gets false. The flag is passed to the view
 * model Koin builds before the Compose content is set, so the screen finds the view model ready.
 */
package org.jw.jwlanguage.feature.onboarding

import android.os.Bundle
import androidx.activity.compose.setContent
import app.content.uninstall.ViewModelActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel as getKoinViewModel
import org.koin.core.parameter.parametersOf
import setup.AppInstallScreen
import app.onboarding.InstallOrUpgradeAppViewModel
import onboarding.OnboardingBackCallback

class AppInstallActivity : ViewModelActivity<InstallOrUpgradeAppViewModel>() {
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val isUpgrade = intent.getBooleanExtra("isUpgrade", false)
        intent.removeExtra("isUpgrade")

        viewModel = getKoinViewModel<InstallOrUpgradeAppViewModel>(parameters = { parametersOf(isUpgrade) })

        setContent { AppInstallScreen(this@AppInstallActivity) }

        // Registered with this activity as lifecycle owner, so the callback is dropped when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, OnboardingBackCallback(0, true))
    }
}
