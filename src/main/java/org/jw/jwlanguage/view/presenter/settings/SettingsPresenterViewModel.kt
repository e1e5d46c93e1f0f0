/*
 * Backs the settings screen by loading the global and hidden app settings once at construction,
 * then pushing their current values into LiveData that the view observes. Each change handler
 * follows the same path: it updates the cached AppSetting in memory, queues the repository write
 * on the IO scheduler, and then republishes. Because the cache is updated synchronously, the
 * boolean publishers can read the new value straight back from it. Lookup-based settings are
 * stored by lookup id, and toggles are stored as 1 or 0. Most publishing uses LiveData.setValue,
 * so construction and the change handlers must run on the main thread.
 */
package org.jw.jwlanguage.view.presenter.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jw.jwlanguage.App
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.AppSetting
import org.jw.jwlanguage.data.model.user.AppSettingScope
import org.jw.jwlanguage.data.model.user.AppSettingType
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup
import org.jw.jwlanguage.data.model.user.lookup.CellularDataThresholdLookup
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.BuildConfigUtil
import org.jw.jwlanguage.view.BaseViewModel

import timber.log.Timber

class SettingsPresenterViewModel(analyticsService: JWLAnalyticsService) : BaseViewModel(analyticsService) {
    private val globalSettings: Map<AppSettingType, AppSetting> = RepositoryFactory.appSettingRepository.getGlobalAppSettingsByType()
    private val hiddenSettings: Map<AppSettingType, AppSetting> = RepositoryFactory.appSettingRepository.getHiddenAppSettingsByType()
    /**
     * This is true only when at least one hidden setting exists and the build has a QA tester.
     */
    val showHiddenAppSettings = hiddenSettings.any() && BuildConfigUtil.hasQATester

    val cellularDataLookups = RepositoryFactory.lookupRepository.allCellularDataThresholds
    val audioSpeedLookups = RepositoryFactory.lookupRepository.allAudioSpeeds
    val showGrammarAudioSpeed = RepositoryFactory.sentenceRepository.hasAvailableSentences()

    /**
     * With the LATEST strategy, a slow observer only ever receives the newest capability flag.
     * Work is subscribed on the background scheduler, and results are delivered on the main-thread
     * scheduler.
     */
    val cellularDataCapabilityLiveData: LiveData<Boolean> = LiveDataReactiveStreams.fromPublisher(
        App.networkInfo.observeCellularCapability()
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribeOn(backgroundScheduler)
            .observeOn(mainThreadScheduler)
    )

    private val cellularDataThresholdMutableLiveData = MutableLiveData<CellularDataThresholdLookup>()
    /**
     * This is the same object as the mutable field, exposed read-only so that only this class can
     * publish to it.
     */
    val cellularDataThresholdLiveData by lazy { cellularDataThresholdMutableLiveData as LiveData<CellularDataThresholdLookup> }
    /**
     * Starts as an empty string, but init replaces it right away through
     * publishCellularDataThreshold.
     */
    private val cellularDataHelpTextMutableLiveData = MutableLiveData<String>("")
    val cellularDataHelpTextLiveData by lazy { cellularDataHelpTextMutableLiveData as LiveData<String> }

    private val playbackSpeedGlobalMutableLiveData = MutableLiveData<AudioSpeedLookup>()
    val playbackSpeedGlobalLiveData by lazy { playbackSpeedGlobalMutableLiveData as LiveData<AudioSpeedLookup> }
    private val playbackSpeedGrammarMutableLiveData = MutableLiveData<AudioSpeedLookup>()
    val playbackSpeedGrammarLiveData by lazy { playbackSpeedGrammarMutableLiveData as LiveData<AudioSpeedLookup> }

    val showRomanizationLiveData = MutableLiveData(false)
    val hiddenFakeCellularOnlyConnectionLiveData = MutableLiveData(false)
    val hiddenShowAnalyticsLiveData = MutableLiveData(false)

    init {
        // The translation lookup runs off the main thread, which is why postValue is used here
        // instead of setValue.
        Schedulers.io().scheduleDirect { screenTitleMutableLiveData.postValue(LanguageState.getTranslatedString(AppStringKey.COMMON_SETTINGS)) }
        // Matches the stored setting value against the lookup ids. If no lookup has that id, for
        // example because the stored value is missing or no longer listed, the repository default
        // is shown instead.
        publishCellularDataThreshold(cellularDataLookups.firstOrNull{ it.id == RepositoryFactory.appSettingRepository.getAppSettingValue(AppSettingType.CELLULAR_DATA_THRESHOLD) } ?: RepositoryFactory.lookupRepository.defaultCellularDataThreshold)
        publishPlaybackSpeedGlobal(audioSpeedLookups.firstOrNull{ it.id == RepositoryFactory.appSettingRepository.getAppSettingValue(AppSettingType.AUDIO_SPEED_GLOBAL) } ?: RepositoryFactory.lookupRepository.defaultAudioSpeed)
        publishPlaybackSpeedGrammar(audioSpeedLookups.firstOrNull{ it.id == RepositoryFactory.appSettingRepository.getAppSettingValue(AppSettingType.AUDIO_SPEED_GRAMMAR) } ?: RepositoryFactory.lookupRepository.defaultAudioSpeed)
        publishShowRomanization()
        publishFakeCellularOnlyConnection()
        publishShowAnalytics()
        analyticsService.record(analyticsService.createEventForSettings())
    }

    /**
     * Hidden-scope types are read from the hidden map and all others from the global map. The
     * result is null when the type was not loaded at construction.
     */
    private fun getAppSetting(appSettingType: AppSettingType): AppSetting? {
        return if (appSettingType.appSettingScope == AppSettingScope.HIDDEN) hiddenSettings[appSettingType] else globalSettings[appSettingType]
    }

