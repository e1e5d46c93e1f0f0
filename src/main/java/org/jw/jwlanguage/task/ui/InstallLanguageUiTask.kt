/*
 * Installs a primary or target language while the main activity is blocked, then relaunches the
 * activity. The background block waits for content updates to finish before starting the install.
 */
package org.jw.jwlanguage.task.ui

import androidx.appcompat.app.AppCompatActivity
import org.jw.jwlanguage.App
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.doBackgroundWorkWhileBlocking
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.view.Conductor

public class InstallLanguageUiTask {
    public companion object {

        @JvmStatic
        fun execute(languageCode: String, analyticsService: JWLAnalyticsService, primaryLanguage: Boolean = false) {
            // Without a current main activity there is nothing to block or relaunch, so the call
            // returns.
            val currentMainActivity = App.currentMainActivity ?: return

            // The analytics event is recorded whether or not the install task succeeded, and
            // doOnSuccess relaunches without checking languageAdded.
            currentMainActivity.disposeOnDestroy(
                (currentMainActivity as AppCompatActivity).doBackgroundWorkWhileBlocking(
                    doInBackground = {
                        AppUtils.waitForContentUpdatesToFinish(180, 1)
                        val intentTaskId: Int
                        if (primaryLanguage) {
                            // primaryLanguage defaults to false, so callers that omit it install a
                            // target language.
                            intentTaskId  = DataManagerFactory.intentTaskManager.installPrimaryLanguage(languageCode)
                        } else {
                            intentTaskId = DataManagerFactory.intentTaskManager.installTargetLanguage(languageCode)
                        }
                        val languageAdded: Boolean = AppUtils.waitForIntentTaskToFinish(intentTaskId, 60, 1);
                        analyticsService.record(analyticsService.createEventForLanguageInstalled(languageCode));
                        languageAdded
                    },
                    doOnSuccess = {
                        Conductor.relaunchMainActivity()
                    }
                )
            )
        }

    }
}
