/*
 * Runs a first launch with a null host, opens the settings screen, and works through the
 * target-language switch in order: checks the rows, picks the language in the sheet, waits for its
 * install, then checks the stored ids, the database and the row.
 */
package org.jw.jwlanguage.feature.settings

import androidx.work.WorkInfo
import app.core.LanguageSettingsMigrator
import app.data.lesson.CmsFileDao
import app.database.wrapDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.jw.jwlanguage.testing.FreshAppRunner
import org.jw.jwlanguage.testing.ScreenNodes
import org.jw.jwlanguage.testing.StandInServer
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric

/**
 * After a first launch with e/s, the settings screen's language rows show English and Spanish; the target row's
 * sheet lists the languages, and tapping French (Français) installs it (InstallLanguageWorker), makes e/f the pair and the row shows it.
 */
@RunWith(FreshAppRunner::class)
class SettingsLanguageTest {

    @Test
    fun switchingTheTargetLanguageInstallsIt() {
        StandInServer.firstLaunch(null)
        val settings = KoinJavaComponent.get<LanguageSettingsMigrator>(LanguageSettingsMigrator::class.java)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val rows = ScreenNodes.awaitText(activity, "Spanish")
        // The slice runs from "Primary Language" through "Spanish", so the four labels must appear
        // together and in this order.
        assertEquals(listOf("Primary Language", "English", "Target Language", "Spanish"), rows.subList(rows.indexOf("Primary Language"), rows.indexOf("Spanish") + 1))

        ScreenNodes.click(activity, "Spanish")
        ScreenNodes.awaitText(activity, "Français")
        ScreenNodes.click(activity, "Français")
        // isFinished is also true for failed or cancelled work, so the next assertion is what
        // requires success.
        StandInServer.await("f's install") { activity.viewModel.installProgress.value?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, activity.viewModel.installProgress.value!!.state)
        // The pair is read as target to primary: French becomes the target and English stays
        // primary.
        assertEquals("f" to "e", runBlocking { settings.readTargetLanguageId() to settings.readPrimaryLanguageId() })
        // The count query with these arguments must return exactly one row; moveToFirst is needed
        // before getInt.
        assertEquals(1, wrapDatabase(null, true).database.rawQuery(CmsFileDao.FILE_COUNT_QUERY, arrayOf("Client_LanguageContent", "f", "INSTALLED")).use { it.moveToFirst(); it.getInt(0) })
        val after = ScreenNodes.awaitText(activity, "French")
        // The row's label follows "Target Language" directly.
        assertEquals("French", after[after.indexOf("Target Language") + 1])
    }
}
