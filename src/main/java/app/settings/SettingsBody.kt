@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import app.content.PhraseScopeTask
import app.theme.AppTheme
import app.ui.HomeModalMessage
import app.ui.screens.UiHelpers
import kotlinx.coroutines.CoroutineScope
import org.jw.jwlanguage.data.model.AppStringKey

/**
 * The settings screen's body inside its scaffold: what LanguageSelectionContent (variant 1, Compose
 * compiler output) drew. A scrolling column, padded by the scaffold and the content padding at the
 * sides, holds the audio speeds, the romanization switch, the primary and target language rows
 * (each only with a display name), the cellular-data dropdown (only when it shows), the theme, the
 * backup section, the three legal links, the version card and, for QA builds, the testing section.
 * The modal message and the blocking overlay are drawn over it. The language rows and legal links
 * start PhraseScopeTask jobs 20 to 24 in [scope] on [sheetState] and [languageSelectionStep].
 */
@Composable
fun SettingsBody(
    scaffoldPadding: PaddingValues,
    sheetState: SheetState,
    callbacks: SettingsScreenCallbacks,
    state: ReadySettingsState,
    languageSelectionStep: MutableState<*>,
    scope: CoroutineScope,
) {
    val spacing = AppTheme.currentPadding(currentComposer)
    val direction = LocalLayoutDirection.current
    val strings = state.primaryLanguageLocalizedStrings
    // The scaffold's padding plus the content padding on the start and end sides.
    val padding = PaddingValues(
        start = scaffoldPadding.calculateStartPadding(direction) + spacing.contentPadding.dp,
        top = scaffoldPadding.calculateTopPadding(),
        end = scaffoldPadding.calculateEndPadding(direction) + spacing.contentPadding.dp,
        bottom = scaffoldPadding.calculateBottomPadding(),
    )
    val job = { id: Int -> PhraseScopeTask(scope, sheetState, languageSelectionStep, id) }
    Column(modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
        Spacer(Modifier.height(spacing.contentPadding.dp))
        UiHelpers.PathSettingRow(
            strings.getLocalizedString(AppStringKey.LESSON_AUDIO_SPEED),
            state.globalAudioSpeedSetting,
            callbacks.onGlobalAudioSpeedSelected as (Any?) -> Any?,
            state.grammarAudioSpeedSetting,
            callbacks.onGrammarAudioSpeedSelected as (Any?) -> Any?,
        )
        UiHelpers.VerticalSpacer(24f, spacing.itemSpacing)
        UiHelpers.ActionButton(
            strings.getLocalizedString(AppStringKey.SETTINGS_SHOW_ROMANIZATION),
            state.showRomanization,
            callbacks.onShowRomanizationChanged as (Any?) -> Any?,
        )
        val primaryName = state.primaryLanguageDisplayName
        if (!primaryName.isBlank()) {
            UiHelpers.ActionSettingRow(strings.getLocalizedString(AppStringKey.PRIMARY_LANGUAGE), primaryName, job(20))
        }
        val targetName = state.targetLanguageDisplayName
        if (!targetName.isBlank()) {
            UiHelpers.ActionSettingRow(strings.getLocalizedString(AppStringKey.TARGET_LANGUAGE), targetName, job(21))
        }
        // The gap is the item spacing when neither language row shows, else the content padding.
        UiHelpers.VerticalSpacer(if (primaryName.isBlank() && targetName.isBlank()) spacing.itemSpacing else spacing.contentPadding)
        val cellular = state.cellularDataSetting
        if (cellular != null && cellular.showDropdown) {
            UiHelpers.BackupEntryRow(state, cellular, callbacks.onCellularDataThresholdSelected as (Any?) -> Any?)
            UiHelpers.VerticalSpacer()
        }
        UiHelpers.themeSettingSection(state, callbacks.onThemeChanged as (Any?) -> Any?)
        UiHelpers.VerticalSpacer()
        UiHelpers.BackupSection(strings, callbacks.onCreateBackupClick as () -> Any?, callbacks.onRestoreBackupClick as () -> Any?)
        UiHelpers.VerticalSpacer(bottom = spacing.sectionSpacing)
        // Jobs 22 to 24 open the terms of use, the licence agreement and the privacy policy.
        UiHelpers.ThreeButtonRow(strings, job(22), job(23), job(24))
        UiHelpers.VerticalSpacer(top = spacing.sectionSpacing)
        UiHelpers.LabeledSectionCard(strings, state.appVersion, state.copyright)
        if (state.showQaTestingAppSettings) {
            UiHelpers.QaSettingsSection(
                state,
                callbacks.onFakeCellularConnectivityChanged as (Any?) -> Any?,
                callbacks.onShowAnalyticsEventsChanged as (Any?) -> Any?,
                callbacks.onCheckForContentUpdatesClick as () -> Any?,
                callbacks.onEraseAllAppContentClick as () -> Any?,
            )
        }
        Spacer(Modifier.height(spacing.contentPadding.dp))
    }
    HomeModalMessage(state.modalMessageUiState, callbacks.modalMessageCallbacks)
    if (state.showBlockingOverlayOverContent) {
        app.compose.LabeledProgressIndicator()
    }
}
