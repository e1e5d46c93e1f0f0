/*
 * Builds the next ReadySettingsState from the one passed to invoke by handing it to
 * ReadySettingsState.copy with three boolean flags captured at construction and a status string.
 * The status string is derived at call time from the content update manager's current update
 * state, formatted by LanguageViewModel.formatEnumName.
 */
package app.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.elbenix.ContentUpdateManager;

public final class FlagsStateUpdater extends Lambda implements Function1 {
    public final boolean userItem;
    public final boolean itemState;
    public final boolean primaryLanguage;
    public final LanguageViewModel viewModel;

    public FlagsStateUpdater(boolean userItem, boolean itemState, boolean primaryLanguage, LanguageViewModel viewModel) {
        super(1);
        this.userItem = userItem;
        this.itemState = itemState;
        this.primaryLanguage = primaryLanguage;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        ReadySettingsState readySettingsState = (ReadySettingsState) obj;
        Intrinsics.checkNotNullParameter(readySettingsState, "it");
        LanguageViewModel languageViewModel = this.viewModel;
        // The update state is read on every invoke rather than captured in the constructor, so the
        // string reflects the manager at the moment the updater runs.
        String updateStatus = LanguageViewModel.formatEnumName(languageViewModel, ((ContentUpdateManager) languageViewModel.getContentUpdateManager()).getUpdateState());
        boolean thirdFlag = this.primaryLanguage;
        // The three captured booleans and the status string fill the adjacent slots after the
        // eleven null-or-false arguments.
        return ReadySettingsState.copy(readySettingsState, null, null, null, false, null, null, null, null, null, null, null, this.userItem, this.itemState, thirdFlag, updateStatus, false, null, 3211263);
    }
}
