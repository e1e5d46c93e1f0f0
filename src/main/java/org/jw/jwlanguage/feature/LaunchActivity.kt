package org.jw.jwlanguage.feature

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.content.uninstall.ViewModelActivity
import app.content.uninstall.WorkflowHostActivity
import app.content.ObserverWrapper
import org.koin.androidx.viewmodel.ext.android.getViewModel
import support.removeIntentExtra

@SuppressLint("CustomSplashScreen")
class LaunchActivity : ViewModelActivity<WorkflowHostActivity>() {
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        val installUpdates = intent.getBooleanExtra(
            "installContentUpdates",
            false
        )
        // Removed after reading, so a later read of this same intent, such as after recreation,
        // gets false.
        intent.removeIntentExtra("installContentUpdates")

        viewModel = getViewModel<WorkflowHostActivity>()

        // Each completed launch state maps to an ordered list of onboarding steps. Any other
        // state, or a completed state with no listed branch, gives an empty list, which leads to
        // the main activity.
        viewModel.launchState.observe(
            this,
            ObserverWrapper {
                when (it) {
                    is DataState.Completed -> {
                        when (val launchState = it.data) {
                            is LaunchState.AppIsLaunching -> {
                                when (launchState.previousResumeWorkflow) {
                                    // With no workflow to resume, login comes before the content
                                    // manager choice. UserLoginIsRequired uses the reverse order.
                                    null -> listOf(
                                        OnboardingStep.APP_LOGIN_USER,
                                        OnboardingStep.APP_CHOOSE_CONTENT_MANAGER,
                                        OnboardingStep.APP_SUPPORT_WELCOME
                                    )

                                    else -> listOf(launchState.previousResumeWorkflow)
                                }
                            }

                            is LaunchState.RequireApplicationUpdate -> listOf(
                                OnboardingStep.APP_UPDATE_POPUP
                            )

                            is LaunchState.OnboardingIsRequired -> listOf(
                                OnboardingStep.APP_OBTAIN_TERMS,
                                OnboardingStep.APP_OBTAIN_PERMISSIONS,
                                OnboardingStep.APP_CHOOSE_APP_LANGUAGE,
                                OnboardingStep.APP_CHOOSE_CONTENT,
                                OnboardingStep.APP_DOWNLOAD_EMBEDDED_CONTENT,
                                OnboardingStep.APP_SHOW_TUTORIAL
                            )

                            is LaunchState.UserLoginIsRequired -> listOf(
                                OnboardingStep.APP_CHOOSE_CONTENT_MANAGER,
                                OnboardingStep.APP_LOGIN_USER,
                                OnboardingStep.APP_SUPPORT_WELCOME
                            )

                            is LaunchState.JWContentDownloadIsRequired -> listOf(
                                OnboardingStep.APP_CHOOSE_CONTENT,
                                OnboardingStep.APP_SUPPORT_WELCOME
                            )

                            is LaunchState.LHContentDownloadIsRequired -> listOf(
                                OnboardingStep.APP_DOWNLOAD_EMBEDDED_CONTENT
                            )

                            is LaunchState.TutorialContentIsRequired ->
                                listOf(OnboardingStep.APP_SHOW_TUTORIAL)

                            else -> listOf()
                        }
                    }

                    else -> listOf()
                }.also { workflows ->
                    when (workflows.any()) {
                        // Steps are passed in list order. The update flag is forwarded on both
                        // paths.
                        true -> OnboardingActivity.bringCurrentTaskToForegroundOrStartOnboardingActivity(
                            this@LaunchActivity,
                            *workflows.toTypedArray(),
                            installContentUpdates = installUpdates
                        )

                        else -> bringCurrentTaskToForegroundOrStartMainActivity(
                            this@LaunchActivity,
                            installContentUpdates = installUpdates
                        )
                    }
                }
            }
        )

        // The empty handler absorbs every back press while this activity decides where to route.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {}
            }
        )
    }
}
