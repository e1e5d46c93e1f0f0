package onboarding

import androidx.activity.OnBackPressedCallback

/**
 * The back callback of the install (id 0) and onboarding (id 1) screens: while [enabled], it takes
 * every back press and does nothing, so the user cannot leave a flow that is half done.
 */
class OnboardingBackCallback(val id: Int, enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {}
}
