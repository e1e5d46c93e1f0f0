package org.jw.jwlanguage.feature.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.content.ContextCompat
import app.content.uninstall.ViewModelActivity
import home.HomeScreen
import app.ui.HomeViewModel
import app.ui.HomeScreenNavArgs
import org.koin.androidx.viewmodel.ext.android.getViewModel as getKoinViewModel
import org.koin.core.parameter.parametersOf

class HomeActivity : ViewModelActivity<HomeViewModel>() {
    companion object {}

    private var refreshOnResume = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appLaunch = intent.getBooleanExtra("appLaunch", false)
        val installContentUpdates = intent.getBooleanExtra("installContentUpdates", false)
        // Clearing the flags once read means a recreated activity, which gets this same intent
        // back, reads both as false.
        intent.removeExtra("appLaunch")
        intent.removeExtra("installContentUpdates")

        // Before Android 13 there is no runtime notification permission, so notifications count as
        // allowed.
        val notificationsAllowed = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

        viewModel = getKoinViewModel<HomeViewModel>(parameters = { parametersOf(HomeScreenNavArgs(appLaunch, notificationsAllowed, installContentUpdates)) })

        setContent { HomeScreen(this@HomeActivity) }
        // What the learning-activity tile leads to: a challenge session or an audio lesson.
        for ((events, kind) in listOf(viewModel.challengeEvents to 3, viewModel.audioLessonEvents to 4)) {
            val navigator = app.ui.ActivityNavigator(this, kind)
            events.value.observe(this) { navigator.invoke(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume after creation does not refresh (the view model's init loads home).
        // Every later resume does, so home shows what changed while it was in the background, but not
        // while the content update install that reloadHome started runs: refreshJob holds it, and
        // refresh() would cancel it.
        if (!refreshOnResume) refreshOnResume = true else if (viewModel.preferences == null || viewModel.refreshJob?.isActive != true) viewModel.refresh()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // An already running home screen only reacts to the content update flag. Any appLaunch
        // extra is ignored here.
        val installContentUpdates = intent.getBooleanExtra("installContentUpdates", false)
        intent.removeExtra("installContentUpdates")

        if (installContentUpdates)
            viewModel.reloadHome()
    }
}
