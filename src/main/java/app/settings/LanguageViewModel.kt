/*
 * Backs the settings screen with a state flow that starts as a default ready state and is rebuilt
 * each time the language stream emits. Each rebuild reads the global settings map, the localized
 * strings, the audio speeds, the cellular thresholds, the theme and the language lists. The build
 * helpers turn these into dropdowns and pickers, which go to SettingsStateUpdater through
 * updateState; updateState only acts while a ReadySettingsState is current. installLanguage runs
 * outside that cycle: it enqueues an InstallLanguageWorker request and mirrors its WorkInfo into
 * installProgress. The companion holds the legal texts that the default state carries.
 */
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

/**
 * Screen code reads the read-only uiState and installProgress. The settings flow is written
 * through updateState or, with no check on the state type, through getEventFlow.
 */
class LanguageViewModel : ExtensionHolder() {

    @JvmField var eventSender: DownloadEvent? = null
    @JvmField var preferences: Any? = null
    @JvmField var navigator3: Any? = null

    /**
     * Koin resolves this on first access, not at construction. loadState and buildCellularSettings
     * read the audio speeds, the full speed and the cellular thresholds from it.
     */
    private val storagePaths: StoragePaths by inject(StoragePaths::class.java)
    private val subscriptionState: ObserveContentAction by inject(ObserveContentAction::class.java)

    /**
     * The JvmName gives the property getter a JVM name other than getEventFlow, which would
     * otherwise clash with the getEventFlow() function below. The lazy initializer builds the
     * default ready state on first access. The load started in init reaches that access through
     * updateState and cachedState.
     */
    @get:JvmName("eventFlowValue")
    private val eventFlow by lazy {
        MutableStateFlow<SettingsUiState>(defaultReadyState())
    }

    /**
     * A read-only view over the same flow, so every state written to eventFlow shows here.
     * ReadySettingsState is the only subtype this class builds.
     */
    val uiState: StateFlow<SettingsUiState> by lazy { eventFlow.asStateFlow() }

    /**
     * Every collector that installLanguage launches writes here, so with two installs observed the
     * latest emission from either wins. An empty WorkInfo list writes null.
     */
    private val installProgressState = MutableStateFlow<WorkInfo?>(null)

    val installProgress: StateFlow<WorkInfo?> by lazy { installProgressState.asStateFlow() }

    /** The backup file just created, as a one-time event the settings screen shares (null: none yet). */
    val _backupFileEvent = MutableStateFlow<app.challenge.ChallengeEvent?>(null)

    /** The current state, or null while no ready state is shown. */
    val cachedState: ReadySettingsState? get() = uiState.value as? ReadySettingsState

    /**
     * Hands out the mutable flow itself, so a caller can store any SettingsUiState, including one
     * that is not ready. After that, cachedState is null, updateState does nothing and loads leave
     * the flow unchanged until a ready state is stored again.
     */
    fun getEventFlow(): MutableStateFlow<SettingsUiState> = eventFlow

