/*
 * Records one app-launched analytics event per process. run first refreshes the last known
 * location, logging any failure there without stopping. It then gathers connectivity, installed
 * language and collection counts, romanization visibility, audio speed, cellular threshold and
 * device size, and records them. A companion flag makes later runs return immediately. The flag is
 * cleared only when recordAnalytics throws, so a failed recording can be attempted again on the
 * next run.
 */
package org.jw.jwlanguage.task.ui

import org.jw.jwlanguage.App
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.model.ui.ContentState
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.AppSettingType
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.DeviceSize
import org.jw.jwlanguage.util.DeviceUtil
import timber.log.Timber

class AppLaunchedAnalyticsTask(private val analyticsService: JWLAnalyticsService) : Runnable {
    override fun run() {
        // Only one of these tasks can run per execution (i.e. launch) of the app.
        if (taskInProgressOrCompleted) {
            return
        }
        taskInProgressOrCompleted = true

        val start = System.currentTimeMillis()
        try {
            UpdateLastKnownLocationTask().call()
        } catch (e: Exception) {
            Timber.e(e)
        }
        // Runs even when the location update threw, because that exception is caught separately
        // above.
        recordAnalytics()
        Timber.i("Task duration: " + (System.currentTimeMillis() - start) + "[ms]")
    }

    private fun recordAnalytics() {
        try {
            val isWifiAvailable = App.getNetworkInfo().isConnectedToWiFi
            val isCellAvailable = App.getNetworkInfo().isConnectedToCellular

            var connectivity =
                if (isWifiAvailable) 2 else 1 // 1=no wifi or cell, 2=wifi only
            if (isCellAvailable) {
                connectivity = if (isWifiAvailable) 3 else 4 // 4=cell only, 3=wifi + cell
            }

            val languagesInstalledCount =
                RepositoryFactory.languageRepository.getInstalledLanguageCodes().size
            var collectionsCount = 0
            // The count stays 0 when App.isAppInstalled() is false, so the deck repository is not
            // queried.
            if (App.isAppInstalled()) {
                collectionsCount = RepositoryFactory.deckRepository.getNumberOfNonTemporaryDecks()
            }

            // Stays -1 when there is no language pair or the target is not romanized. Otherwise it
            // is 1 if romanization is visible and 0 if hidden.
            var romanizationShownState = -1

            val languagePair = LanguageState.getLanguagePair()
            if (languagePair != null && languagePair.isTargetRomanized) {
                romanizationShownState =
                    if (RepositoryFactory.appSettingRepository.isRomanizationVisible) 1 else 0
            }

            val allAppSettingOptions =
                RepositoryFactory.lookupRepository.allAudioSpeedsByID
            // The stored global speed setting is the key into the lookup map. A missing or
            // unmatched key yields null and falls back to the default speed.
            var appSettingSpeed =
                allAppSettingOptions[RepositoryFactory.appSettingRepository.getAppSettingValue(
                        AppSettingType.AUDIO_SPEED_GLOBAL
                    )]

            if (appSettingSpeed == null) {
                appSettingSpeed = RepositoryFactory.lookupRepository.defaultAudioSpeed
            }

            var speedThreshold = -2 // -2 when the device is not cellular capable or no threshold is set.
            if (App.getNetworkInfo().isCellularCapable) {
                val cd =
                    RepositoryFactory.appSettingRepository.cellularDataThreshold
                speedThreshold =
                    cd?.cellularDataThreshold?.thresholdValue ?: -2
            }

            // Because there is no else branch, adding a DeviceSize constant makes this when
            // expression fail to compile until it is mapped.
            val deviceSize = when (DeviceUtil.deviceSize) {
                DeviceSize.TABLET_LARGE -> 3
                DeviceSize.TABLET_SMALL -> 2
                DeviceSize.PHONE -> 1
            }

            val event = analyticsService.createEventForAppLaunched(
                connectivity,
                languagesInstalledCount,
                collectionsCount,
                romanizationShownState,
                ContentState.contentVersion,
                appSettingSpeed.speedValue,
                speedThreshold,
                deviceSize,
                DeviceUtil.deviceYear
            )
            analyticsService.record(event)
        } catch (e: Exception) {
            // Any exception, including one from a repository lookup, discards the whole event, so
            // nothing partial is recorded.
            Timber.e(e)
            // Allow the task to run again after a failure.
            taskInProgressOrCompleted = false
        }
    }

    companion object {
        /**
         * Lives in the companion, so every instance shares it for the life of the process.
         */
        private var taskInProgressOrCompleted = false
    }
}
