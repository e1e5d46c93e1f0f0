package app.settings

import app.core.BuildConstants
import org.jw.jwlanguage.data.model.user.AppSettingType
import app.deck.SettingEntry
import app.core.ViewModelState
import org.jw.jwlanguage.data.model.user.AppSettingScope

/**
 * Loads the view-model state; when [BuildConstants.blankLiteralCheck] is set,
 * reads the QA_TESTING settings and hands the toggled, fake-cellular-only and
 * show-analytics flags to [LanguageViewModel.updateState] through
 * [FlagsStateUpdater].
 */
internal suspend fun featureFlagCheckJob(vm: LanguageViewModel) {
    // Runs before the flag check, so state loads in every build.
    LanguageViewModel.loadState(vm)
    if (BuildConstants.blankLiteralCheck) {
        val settings = ViewModelState.settingsMapFor(AppSettingScope.HIDDEN)
        // An empty QA_TESTING group leaves all three flags false.
        val toggled = settings.isNotEmpty()
        // Only a value equal to 1 sets a flag; anything else leaves it false.
        val cellularOnly = toggled &&
            SettingEntry.getValueOrZero(settings[AppSettingType.FAKE_CELLULAR_ONLY]) == 1
        val showAnalytics = toggled &&
            SettingEntry.getValueOrZero(settings[AppSettingType.SHOW_ANALYTICS]) == 1
        vm.updateState(FlagsStateUpdater(toggled, cellularOnly, showAnalytics, vm))
    }
}
