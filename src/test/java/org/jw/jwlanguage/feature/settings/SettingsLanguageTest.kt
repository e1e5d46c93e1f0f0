package org.jw.jwlanguage.feature.settings

import androidx.work.WorkInfo
import app.content2.LanguageItem
import app.core.LanguageSettingsMigrator
import app.data.lesson.CmsFileDao
import app.database.wrapDatabase
import app.parcelable.SettingsHandler
import app.settings.ReadySettingsState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.jw.jwlanguage.testing.FreshAppRunner
import org.jw.jwlanguage.testing.StandInServer
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric

/** After a first launch with e/s, the settings screen's target language change installs f (InstallLanguageWorker) and makes e/f the pair. */
@RunWith(FreshAppRunner::class)
class SettingsLanguageTest {

    @Test
    fun switchingTheTargetLanguageInstallsIt() {
        StandInServer.firstLaunch(null)
        val settings = KoinJavaComponent.get<LanguageSettingsMigrator>(LanguageSettingsMigrator::class.java)
        val viewModel = Robolectric.buildActivity(SettingsActivity::class.java).setup().get().viewModel
        fun target() = (viewModel.uiState.value as ReadySettingsState).targetLanguageSelectionUiState
        StandInServer.await("the target languages") { target().findLanguageItem("f") != null }

        // The screen's onTargetLanguageChanged (handler 24, as UiHelpers builds the settings callbacks).
        SettingsHandler(viewModel, 24).invoke(target().findLanguageItem("f") as LanguageItem)
        StandInServer.await("f's install") { viewModel.installProgress.value?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, viewModel.installProgress.value!!.state)
        assertEquals("f", runBlocking { settings.readTargetLanguageId() })
        assertEquals("e", runBlocking { settings.readPrimaryLanguageId() })
        assertEquals(1, wrapDatabase(null, true).database.rawQuery(CmsFileDao.FILE_COUNT_QUERY, arrayOf("Client_LanguageContent", "f", "INSTALLED")).use { it.moveToFirst(); it.getInt(0) })
    }
}
