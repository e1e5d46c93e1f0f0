/*
 * Runs the onboarding flow. onCreate gets a ChooseTargetLanguageViewModel from Koin, gives it to
 * the Compose OnboardingScreen, and registers an OnboardingBackCallback for back presses.
 */
package org.jw.jwlanguage.feature.onboarding

import android.os.Bundle
import app.content.uninstall.ViewModelActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.activity.compose.setContent
import onboarding.OnboardingBackCallback
import app.onboarding.ChooseTargetLanguageViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel as getKoinViewModel

/**
 * Activity for the onboarding flow.
 */
class OnboardingActivity : ViewModelActivity<ChooseTargetLanguageViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned before setContent because the composable lambda reads this property, and
        // reading it unassigned would throw.
        viewModel = getKoinViewModel<ChooseTargetLanguageViewModel>()

        setContent { app.compose.OnboardingScreen(viewModel) }

        // With this activity as lifecycle owner, the callback is active only while the activity is
        // started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, OnboardingBackCallback(1, true))
    }

    companion object
}
