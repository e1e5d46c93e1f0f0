/*
 * Picks the launch destination from the stored app version code, the language pair and a flashcard
 * database probe, then posts it to the view model's repo LiveData. All checks run on
 * Dispatchers.IO, and any exception there posts UnexpectedError instead.
 */
package app.content.uninstall

import timber.log.Timber

import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.content3.EventBus
import app.content3.FlashcardRepository
import app.content3.LanguageRepository
import app.core.LanguageSettingsMigrator
import app.database.queries.FlashcardDeckDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

suspend fun loadLiveData(viewModel: WorkflowHostActivity) {
    (viewModel.repo.value as MutableLiveData<Any?>).postValue(
        viewModel.getSettingsManager().run {
            withContext(Dispatchers.IO) {
                try {
                    val lastVersion = (viewModel.getSettingsManager() as LanguageSettingsMigrator).readAppVersionCode()
                    // The first matching branch wins: version 0 gives GoToAppInstall, 150 gives
                    // GoToAppUpgrade, and 197 or more goes on to the checks below.
                    when {
                        lastVersion < 1 -> LaunchDestination.GoToAppInstall
                        lastVersion < 197 -> LaunchDestination.GoToAppUpgrade
                        else -> {
                            // Launch stats are sent in a separate coroutine that is not awaited,
                            // so the destination does not wait for them.
                            viewModel.viewModelScope.launch {
                                (viewModel.getProgress() as AnalyticsTracker).sendLaunchStats()
                            }

                            val isValid = (viewModel.getSession() as LanguageRepository).hasLanguagePair()
                            // The labelled return makes GoToOnboarding the value that withContext
                            // yields and that gets posted.
                            if (!isValid) return@withContext LaunchDestination.GoToOnboarding

                            // The result is not kept; the call only resolves the EventBus from
                            // Koin.
                            KoinJavaComponent.get<EventBus>(EventBus::class.java)
                            val database = FlashcardRepository.openDatabase()
                            // Touch the database once; a failure here is only logged
                            var cursor: Cursor? = null
                            try {
                                // The deck count is read but not used; only whether the query
                                // succeeds matters.
                                cursor = database.database.rawQuery(FlashcardDeckDao.SQL_COUNT_DECKS, arrayOf())
                                if (cursor.moveToNext()) {
                                    cursor.getInt(0)
                                }
                            } catch (e: Exception) {
                                Timber.e(e)
                            } finally {
                                // The cursor stays null if rawQuery threw, so it is closed only
                                // when it was opened.
                                cursor?.close()
                            }
                            LaunchDestination.GoToHome
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    LaunchDestination.UnexpectedError
                }
            }

        }
    )
}
