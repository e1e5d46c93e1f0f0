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

        // The repository is read for the current pair, whose names feed step 9.
        val languageRepository: LanguageRepository = viewModel.languageRepo
        // May return null; every later read of the pair uses a safe call.
        val currentLanguagePair = languageRepository.getCurrentLanguagePair()
        // A missing pair gives an empty name rather than null.
        val primaryName = currentLanguagePair?.primaryLanguageName.orEmpty()

        // ===== STEP 2: Load audio speed settings =====
        val allAudioSpeeds = viewModel.languageRepository.getAudioSpeeds()
        // Lazy, so applyDefaults runs at most once. Its first read is the argument to
        // buildSpeedSettings, and buildGrammarSettings reuses that same value.
        val effectiveAudioSpeed by lazy { viewModel.applyDefaults(AppSettingType.USER_AUDIO_SPEED) }

        // One global settings snapshot is shared by steps 2, 3, 5 and 6, so all of them see the
        // same stored values.
        val currentSettingsObj = ViewModelState.settingsMapFor(AppSettingScope.GLOBAL)

        // Both speed builders get the same strings, snapshot, speed list and effective speed. Only
        // the builder called differs.
        val globalAudioSpeedSettings = viewModel.buildSpeedSettings(
            localizedStrings,
            currentSettingsObj,
            allAudioSpeeds,
            effectiveAudioSpeed
        )

        // Same inputs as the audio speed settings above.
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
        // The first value of the pair is the target picker and the second is the source picker.
        // Swapping the names would swap the pickers on screen.
        val (targetConstellation, sourceConstellation) = viewModel.buildLanguagePickers(
            localizedStrings,
            isUpdating
        )

        // ===== STEP 5: Load cellular data settings =====
        val cellularDataSetting = viewModel.buildCellularSettings(localizedStrings, currentSettingsObj)

        // ===== STEP 6: Load theme settings =====
        val theme = ThemeOption.fromId(SettingValue.getValueOrZero(currentSettingsObj[AppSettingType.USER_THEME]))
        // Fixed order: system, light, dark. It does not depend on the stored theme.
        val themeOptions: ImmutableList<ThemeOption> = persistentListOf(SystemThemeOption, LightThemeOption, DarkThemeOption)

        // ===== STEP 7: Load QA testing settings =====
        val qaTestingSettings = ViewModelState.settingsMapFor(AppSettingScope.HIDDEN)
        // QA settings appear only in debug builds, and only when the QA scope holds at least one
        // stored setting. Otherwise both QA flags below are false whatever is stored.
        val showQaTestingAppSettings = BuildConstants.DEBUG && qaTestingSettings.isNotEmpty()

        // The flag is checked first, so the stored value is never read when QA settings are
        // hidden. Only a stored value of 1 turns this on.
        val appFakeCellularOnlyConnection = showQaTestingAppSettings &&
            SettingValue.getValueOrZero(qaTestingSettings[AppSettingType.FAKE_CELLULAR_ONLY]) == 1

        // Same rule as above: shown QA settings and a stored 1 are both required.
        val appEventsCache = showQaTestingAppSettings &&
            SettingValue.getValueOrZero(qaTestingSettings[AppSettingType.SHOW_ANALYTICS]) == 1

        // ===== STEP 8: App info =====
        val versionDisplay = viewModel.appEnvironment.buildVersionLabel()
        // The update state is turned into display text through formatEnumName.
        val updateStatusDetails = viewModel.formatEnumName(viewModel.contentUpdateManager.getUpdateState())

        // ===== STEP 9: Language metadata =====
        val primaryLanguageDisplayName = primaryName.takeUnless { it.isNullOrBlank() }.orEmpty()
        // A blank or null name becomes an empty string, never null.
        val targetLanguageLogoDarkThemeUrl = currentLanguagePair?.targetLanguageName
            .takeUnless { it.isNullOrBlank() }
            .orEmpty()

        // trimIndent removes the common leading indentation and the blank first and last lines the
        // raw string starts and ends with.
        val termsOfUse =
            """
                TERMS OF USE

                The following points cover proper use of Lingo Atlas and answer questions you may have. The License Agreement grants you permission to use Lingo Atlas under certain conditions. You must comply with these conditions under copyright law. By installing and using this app you indicate your acceptance of the terms of use and license agreement.

                YOUR USE OF LINGO ATLAS

                1. What constitutes proper use? Lingo Atlas has been designed to download, organize, and display Sample Press’s electronic publications for your personal, non-commercial use only. Hence, you may not post any portion of Sample Press’s electronic publications on the Internet or on any other electronic network or use the publications commercially or in exchange for money—even if no profit is involved. Modification of the Lingo Atlas app is not permitted.

                2. May I write software or another app that uses the program or data from Lingo Atlas? No. You may not use any part of the Lingo Atlas app, software, or its data to write another app or software product, whether this is done in exchange for money or not.
            """.trimIndent()

        // Ends with the third party heading and a blank line, so the URL list appended when the
        // state is built follows directly.
        val licenseAgreement = "This is an agreement between you and Sample Press Group (“Sample Press”) for use of Lingo Atlas. " +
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

        // Apache license first, then the URLs of all third party licenses that are not hidden
        val licenseUrls = mutableListOf("http://www.apache.org/licenses/LICENSE-2.0")
        // Hidden entries are skipped. The rest keep the order of LicenseEntry.entries, after the
        // Apache URL.
        for (entry in LicenseEntry.entries.filter { !it.isHidden }) {
            // Only the URL is listed, not the license text.
            licenseUrls.add(entry.url)
        }
        // Example: the Apache URL plus two entries gives "a\n\nb\n\nc" with no trailing separator,
        // which is why a "\n" is appended in the state.
        val thirdPartyLicenses = licenseUrls.joinToString("\n\n")
        // Locale.US keeps the year in ASCII digits whatever the device locale is. The year comes
        // from the device clock at load time.
        val licenseSuffixYear = SimpleDateFormat("yyyy", Locale.US).format(Date())
        // The "{0}" placeholder is replaced literally with the four-digit year. No message
        // formatting is involved.
        val licenseSuffix = "© {0} Sample Press Group".replace("{0}", licenseSuffixYear)
        // A loaded state starts with a message that has no text and no callbacks.
        val dialog = ModalMessageUiState(
            message = null,
            onConfirm = null,
            onDismiss = null
        )
        // ===== STEP 10: Replace state atomically =====
        viewModel._eventFlow.update {
            // The previous value is ignored and the whole state is replaced. Any earlier message
            // is dropped and appIsLoadingMore goes back to false. The lambda only uses values
            // computed above, so a retried update rebuilds the same state.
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
                appPrivacyPolicy = "Sample Media Corp., collects information on how you use this application so that we can improve our software and deliver a better experience. To do this, we use unique device identifiers to identify your computer or mobile device. This application also logs information such as your operating system and IP address.\n\nThis application does not collect any personal information.\n\nSample Media Corp., does not allow advertising companies to collect data through our service for ad targeting. We do not share data collected by this application with other organizations for any purpose.\n\nThis privacy policy was last updated on 10/5/2014. Our privacy policy may change from time to time. If we make any material changes to our policies, we will place a prominent notice within the application.",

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
