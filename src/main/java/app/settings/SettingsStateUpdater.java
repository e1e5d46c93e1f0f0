/*
 * Builds a ready settings state from the one passed to invoke by copying in the caller's gathered
 * values. These include localized strings, three dropdowns, the loading flag and the theme. The
 * language names come from the LanguagePairView, and the two selections come from a Pair. The
 * build version label is computed at call time.
 */
package app.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.content2.LanguagePairView;
import app.core.AppEnvironment;
import app.deck.ThemeOption;
import app.downloads.LocalizedStringDictionary;
import kotlin.Pair;

public final class SettingsStateUpdater extends Lambda implements Function1 {
    public final LanguagePairView appSettings;
    public final Pair languageSelections;
    public final LanguageViewModel viewModel;
    public final LocalizedStringDictionary localizedStrings;
    public final SettingsDropdown firstDropdown;
    public final SettingsDropdown secondDropdown;
    public final boolean loading;
    public final SettingsDropdown thirdDropdown;
    public final ThemeOption themeOption;

    public SettingsStateUpdater(LanguagePairView appSettings, Pair languageSelections, LanguageViewModel viewModel, LocalizedStringDictionary localizedStrings, SettingsDropdown firstDropdown, SettingsDropdown secondDropdown, boolean loading, SettingsDropdown thirdDropdown, ThemeOption themeOption) {
        super(1);
        this.appSettings = appSettings;
        this.languageSelections = languageSelections;
        this.viewModel = viewModel;
        this.localizedStrings = localizedStrings;
        this.firstDropdown = firstDropdown;
        this.secondDropdown = secondDropdown;
        this.loading = loading;
        this.thirdDropdown = thirdDropdown;
        this.themeOption = themeOption;
    }

    @Override
    public final Object invoke(Object obj) {
        ReadySettingsState readySettingsState = (ReadySettingsState) obj;
        Intrinsics.checkNotNullParameter(readySettingsState, "it");
        LanguagePairView languagePairView = this.appSettings;
        // appSettings and both language names must be non-null, and checkNotNull throws
        // NullPointerException otherwise.
        Intrinsics.checkNotNull(languagePairView);
        String primaryLanguageName = languagePairView.primaryLanguageName;
        Intrinsics.checkNotNull(primaryLanguageName);
        String targetLanguageName = languagePairView.targetLanguageName;
        Intrinsics.checkNotNull(targetLanguageName);
        Pair selections = this.languageSelections;
        // The Pair must hold a PrimaryLanguageSelectionUiState first and a
        // TargetLanguageSelectionUiState second. Swapped contents fail with ClassCastException.
        PrimaryLanguageSelectionUiState primarySelection = (PrimaryLanguageSelectionUiState) selections.getFirst();
        TargetLanguageSelectionUiState targetSelection = (TargetLanguageSelectionUiState) selections.getSecond();
        // The version label is rebuilt on every invocation from the account repository cast to
        // AppEnvironment.
        String versionLabel = ((AppEnvironment) this.viewModel.getAccountRepo()).buildVersionLabel();
        // This passes false and null in the four slots that FlagsStateUpdater fills with its flags
        // and status string.
        return ReadySettingsState.copy(readySettingsState, this.localizedStrings, this.firstDropdown, this.secondDropdown, this.loading, primaryLanguageName, targetLanguageName, primarySelection, targetSelection, this.thirdDropdown, this.themeOption, versionLabel, false, false, false, null, false, null, 4160512);
    }
}
