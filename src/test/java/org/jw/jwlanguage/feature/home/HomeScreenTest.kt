package org.jw.jwlanguage.feature.home

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.datastore.preferences.core.edit
import app.content3.LanguageRepository
import app.core.ContentRepository
import app.core.LanguageSettingsMigrator
import app.ui.ReadyState
import kotlinx.coroutines.runBlocking
import org.jw.jwlanguage.feature.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper

/** A returning user (app set up, language pair chosen) is sent home, and the home screen shows. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    @Test
    fun aReturningUserLandsOnTheHomeScreen() {
        // The stored app version of a finished install (the manifest's version code, 197, which
        // launch routing sends home), and the language pair onboarding picks.
        val settings = KoinJavaComponent.get<ContentRepository>(ContentRepository::class.java) as LanguageSettingsMigrator
        runBlocking { with(settings) { settings.context.dataStore }.edit { it[settings.appVersionCodeKey] = 197L } }
        val languages = KoinJavaComponent.get<LanguageRepository>(LanguageRepository::class.java)
        languages.languageCodeFlow.value = "e"
        languages.regionCodeFlow.value = "s"

        val home = Robolectric.buildActivity(LaunchActivity::class.java).setup().use { launch ->
            ShadowLooper.idleMainLooper()
            Shadows.shadowOf(launch.get()).nextStartedActivity
        }
        assertEquals(HomeActivity::class.java.name, home.component!!.className)

        Robolectric.buildActivity(HomeActivity::class.java, home).setup().use { controller ->
            val activity = controller.get()
            // setContent put a ComposeView in the window and composed the home screen into it.
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            assertTrue((content.getChildAt(0) as ComposeView).hasComposition)
            var state: Any? = null
            for (i in 0 until 200) {
                ShadowLooper.idleMainLooper()
                state = activity.viewModel.uiState.value
                if (state is ReadyState) break
                Thread.sleep(50)
            }
            // The view model's first refresh replaced HomeScreenLoading with the ready home state.
            assertTrue("home state: $state", state is ReadyState)
        }
    }
}
