package org.jw.jwlanguage.feature.onboarding

import android.os.Bundle
import app.content.uninstall.ViewModelActivity
import compose.ComposableBlock
import host.ContentHost
import onboarding.OnboardingBackCallback
import app.onboarding.ChooseTargetLanguageViewModel as OnboardingViewModel
import scopes.ScopeHolder
import app.ui.ComposeLambda4
import viewmodels.OffsetUtils

/**
 * Activity for the onboarding flow.
 */
class OnboardingActivity : ViewModelActivity<OnboardingViewModel>() {

    /**
     * The view model is assigned before the content is set, so the composed content, which
     * receives this activity, finds it already in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = OffsetUtils.resolve(
            OnboardingViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ScopeHolder.scopeOf(this),
            null
        )

        ContentHost.setContent(this, ComposableBlock(ComposeLambda4(5, this), -83337646, true))

        // The callback is tied to this activity's lifecycle, so the dispatcher drops it when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, OnboardingBackCallback(1, true))
    }

    companion object
}
