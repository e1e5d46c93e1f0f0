package app.settings

import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.workDataOf
import app.backup.RestoreSuccess
import app.content.uninstall.DownloadEvent
import app.content.uninstall.ExtensionHolder
import app.content2.LanguageItem
import app.content3.ObserveContentAction
import app.content3.StoragePaths
import org.jw.jwlanguage.data.model.user.AppSettingType
import app.deck.SettingEntry
import org.jw.jwlanguage.data.model.user.AppSettingScope
import app.deck.ThemeOption
import app.deck.ThemeOptionCompanion
import app.deck.SettingsHelper
import app.downloads.LocalizedStringDictionary
import org.jw.jwlanguage.data.model.AppStringKey
import timber.log.Timber
import app.media.AudioSpeed
import app.content3.LanguageRepository
import app.content3.getCurrentLanguagePair
import app.media.DownloadOverCellularLimit
import app.support.work.resolveDataStore
import org.jw.jwlanguage.data.model.user.lookup.CellularDataThreshold
import androidx.work.WorkManager
import androidx.work.WorkQuery
import kotlinx.coroutines.flow.first
import app.network.CellularMonitor
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jw.jwlanguage.global.task.InstallLanguageWorker
import org.koin.java.KoinJavaComponent.inject
import java.time.Instant
import java.util.Locale

class LanguageViewModel : ExtensionHolder() {

    @JvmField var eventSender: DownloadEvent? = null
    @JvmField var preferences: Any? = null
    @JvmField var navigator3: Any? = null

    private val storagePaths: StoragePaths by inject(StoragePaths::class.java)
    private val subscriptionState: ObserveContentAction by inject(ObserveContentAction::class.java)

    @get:JvmName("eventFlowValue")
    private val eventFlow by lazy {
        // Starts as a ready state, so updateState works before loadState has finished.
        MutableStateFlow<SettingsUiState>(defaultReadyState())
    }

    val uiState: StateFlow<SettingsUiState> by lazy { eventFlow.asStateFlow() }

    private val installProgressState = MutableStateFlow<WorkInfo?>(null)

    val installProgress: StateFlow<WorkInfo?> by lazy { installProgressState.asStateFlow() }

    /** The backup file just created, as a one-time event the settings screen shares (null: none yet). */
    val _backupFileEvent = MutableStateFlow<app.challenge.ChallengeEvent?>(null)

    /** The current state, or null while no ready state is shown. */
    val cachedState: ReadySettingsState? get() = uiState.value as? ReadySettingsState

    /**
     * Callers can set a non-ready state here, and updateState ignores transforms until a ready
     * state returns.
     */
    fun getEventFlow(): MutableStateFlow<SettingsUiState> = eventFlow

    init {
        // invokeOnCompletion also gets a non-null cause on cancellation, so a load cancelled when
        // the view model is cleared is logged as a failure too. On any failure the initial default
        // ready state stays in place.
        // Loaded again whenever the language pair changes (a language installed from this screen).
        viewModelScope.launch { (languageRepository as LanguageRepository).getLanguageStream().collect { loadState() } }.invokeOnCompletion { cause ->
            if (cause != null) {
                Timber.e("Loading settings failed: ${cause.message}")
            }
        }
    }

    /** Turns an enum name such as `SOME_VALUE` into `Some value`. */
    private fun formatName(option: Enum<*>): String =
        option.name.replace("_", " ").lowercase(Locale.getDefault(Locale.Category.FORMAT)).replaceFirstChar { c ->
            if (c.isLowerCase()) c.titlecase(Locale.getDefault(Locale.Category.FORMAT)) else c.toString()
        }

    /**
     * Loads the global settings and the language lists and publishes them to the ready state.
     */
    private suspend fun loadState() {
        val settings = app.core.ViewModelState.settingsMapFor(AppSettingScope.GLOBAL)

        val store = resolveDataStore(localizedStringsSource)
        val speeds = storagePaths.getAudioSpeeds() as List<AudioSpeed>
        // Read once, when first passed to buildSpeedSettings, and the same value is reused for the
        // grammar dropdown.
        val defaultSpeed by lazy { storagePaths.findFullSpeed() }

        val globalSettings = buildSpeedSettings(store, settings, speeds, defaultSpeed)
        val grammarSettings = buildGrammarSettings(store, settings, speeds, defaultSpeed)

        // A missing setting reads as 0, so romanization is on only when the stored value is
        // exactly 1.
        val romanization = SettingsHelper.getValueOrZero(settings[AppSettingType.SHOW_ROMANIZATION]) == 1

        val cellularSettings = buildCellularSettings(store, settings)

        val theme = ThemeOptionCompanion.fromId(SettingsHelper.getValueOrZero(settings[AppSettingType.USER_THEME]))

        val installRunning = isLanguageInstallRunning(InstallLanguageWorker.workManager)

        val pickers = buildLanguagePickers(store, installRunning)
        val languagePair = (languageRepository as LanguageRepository).getCurrentLanguagePair()

        updateState { state ->
            // The language names come from the current pair; the bits of the mask keep the app
            // info, QA flags, overlay and modal message of the current state.
            ReadySettingsState.copy(
                state, store, globalSettings, grammarSettings, romanization,
                languagePair?.primaryLanguageName.orEmpty(),
                languagePair?.targetLanguageName.orEmpty(),
                pickers.first, pickers.second, cellularSettings, theme,
                null, false, false, false, null, false, null, KEEP_APP_INFO_AND_OVERLAY,
            )
        }
    }