    /**
     * The language stream is collected in order: a second emission waits until loadState returns.
     * An exception thrown by loadState ends the collection, so later language changes no longer
     * rebuild the state.
     */
    init {
        // invokeOnCompletion also gets a non-null cause on cancellation, so a load cancelled when
        // the view model is cleared is logged as a failure too. On any failure the initial default
        // ready state stays in place.
        // Loaded again whenever the language pair changes (a language installed from this screen).
        viewModelScope.launch { (languageRepository as LanguageRepository).getLanguageStream().collect { loadState() } }.invokeOnCompletion { cause ->
            if (cause != null) {
                // When the cause has no message, the log reads "Loading settings failed: null".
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
        // Each setting is looked up below by its AppSettingType. A type absent from this map
        // yields null, and that null is what getValueOrZero receives.
        val settings = app.core.ViewModelState.settingsMapFor(AppSettingScope.GLOBAL)

        // One dictionary serves every builder, so all titles and help texts of a single load come
        // from the same store.
        val store = resolveDataStore(localizedStringsSource)
        val speeds = storagePaths.getAudioSpeeds() as List<AudioSpeed>
        // The lazy value is first read where it is passed to buildSpeedSettings. findFullSpeed
        // therefore runs once per load, and the grammar builder gets the same value.
        val defaultSpeed by lazy { storagePaths.findFullSpeed() }

        val globalSettings = buildSpeedSettings(store, settings, speeds, defaultSpeed)
        val grammarSettings = buildGrammarSettings(store, settings, speeds, defaultSpeed)

        // Romanization is on only for a stored value of exactly 1. Any other value reads as off.
        val romanization = SettingsHelper.getValueOrZero(settings[AppSettingType.SHOW_ROMANIZATION]) == 1

        val cellularSettings = buildCellularSettings(store, settings)

        val theme = ThemeOptionCompanion.fromId(SettingsHelper.getValueOrZero(settings[AppSettingType.USER_THEME]))

        // Checked once per load. The pickers keep this flag until the next emission of the
        // language stream triggers another load, even if the install finishes in between.
        val installRunning = isLanguageInstallRunning(InstallLanguageWorker.workManager)

        val pickers = buildLanguagePickers(store, installRunning)
        val languagePair = (languageRepository as LanguageRepository).getCurrentLanguagePair()

        // If no ready state is current, updateState drops the whole result of this load. The cast
        // throws ClassCastException if the updater returns any other SettingsUiState; that
        // exception ends the collection in init, which then logs it.
        updateState { state ->
            // The language names come from the current pair and the version label from the app
            // environment; the QA flags, overlay and modal message of the current state are kept.
            SettingsStateUpdater(languagePair, pickers, this, store, globalSettings, grammarSettings, romanization, cellularSettings, theme).invoke(state) as ReadySettingsState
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
        // The check runs on the IO dispatcher and suspends this call until it returns. A true
        // result ends the call before any request is built, and installProgress keeps its value.
        val isAlreadyInProgress = withContext(dispatchers.io) {
            InstallLanguageCheckContinuation(this@LanguageViewModel, languageItem, overwrite)
        }
        if (isAlreadyInProgress) return

        val languageCode = languageItem.languageCode
        // The worker's isTargetLanguage input is the inverse of overwrite: overwrite false sends
        // true, and overwrite true sends false.
        val target = !overwrite
        // Sent as whole seconds, truncated. For example, a 90.5-second timeout would go out as 90.
        val timeoutVal = InstallLanguageWorker.TIMEOUT

        // The tag carries the current instant and is the key the progress query below uses to find
        // this request's work.
        val tag = "InstallLanguageWork-" + Instant.now()
        val cmsFile = InstallLanguageWorker.cmsFileRepository.findLanguageContentItem(languageCode)

        val request: OneTimeWorkRequest?
        if (cmsFile == null || cmsFile.cmsFileId < 1) {
            Timber.e("CmsFile for language $languageCode was null from the repository!")
            request = null
        } else {
            // RUN_AS_NON_EXPEDITED_WORK_REQUEST lets WorkManager run the request as ordinary work
            // when the app's expedited quota is used up, instead of dropping it.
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

        // The request is enqueued before the tag flow is built. The flow maps each emitted list to
        // its first WorkInfo, or to null while the list is empty.
        val liveWorkInfo: Flow<WorkInfo?> = if (request != null) {
            InstallLanguageWorker.workManager.enqueue(request)
            InstallLanguageWorker.workManager.getWorkInfosByTagFlow(tag).map { it.firstOrNull() }
        } else {
            emptyFlow()
        }

        // flowOn moves the tag query, the mapping and the onEach write onto the IO dispatcher. The
        // collector lives in viewModelScope, so it keeps running after the work finishes until the
        // view model is cleared. Each further call adds another collector that writes the same
        // flow.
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
        // An id that matches no speed falls back to defaultSpeed. For example, a stored id of 7
        // with speeds of ids 1, 2 and 3 selects the full speed.
        val selected = speeds.find { it.id == sid } ?: defaultSpeed
        // The first flag is fixed at true here; the grammar dropdown passes isPremium and the
        // cellular dropdown the cellular switch. The last argument stays null, where the cellular
        // dropdown passes its help text.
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
        // The stored threshold id is compared with each limit's id, while the fallback below is
        // chosen by its setting instead.
        val currentThreshold = SettingsHelper.getValueOrZero(settings[AppSettingType.CELLULAR_DATA_THRESHOLD])
        // The fallback is read only when no threshold id matches the stored one. It throws
        // NoSuchElementException if no threshold carries CellularDataThreshold.defaultValue.
        val defaultLimit by lazy { (storagePaths.getCellularThresholds() as List<DownloadOverCellularLimit>).first { it.setting == CellularDataThreshold.defaultValue } }
        // As with romanization, only a stored 1 turns the switch on.
        val cellularOn = SettingsHelper.getValueOrZero(settings[AppSettingType.DOWNLOAD_OVER_CELLULAR]) == 1
        // Fetched again here, separately from the fallback's own call.
        val thresholds = storagePaths.getCellularThresholds() as List<DownloadOverCellularLimit>
        val cellularSelected = thresholds.find { it.id == currentThreshold } ?: defaultLimit
        val setting = cellularSelected.setting
        // For numeric limits, the megabyte label is built first and then inserted into the help
        // string; both steps replace every {0}. With 50 megabytes, a label format of "{0} MB" and
        // a help string "Ask above {0}", the result is "Ask above 50 MB". Other limits use the
        // help string as it is.
        val cellularDetail = if (cellularSelected.isNumeric) {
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
        // The grammar dropdown's flag is true only when buildSentenceTagPairs returns a non-empty
        // list. The pair it uses comes from LanguagePairProvider, a different source from the
        // repository pair that loadState reads.
        val isPremium = app.content3.TutorialRepository.buildSentenceTagPairs(app.downloads.LanguagePairProvider.currentLanguagePair()).isNotEmpty()
        val title = store.getLocalizedString(AppStringKey.COMMON_GRAMMAR)
        // Same selection rule as the global speed, but keyed by the grammar speed setting. The two
        // dropdowns can therefore show different speeds from the one list.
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
        // Both lists are filtered from this one result, so a language with both include flags set
        // appears in each.
        val allLanguages = (languageRepository as LanguageRepository).getAvailableLanguages()

        val primaryItems = allLanguages.filter { it.includeWithPrimaryLanguages }.toImmutableList()
        // The primary selection is the item whose code equals the repository's languageCode, or
        // null if that code is not in the filtered list. The connected flag is read once here and
        // is not refreshed until the next load.
        val primaryPicker = PrimaryLanguageSelectionUiState(
            store,
            store.getLocalizedString(AppStringKey.CHOOSE_PRIMARY_LANGUAGE),
            primaryItems,
            primaryItems.firstOrNull { it.languageCode == (languageRepository as LanguageRepository).languageCode },
            (networkStatus as CellularMonitor).currentState.connected,
            showProgress,
        )

        val targetItems = allLanguages.filter { it.includeWithTargetLanguages }.toImmutableList()
        // The target selection is matched against the repository's regionCode rather than
        // languageCode. It is null when nothing in the target list matches.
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
        // cachedState is read once; a state that is not a ReadySettingsState makes this return
        // before transform runs.
        val current = cachedState ?: return
        val updated = transform(current)
        // The lambda ignores the value the flow holds at update time and writes the result
        // computed from the earlier read. A state stored between the two steps is therefore
        // replaced.
        getEventFlow().update { updated }
    }

    /** True while an InstallLanguageWorker request is enqueued or running (its class name is one of its tags). */
    private suspend fun isLanguageInstallRunning(workManager: WorkManager): Boolean =
        workManager.getWorkInfosFlow(WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING))
            .first()
            .any { it.tags.contains(InstallLanguageWorker::class.java.name) }

    /**
     * The ready state shown until loadState has read the settings: the dropdowns empty, both
     * language pickers empty, the legal texts and copyright but no version yet.
     */
    private fun defaultReadyState(): ReadySettingsState {
        // Resolves the string dictionary on its own. This function runs lazily, on the first
        // access to eventFlow.
        val strings = resolveDataStore(localizedStringsSource)
        // One empty dropdown instance fills all three dropdown slots, with its flag false, an
        // empty title, no items and no selection.
        val emptyDropdown = SettingsDropdown(false, "", emptyList<Any>(), null, null)
        val noLanguages = emptyList<LanguageItem>().toImmutableList()
        return ReadySettingsState(
            strings, emptyDropdown, emptyDropdown, false, "", "",
            PrimaryLanguageSelectionUiState(strings, "", noLanguages, null, false, false),
            TargetLanguageSelectionUiState(strings, "", noLanguages, null, false, false),
            emptyDropdown, app.deck.SystemThemeOption.instance,
            listOf<ThemeOption>(app.deck.SystemThemeOption.instance, app.deck.LightThemeOption.instance, app.deck.DarkThemeOption.instance).toImmutableList(),
            // The legal texts and the copyright as the first commit's settings load (HomeStateLoader) builds them.
            TERMS_OF_USE, LICENSE_AGREEMENT + org.jw.jwlanguage.ThirdPartyLibrary.getAllLicenseUrls().joinToString("\n\n") + "\n", PRIVACY_POLICY,
            "© {0} Sample Press Group".replace("{0}", java.text.SimpleDateFormat("yyyy", Locale.US).format(java.util.Date())), "",
            false, false, false, null, false, app.messages.ModalMessageUiState.empty(),
        )
    }

    /**
     * Plain string constants, so defaultReadyState reads them without building any other state
     * first.
     */
    companion object {
        // The legal texts, which HomeStateLoader (out of the build) reads too; the licence agreement is followed by
        // the third-party licences.
        // trimIndent removes the common leading indentation and the blank first and last lines the
        // raw string starts and ends with.
        val TERMS_OF_USE =
            """
                TERMS OF USE

                The following points cover proper use of Lingo Atlas and answer questions you may have. The License Agreement grants you permission to use Lingo Atlas under certain conditions. You must comply with these conditions under copyright law. By installing and using this app you indicate your acceptance of the terms of use and license agreement.

                YOUR USE OF LINGO ATLAS

                1. What constitutes proper use? Lingo Atlas has been designed to download, organize, and display Sample Press’s electronic publications for your personal, non-commercial use only. Hence, you may not post any portion of Sample Press’s electronic publications on the Internet or on any other electronic network or use the publications commercially or in exchange for money—even if no profit is involved. Modification of the Lingo Atlas app is not permitted.

                2. May I write software or another app that uses the program or data from Lingo Atlas? No. You may not use any part of the Lingo Atlas app, software, or its data to write another app or software product, whether this is done in exchange for money or not.
            """.trimIndent()
        /**
         * Ends with the THIRD PARTY LICENSES heading and a blank line, so the URLs appended in
         * defaultReadyState start their own paragraph.
         */
        val LICENSE_AGREEMENT = "This is an agreement between you and Sample Press Group (“Sample Press”) for use of Lingo Atlas. " +
            "Lingo Atlas includes the computer software along with its indexes (the “SOFTWARE”), electronic publications, text, articles, images, videos, and multimedia compilations " +
            "which are separately copyrighted by Sample Press (the “WORKS”), and the electronic documentation. (collectively the “PRODUCT”). By installing or otherwise using " +
            "this PRODUCT, you are agreeing to the terms of this Agreement. If you do not agree to its terms, do not install or use the software.\n\n" +
            "COPYRIGHT.\nThe PRODUCT is owned by Sample Press and is protected by United States of America (“U.S.A.”) copyright laws, international copyright treaties, and other intellectual property laws and treaties. " +
            "You may not copy the PRODUCT, which includes the SOFTWARE and WORKS except as specifically provided in this Agreement.\n\n" +
            "GRANT OF LICENSE.\nSample Press grants you the non-transferable right to use personally the PRODUCT, including the SOFTWARE and WORKS. " +
            "Subject to restrictions set forth in this Agreement, you may install the PRODUCT, including the SOFTWARE and WORKS onto your personally-owned devices. " +
            "Any WORKS you copy shall be for your own personal, non-commercial use.\n\n" +
            "RESTRICTIONS ON USE.\nYou may not do any of the following: Sell the PRODUCT including the SOFTWARE or the WORKS; post all or any portion of the PRODUCT including the SOFTWARE or the WORKS on the Internet or on any other electronic network; " +
            "duplicate for distribution all or any portion of the PRODUCT on any kind of storage device; alter the SOFTWARE; reverse engineer, reverse assemble, reverse compile, disassemble, or decompile the SOFTWARE; " +
            "sublicense or lease the SOFTWARE; use the SOFTWARE with other access programs; use or call subroutines provided by the SOFTWARE to create new or derivative works, or apps, including utilities; remove or obscure Sample Press’s copyright and/or trademark notices; or use the PRODUCT, including the SOFTWARE or WORKS for any commercial purpose.\n\n" +
            "LIMITED WARRANTY.\nSample Press warrants that the SOFTWARE will perform substantially in accordance with its electronic documentation.\n\n" +
            "DISCLAIMER.\nEXCEPT FOR THE LIMITED WARRANTY SET FORTH ABOVE, THE SOFTWARE AND THE ELECTRONIC DOCUMENTATION ARE PROVIDED TO YOU IN “AS IS” CONDITION WITHOUT WARRANTY OF ANY KIND, EXPRESS OR IMPLIED, INCLUDING, BUT NOT LIMITED TO, WARRANTIES OF PERFORMANCE, MERCHANTABILITY, AND FITNESS FOR A PARTICULAR PURPOSE. YOU BEAR ALL THE RISK RELATING TO QUALITY AND PERFORMANCE OF THE SOFTWARE. YOU ASSUME COMPLETE RESPONSIBILITY FOR THE SELECTION AND INSTALLATION OF THE SOFTWARE. SOME JURISDICTIONS DO NOT ALLOW THE EXCLUSION OF IMPLIED WARRANTIES, SO SOME PORTION OF THE STATED EXCLUSIONS MAY NOT APPLY TO YOU. THIS LIMITED WARRANTY GIVES YOU SPECIFIC LEGAL RIGHTS, AND YOU MAY HAVE OTHER RIGHTS THAT VARY AMONG JURISDICTIONS. SAMPLE PRESS DOES NOT WARRANT THAT THE WORKS ARE IDENTICAL TO SAMPLE PRESS’S PUBLICATIONS.\n\n" +
            "LIMITATION OF LIABILITY.\nIn no event will Sample Press be liable for any lost profits or any damages, including direct, indirect, incidental, special, consequential, or any other type of damages, arising out of this Agreement or the use of the SOFTWARE even if Sample Press has been advised of the possibility of such damages. Because some jurisdictions do not allow the exclusion or limitations of liability for consequential or incidental damages, the foregoing limitations may not apply to you.\n\n" +
            "TERM AND TERMINATION.\nThis Agreement is effective until terminated by you or Sample Press. Your rights under this Agreement will terminate automatically without notice from Sample Press if you fail to comply with any term(s) of the Agreement. Upon termination of this Agreement, you shall cease all use of the PRODUCT and its app, destroy all copies, full or partial, of the PRODUCT and uninstall and delete the SOFTWARE from all devices or other storage medium.\n\n" +
            "THIRD PARTY ACKNOWLEDGEMENTS:\nPortions of the SOFTWARE include or utilize third party software and other copyrighted material. Acknowledgements, licensing terms, and disclaimers for such material are contained in the electronic documentation for the SOFTWARE, and your use of such material is governed by their respective terms.\n\n" +
            "OTHER PROVISIONS.\nThe terms of this Agreement will govern any upgrades provided by Sample Press that replace and/or supplement the original PRODUCT, unless such upgrade is accompanied by a separate license in which case the terms of that license agreement will govern. This Agreement shall be governed by and construed according to the laws of the state of New York, U.S.A., without regard to conflict of law’s provisions. Any legal action relating to this Agreement shall be brought in a state or federal court having jurisdiction in the state of New York, U.S.A. Should any provision of this Agreement be held to be void, invalid, unenforceable, or illegal by a court of competent jurisdiction, the validity or enforceability of the other provisions shall not be affected thereby. Failure of Sample Press to enforce any provision of this Agreement shall not constitute or be construed as a waiver of such provision or waiver of the right to enforce such provision. This Agreement constitutes the entire agreement between you and Sample Press concerning the PRODUCT.\n\n" +
            "THIRD PARTY LICENSES\n\n"
        /**
         * One string whose paragraphs are separated by blank lines. It goes into the default state
         * unchanged.
         */
        val PRIVACY_POLICY = "Sample Media Corp., collects information on how you use this application so that we can improve our software and deliver a better experience. To do this, we use unique device identifiers to identify your computer or mobile device. This application also logs information such as your operating system and IP address.\n\nThis application does not collect any personal information.\n\nSample Media Corp., does not allow advertising companies to collect data through our service for ad targeting. We do not share data collected by this application with other organizations for any purpose.\n\nThis privacy policy was last updated on 10/5/2014. Our privacy policy may change from time to time. If we make any material changes to our policies, we will place a prominent notice within the application."
    }
}
