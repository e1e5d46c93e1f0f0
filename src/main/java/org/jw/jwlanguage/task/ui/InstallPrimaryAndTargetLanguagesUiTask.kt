/*
 * Installs a primary and a target language together: the install request runs in the background
 * while the main activity is blocked, and the main activity is relaunched once it succeeds.
 */
package org.jw.jwlanguage.task.ui

import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.doBackgroundWorkWhileBlocking
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.view.Conductor

class InstallPrimaryAndTargetLanguagesUiTask {
    companion object {
        @JvmStatic
        fun execute(primaryLanguageCode: String, targetLanguageCode: String) {
            // If either code is blank, no work is started.
            if (!primaryLanguageCode.isBlank() && !targetLanguageCode.isBlank()) {
                // With no current main activity there is nothing to block or relaunch, so the
                // method returns.
                val mainActivity = App.currentMainActivity ?: return
                // The background block waits on the install task with 120 and 1, then reads
                // LanguageState.hasPrimaryAndTargetLanguage. The subscription is handed to
                // disposeOnDestroy.
                mainActivity.disposeOnDestroy(mainActivity.doBackgroundWorkWhileBlocking(
                    doInBackground= { AppUtils.waitForIntentTaskToFinish(
                        DataManagerFactory.intentTaskManager.installPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode), 120, 1)
                    LanguageState.hasPrimaryAndTargetLanguage}, doOnSuccess= {
                        Conductor.relaunchMainActivity()
                    }))
            }
        }
    }
}