    /**
     * Enqueues an [InstallLanguageWorker] for the language unless the check on the IO dispatcher
     * reports that nothing needs to be installed, and mirrors the work progress.
     */
    internal suspend fun installLanguage(
        languageItem: LanguageItem,
        overwrite: Boolean,
    ) {
        val isAlreadyInProgress = withContext(dispatchers.io) {
            InstallLanguageCheckContinuation(this@LanguageViewModel, languageItem, overwrite)
        }
        // An install already in progress is not enqueued again and its progress is not
        // re-observed.
        if (isAlreadyInProgress) return

        val languageCode = languageItem.languageCode
        // A non-overwriting install is sent as the target language, and an overwrite is not.
        val target = !overwrite
        val timeoutVal = InstallLanguageWorker.TIMEOUT

        // The timestamp in the tag lets the tag lookup below pick out this request rather than
        // earlier install work.
        val tag = "InstallLanguageWork-" + Instant.now()
        val cmsFile = InstallLanguageWorker.cmsFileRepository.findLanguageContentItem(languageCode)

        val request: OneTimeWorkRequest?
        if (cmsFile == null || cmsFile.cmsFileId < 1) {
            Timber.e("CmsFile for language $languageCode was null from the repository!")
            request = null
        } else {
            request = OneTimeWorkRequestBuilder<InstallLanguageWorker>()
                .addTag(tag)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(workDataOf(
                    "languageCode" to languageCode,
                    "cmsFileId" to cmsFile.cmsFileId.toLong(),
                    "isTargetLanguage" to target,
                    "timeoutSeconds" to timeoutVal.inWholeSeconds,
                ))
                .build()
        }

        val liveWorkInfo: Flow<WorkInfo?> = if (request != null) {
            InstallLanguageWorker.workManager.enqueue(request)
            // Emits null while the tag has no work info yet, which clears any previous progress.
            InstallLanguageWorker.workManager.getWorkInfosByTagFlow(tag).map { it.firstOrNull() }
        } else {
            // This completes at once with no items, so installProgressState is left untouched.
            emptyFlow()
        }

        // Each call adds its own collector in viewModelScope, which ends when the view model is
        // cleared. flowOn moves the map and onEach above it onto the IO dispatcher.
        liveWorkInfo
            .onEach { installProgressState.value = it }
            .flowOn(dispatchers.io)
            .launchIn(viewModelScope)
    }

    // ── Private helpers ──

    internal fun buildSpeedSettings(
        result: LocalizedStringDictionary,
        settings: Map<AppSettingType, SettingEntry>,
        speeds: List<AudioSpeed>,
        defaultSpeed: AudioSpeed,
    ): SettingsDropdown {
        val sid = SettingsHelper.getValueOrZero(settings[AppSettingType.AUDIO_SPEED_GLOBAL])
        val title = result.getLocalizedString(AppStringKey.COMMON_PHRASES_PICTURES)
        // A missing setting reads as 0. Any id not in the list falls back to the default speed.
        val selected = speeds.find { it.id == sid } ?: defaultSpeed
        return SettingsDropdown(
            true,
            title,
            speeds,
            selected,
            null,
        )
    }

    private fun buildCellularSettings(
        store: LocalizedStringDictionary,
        settings: Map<AppSettingType, SettingEntry>,
    ): SettingsDropdown {
        val currentThreshold = SettingsHelper.getValueOrZero(settings[AppSettingType.CELLULAR_DATA_THRESHOLD])
        // Only read when no threshold id matches the stored value, because the elvis below
        // evaluates its right side only then.
        val defaultLimit by lazy { (storagePaths.getCellularThresholds() as List<DownloadOverCellularLimit>).first { it.setting == CellularDataThreshold.defaultValue } }
        val cellularOn = SettingsHelper.getValueOrZero(settings[AppSettingType.DOWNLOAD_OVER_CELLULAR]) == 1
        val thresholds = storagePaths.getCellularThresholds() as List<DownloadOverCellularLimit>
        val cellularSelected = thresholds.find { it.id == currentThreshold } ?: defaultLimit
        val setting = cellularSelected.setting
        val cellularDetail = if (cellularSelected.isNumeric) {
            // Example: if the format string is "{0} MB" and megabytes is 50, valueLabel is "50
            // MB", which then fills "{0}" in the threshold's label.
            val valueLabel = store.getLocalizedString(AppStringKey.COMMON_MB_FORMATTED)
                .replace("{0}", cellularSelected.megabytes.toString())
            store.getLocalizedString(setting.helpString).replace("{0}", valueLabel)
        } else {
            store.getLocalizedString(setting.helpString)
        }
        return SettingsDropdown(
            cellularOn,
            store.getLocalizedString(AppStringKey.DOWNLOAD_OVER_CELLULAR),
            thresholds,
            cellularSelected,
            cellularDetail,
        )
    }

