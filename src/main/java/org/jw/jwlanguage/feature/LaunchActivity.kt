/*
 * Starts the app's routing: reads the "installContentUpdates" flag from the launching intent, gets
 * the workflow view model from Koin, then lets an observer on its LiveData decide the next screen.
 * The back button is disabled for the whole time this activity is shown.
 */
package org.jw.jwlanguage.feature

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.content.uninstall.ViewModelActivity
import app.content.uninstall.WorkflowHostActivity
import androidx.lifecycle.LiveData
import app.content.ObserverWrapper
import app.parcelable.LaunchNavigationHandler
import org.koin.androidx.viewmodel.ext.android.getViewModel as getKoinViewModel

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
        // Removing the extra means a recreated activity, which gets the same intent back, reads
        // false and does not ask for updates a second time.
        intent.removeExtra("installContentUpdates")

        viewModel = getKoinViewModel<WorkflowHostActivity>()

        // The view model posts where the app goes (install, upgrade, onboarding or home);
        // LaunchNavigationHandler opens that screen, forwarding the update flag, and finishes
        // this activity.
        (viewModel.viewModel.value as LiveData<*>).observe(
            this,
            ObserverWrapper(LaunchNavigationHandler(this, installUpdates, 1), 2)
        )

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // The callback is enabled and empty, so it takes every back press and nothing
                // happens.
                override fun handleOnBackPressed() {}
            }
        )
    }
}