    /**
     * Only settings that were present in the maps at construction can be saved. For any other
     * type, the method logs an error, and nothing is cached or persisted.
     */
    private fun saveAppSetting(appSettingType: AppSettingType, newValue: Int) {
        val appSetting = getAppSetting(appSettingType)
        if (appSetting == null) {
            Timber.e("Could not save app setting $appSettingType with value: $newValue because the app setting wasn't included when the view model was initialized. This will definitely cause a bug where the app setting value will be reset to its default value every time the Settings screen is opened.")
        } else {
            // This cache write must happen before the publish call that follows it, because the
            // boolean publishers read this object rather than the repository.
            appSetting.value = newValue
            Schedulers.io().scheduleDirect {
                RepositoryFactory.appSettingRepository.saveAppSetting(
                    appSettingType,
                    newValue
                )
            }
        }
    }

    fun onCellularDataThresholdChanged(cellularDataThresholdLookup: CellularDataThresholdLookup) {
        // Selecting the lookup that is already shown does nothing, so no redundant save or
        // republish happens. The check relies on the lookup's equals.
        if (cellularDataThresholdLookup == cellularDataThresholdLiveData.value) return
        saveAppSetting(AppSettingType.CELLULAR_DATA_THRESHOLD, cellularDataThresholdLookup.id)
        publishCellularDataThreshold(cellularDataThresholdLookup)
    }

    private fun publishCellularDataThreshold(cellularDataThresholdLookup: CellularDataThresholdLookup) {
        cellularDataThresholdMutableLiveData.value = cellularDataThresholdLookup
        // For numeric thresholds, "{0}" is substituted twice. The MB template's "{0}" is first
        // filled with thresholdValue, and that result fills the help text's "{0}". For example,
        // with a value of 50, "{0} MB" becomes "50 MB", and "Up to {0}" becomes "Up to 50 MB".
        // Non-numeric thresholds show the help text unchanged.
        val helpText:String = if (cellularDataThresholdLookup.isNumeric) {
            LanguageState.getTranslatedString(cellularDataThresholdLookup.cellularDataThreshold.helpString)
                .replace("{0}", LanguageState.getTranslatedString(AppStringKey.COMMON_MB_FORMATTED).replace("{0}", cellularDataThresholdLookup.thresholdValue.toString()))
        } else LanguageState.getTranslatedString(cellularDataThresholdLookup.cellularDataThreshold.helpString)
        cellularDataHelpTextMutableLiveData.value = helpText
    }

    fun onPlaybackSpeedGlobalChanged(audioSpeedLookup: AudioSpeedLookup) {
        // As with the cellular threshold, re-selecting the current speed is ignored.
        if (audioSpeedLookup == playbackSpeedGlobalLiveData.value) return
        saveAppSetting(AppSettingType.AUDIO_SPEED_GLOBAL, audioSpeedLookup.id)
        publishPlaybackSpeedGlobal(audioSpeedLookup)
    }

    private fun publishPlaybackSpeedGlobal(audioSpeedLookup: AudioSpeedLookup) {
        playbackSpeedGlobalMutableLiveData.value = audioSpeedLookup
    }

    fun onPlaybackSpeedGrammarChanged(audioSpeedLookup: AudioSpeedLookup) {
        // The grammar speed is kept separate from the global speed but uses the same lookup list.
        if (audioSpeedLookup == playbackSpeedGrammarLiveData.value) return
        saveAppSetting(AppSettingType.AUDIO_SPEED_GRAMMAR, audioSpeedLookup.id)
        publishPlaybackSpeedGrammar(audioSpeedLookup)
    }

    private fun publishPlaybackSpeedGrammar(audioSpeedLookup: AudioSpeedLookup) {
        playbackSpeedGrammarMutableLiveData.value = audioSpeedLookup
    }

    /**
     * Unlike the lookup handlers, there is no equality guard here, so every call saves. The toggle
     * is stored as 1 when checked and 0 when not.
     */
    fun onShowRomanizationChanged(isChecked: Boolean) {
        saveAppSetting(AppSettingType.SHOW_ROMANIZATION, if (isChecked) 1 else 0)
        publishShowRomanization()
    }

    private fun publishShowRomanization() {
        // Only a stored value of exactly 1 counts as on. A missing setting or any other value
        // publishes false.
        showRomanizationLiveData.value = getAppSetting(AppSettingType.SHOW_ROMANIZATION)?.value == 1
    }

    /**
     * This is a hidden setting, so it is routed through the hidden map by getAppSetting.
     */
    fun onFakeCellularOnlyConnectionChanged(isChecked: Boolean) {
        saveAppSetting(AppSettingType.FAKE_CELLULAR_ONLY, if (isChecked) 1 else 0)
        publishFakeCellularOnlyConnection()
    }

    private fun publishFakeCellularOnlyConnection() {
        // This republishes from the cached value that saveAppSetting has just updated.
        hiddenFakeCellularOnlyConnectionLiveData.value = getAppSetting(AppSettingType.FAKE_CELLULAR_ONLY)?.value == 1
    }

    /**
     * This is also a hidden setting, stored as 1 or 0 like the other toggles.
     */
    fun onShowAnalyticsChanged(isChecked: Boolean) {
        saveAppSetting(AppSettingType.SHOW_ANALYTICS, if (isChecked) 1 else 0)
        publishShowAnalytics()
    }

    private fun publishShowAnalytics() {
        // As with the other toggles, only a value of exactly 1 publishes true.
        hiddenShowAnalyticsLiveData.value = getAppSetting(AppSettingType.SHOW_ANALYTICS)?.value == 1
    }
}