    internal fun buildGrammarSettings(
        store: LocalizedStringDictionary,
        settings: Map<AppSettingType, SettingEntry>,
        speeds: List<AudioSpeed>,
        defaultSpeed: AudioSpeed,
    ): SettingsDropdown {
        val sid = SettingsHelper.getValueOrZero(settings[AppSettingType.AUDIO_SPEED_GRAMMAR])
        // Unlike the global dropdown, which always passes true, this one's flag follows premium
        // status.
        val isPremium = app.content3.TutorialRepository.buildSentenceTagPairs(app.downloads.LanguagePairProvider.currentLanguagePair()).isNotEmpty()
        val title = store.getLocalizedString(AppStringKey.COMMON_GRAMMAR)
        val selected = speeds.find { it.id == sid } ?: defaultSpeed
        return SettingsDropdown(
            isPremium,
            title,
            speeds,
            selected,
            null,
        )
    }

    private fun buildLanguagePickers(
        store: LocalizedStringDictionary,
        showProgress: Boolean,
    ): Pair<PrimaryLanguageSelectionUiState, TargetLanguageSelectionUiState> {
        // The installed content's languages, loaded as onboarding loads them when none are yet.
        if ((languageRepository as LanguageRepository).primaryFlow.value.isEmpty()) app.content3.LanguageItemsLoader(languageRepository as LanguageRepository).run()
        val allLanguages = (languageRepository as LanguageRepository).getAvailableLanguages()

        val primaryItems = allLanguages.filter { it.includeWithPrimaryLanguages }.toImmutableList()
        val primaryPicker = PrimaryLanguageSelectionUiState(
            store,
            store.getLocalizedString(AppStringKey.CHOOSE_PRIMARY_LANGUAGE),
            primaryItems,
            primaryItems.firstOrNull { it.languageCode == (languageRepository as LanguageRepository).languageCode },
            (networkStatus as CellularMonitor).currentState.connected,
            showProgress,
        )

        val targetItems = allLanguages.filter { it.includeWithTargetLanguages }.toImmutableList()
        val targetPicker = TargetLanguageSelectionUiState(
            store,
            store.getLocalizedString(AppStringKey.CHOOSE_TARGET_LANGUAGE),
            targetItems,
            targetItems.firstOrNull { it.languageCode == (languageRepository as LanguageRepository).regionCode },
            (networkStatus as CellularMonitor).currentState.connected,
            showProgress,
        )

        return primaryPicker to targetPicker
    }

    /** Applies [transform] to the current ready state; does nothing while no ready state is shown. */
    fun updateState(transform: (ReadySettingsState) -> ReadySettingsState) {
        // The transform runs on the value read here, and its result replaces whatever the flow
        // holds at write time.
        val current = cachedState ?: return
        val updated = transform(current)
        getEventFlow().update { updated }
    }

    /** True while an InstallLanguageWorker request is enqueued or running (its class name is one of its tags). */
    private suspend fun isLanguageInstallRunning(workManager: WorkManager): Boolean =
        workManager.getWorkInfosFlow(WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING))
            .first()
            .any { it.tags.contains(InstallLanguageWorker::class.java.name) }

    /**
     * The ready state shown until loadState has read the settings: the dropdowns empty, both
     * language pickers empty and no texts.
     */
    private fun defaultReadyState(): ReadySettingsState {
        val strings = resolveDataStore(localizedStringsSource)
        val emptyDropdown = SettingsDropdown(false, "", emptyList<Any>(), null, null)
        val noLanguages = emptyList<LanguageItem>().toImmutableList()
        return ReadySettingsState(
            strings, emptyDropdown, emptyDropdown, false, "", "",
            PrimaryLanguageSelectionUiState(strings, "", noLanguages, null, false, false),
            TargetLanguageSelectionUiState(strings, "", noLanguages, null, false, false),
            emptyDropdown, app.deck.SystemThemeOption.instance,
            listOf<ThemeOption>(app.deck.SystemThemeOption.instance, app.deck.LightThemeOption.instance, app.deck.DarkThemeOption.instance).toImmutableList(),
            "", "", "", "", "",
            false, false, false, null, false, app.messages.ModalMessageUiState.empty(),
        )
    }

    private companion object {
        /** ReadySettingsState.copy mask bits: appVersion through modalMessageUiState (32768 to 2097152). */
        const val KEEP_APP_INFO_AND_OVERLAY = 32768 or 65536 or 131072 or 262144 or 524288 or 1048576 or 2097152
    }
}
