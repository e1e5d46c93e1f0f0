/*
 * Gathers strings, language pair, stored settings, QA flags, app info and license text, then
 * publishes them as one ReadySettingsState on the view model's event flow. Every value is computed
 * first, in order, and the state is only replaced at the end, so observers never see a half-built
 * screen. The GLOBAL settings map is read once and shared by the speed, grammar, romanization,
 * cellular and theme steps. The HIDDEN map only affects the QA flags.
 */
package app.settings

import app.content3.LanguageRepository
import app.core.BuildConstants
import app.core.ViewModelState
import org.jw.jwlanguage.data.model.user.AppSettingType
import app.deck.DarkThemeOption
import app.deck.LightThemeOption
import org.jw.jwlanguage.data.model.user.AppSettingScope
import app.deck.SettingValue
import app.deck.SystemThemeOption
import app.deck.ThemeOption
import app.messages.ModalMessageUiState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.update
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * HomeStateLoader - Loads and assembles the complete settings screen state.
 */
class HomeStateLoader(private val viewModel: LanguageViewModel) {

    /**
     * Builds the settings screen state from the localized strings, the current language pair,
     * the stored settings and the license texts, and publishes it to the view model's state flow.
     */
    suspend fun load() {
        // ===== STEP 1: Resolve localized strings =====
        val localizedStrings = viewModel.dataStore.resolveDataStore()

        val languageRepository: LanguageRepository = viewModel.languageRepo
        val currentLanguagePair = languageRepository.getCurrentLanguagePair()
        // With no current language pair, the name becomes an empty string instead of null.
        val primaryName = currentLanguagePair?.primaryLanguageName.orEmpty()

        // ===== STEP 2: Load audio speed settings =====
        val allAudioSpeeds = viewModel.languageRepository.getAudioSpeeds()
        // The delegate runs applyDefaults when buildSpeedSettings's argument is evaluated.
        // buildGrammarSettings then reuses that cached value, so the default is resolved once for
        // both builders.
        val effectiveAudioSpeed by lazy { viewModel.applyDefaults(AppSettingType.USER_AUDIO_SPEED) }

        // One snapshot of the global settings feeds every later step, so all of them see the same
        // stored values.
        val currentSettingsObj = ViewModelState.settingsMapFor(AppSettingScope.GLOBAL)

        val globalAudioSpeedSettings = viewModel.buildSpeedSettings(
            localizedStrings,
            currentSettingsObj,
            allAudioSpeeds,
            effectiveAudioSpeed
        )

        val globalGrammarSpeedSettings = viewModel.buildGrammarSettings(
            localizedStrings,
            currentSettingsObj,
            allAudioSpeeds,
            effectiveAudioSpeed
        )

        // ===== STEP 3: Load romanization toggle =====
        val romanization = SettingValue.getValueOrZero(currentSettingsObj[AppSettingType.SHOW_ROMANIZATION]) == 1

        // ===== STEP 4: Load language selection state =====
        val isUpdating = viewModel.contentUpdateWorkerDependencyKey.getProgressSuspend()
        // Passing isUpdating lets the pickers reflect a content update that is still in progress.
        val (targetConstellation, sourceConstellation) = viewModel.buildLanguagePickers(
            localizedStrings,
            isUpdating
        )

        // ===== STEP 5: Load cellular data settings =====
        val cellularDataSetting = viewModel.buildCellularSettings(localizedStrings, currentSettingsObj)

        // ===== STEP 6: Load theme settings =====
        val theme = ThemeOption.fromId(SettingValue.getValueOrZero(currentSettingsObj[AppSettingType.USER_THEME]))
        // The list order is the order the theme options are offered in: system, light, dark.
        val themeOptions: ImmutableList<ThemeOption> = persistentListOf(SystemThemeOption, LightThemeOption, DarkThemeOption)

        // ===== STEP 7: Load QA testing settings =====
        val qaTestingSettings = ViewModelState.settingsMapFor(AppSettingScope.HIDDEN)
        // QA settings appear only in debug builds that also have at least one hidden setting
        // stored.
        val showQaTestingAppSettings = BuildConstants.DEBUG && qaTestingSettings.isNotEmpty()

        // Because of the short-circuit, this is false whenever the QA section is hidden, whatever
        // value is stored; otherwise a stored 1 turns it on.
        val appFakeCellularOnlyConnection = showQaTestingAppSettings &&
            SettingValue.getValueOrZero(qaTestingSettings[AppSettingType.FAKE_CELLULAR_ONLY]) == 1

        val appEventsCache = showQaTestingAppSettings &&
            SettingValue.getValueOrZero(qaTestingSettings[AppSettingType.SHOW_ANALYTICS]) == 1

        // ===== STEP 8: App info =====
        val versionDisplay = viewModel.appEnvironment.buildVersionLabel()
        // The update manager's current state is passed through formatEnumName to get the sync
        // progress text.
        val updateStatusDetails = viewModel.formatEnumName(viewModel.contentUpdateManager.getUpdateState())

        // ===== STEP 9: Language metadata =====
        val primaryLanguageDisplayName = primaryName.takeUnless { it.isNullOrBlank() }.orEmpty()
        // A null pair or a blank name both end as an empty string, since takeUnless yields null
        // and orEmpty replaces it. The value stored is the target language's name.
        val targetLanguageLogoDarkThemeUrl = currentLanguagePair?.targetLanguageName
            .takeUnless { it.isNullOrBlank() }
            .orEmpty()

        val termsOfUse = LanguageViewModel.TERMS_OF_USE

        val licenseAgreement = LanguageViewModel.LICENSE_AGREEMENT

        // Apache license first, then the URLs of all third party licenses that are not hidden
        val licenseUrls = mutableListOf("http://www.apache.org/licenses/LICENSE-2.0")
        // Visible entries are added in the enum's declaration order after the fixed first URL.
        for (entry in LicenseEntry.entries.filter { !it.isHidden }) {
            licenseUrls.add(entry.url)
        }
        // For example, two visible entries give three URLs separated by blank lines.
        val thirdPartyLicenses = licenseUrls.joinToString("\n\n")
        // The year comes from the device clock. Locale.US keeps its digits ASCII before it is
        // substituted for {0}.
        val licenseSuffixYear = SimpleDateFormat("yyyy", Locale.US).format(Date())
        val licenseSuffix = "© {0} Sample Press Group".replace("{0}", licenseSuffixYear)
        // The dialog starts with no message and no confirm or dismiss callbacks.
        val dialog = ModalMessageUiState(
            message = null,
            onConfirm = null,
            onDismiss = null
        )
        // ===== STEP 10: Replace state atomically =====
        viewModel._eventFlow.update {
            // The lambda ignores the previous state and replaces it entirely. The license
            // agreement text is followed directly by the URL list and a final newline, with no
            // separator between them.
            ReadySettingsState(
                localizedStrings = localizedStrings,

                globalAudioSpeedSettings = globalAudioSpeedSettings,
                globalGrammarSpeedSettings = globalGrammarSpeedSettings,
                romanization = romanization,
                primaryLanguageName = primaryLanguageDisplayName,
                targetLanguageLogoDarkThemeUrl = targetLanguageLogoDarkThemeUrl,
                targetConstellation = targetConstellation,
                sourceConstellation = sourceConstellation,
                cellularDataSetting = cellularDataSetting,
                userTheme = theme,
                userThemeOptions = themeOptions,
                appTermsOfUse = termsOfUse,
                appLicenseAgreement = licenseAgreement + thirdPartyLicenses + "\n",
                appPrivacyPolicy = LanguageViewModel.PRIVACY_POLICY,

                appCopyRight = licenseSuffix,
                appVersionNumber = versionDisplay,
                appShowQATestingSettings = showQaTestingAppSettings,
                appFakeCellularOnlyConnection = appFakeCellularOnlyConnection,
                appEventsCache = appEventsCache,
                appSyncProgress = updateStatusDetails,
                appIsLoadingMore = false,
                dialogMessage = dialog,
            )
        }
    }
}
