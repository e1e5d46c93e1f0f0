/*
 * Asks the user to confirm deleting a target language and, on confirmation, uninstalls it through
 * the main activity's background-work helper. The confirmation text is a translated template with
 * the language name filled in. Only the positive button triggers uninstallLanguage. That method
 * cancels scene, document and video downloads, starts the uninstall intent task and waits for it,
 * then rebuilds the drawer adapters on both the success and the error path.
 */
package org.jw.jwlanguage.task.ui

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.JvmStatic
import org.jw.jwlanguage.App
import org.jw.jwlanguage.doBackgroundWorkWhileBlocking
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.view.Conductor
import org.jw.jwlanguage.view.presenter.PresenterType

class UninstallLanguageUiTask {
    companion object {
        @JvmStatic
        fun execute(context: Context, targetLanguageCode: String) {
            // An unknown language code leaves the name empty, so the dialog still shows with a
            // blank where the name would be.
            val targetLanguageName = RepositoryFactory.languageRepository.getTargetLanguage(LanguageState.getPrimaryLanguageCode(), targetLanguageCode)?.targetLanguageNameOrEmpty ?: ""
            // replace substitutes every occurrence of {0}, not just the first.
            val message = LanguageState.getTranslatedString(AppStringKey.DELETE_LANGUAGE_CONFIRM).replace("{0}", targetLanguageName)
            MaterialAlertDialogBuilder(context)
                .setMessage(message)
                .setNegativeButton(LanguageState.getTranslatedString(AppStringKey.COMMON_CANCEL), null)
                .setPositiveButton(LanguageState.getTranslatedString(AppStringKey.COMMON_DELETE)) { _, _ ->
                    uninstallLanguage(targetLanguageCode)
                }
                .create().show()
        }

        @JvmStatic
        private fun uninstallLanguage(targetLanguageCode: String) {
            // Without a current main activity nothing happens, so a confirmation made after it is
            // gone is silently ignored.
            val mainActivity = App.currentMainActivity ?: return
            val uninstallTask = mainActivity.doBackgroundWorkWhileBlocking(
                    {
                        // Stop scene, document and video downloads before uninstalling the language
                        DataManagerFactory.intentTaskManager.cancelSceneAndDocumentAndVideoDownloads()
                        // The uninstall task is started only after the cancellation call has
                        // returned.
                        AppUtils.waitForIntentTaskToFinish(DataManagerFactory.intentTaskManager.uninstallTargetLanguage(targetLanguageCode), 120, 1)
                    },
                    { mainActivity.closeDrawer() },
                    { result: Boolean ->
                        mainActivity.rebuildDrawerAdapters()
                        // The main activity is relaunched only when the language is still listed
                        // as a target language and the home, deck or decks presenter is showing.
                        // Otherwise, the rebuilt drawer is the only UI change.
                        if (LanguageState.hasTargetLanguage(targetLanguageCode)
                            && (Conductor.isCurrentPresenterOfMainActivity(PresenterType.HOME)
                                    || Conductor.isCurrentPresenterOfMainActivity(PresenterType.DECK)
                                    || Conductor.isCurrentPresenterOfMainActivity(PresenterType.DECKS))
                        ) {
                            Conductor.relaunchMainActivity()
                        }
                    },
                    { throwable: Throwable? -> mainActivity.rebuildDrawerAdapters() }
            )
            // Ties the background work to the activity's lifetime through disposeOnDestroy.
            mainActivity.disposeOnDestroy(uninstallTask)
        }
    }
}
