/*
 * Immutable UiState value holding localized strings, an optional screen title and an icon
 * provider, with equals, hashCode and toString based on all three.
 */
package app.content;

import app.compose.DefaultIconProvider;
import app.compose.IconProvider;
import app.downloads.LocalizedStringDictionary;
import kotlin.jvm.internal.Intrinsics;

public final class ContentNotAvailableUiState implements UiState {
    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;
    public final String screenTitle;
    public final IconProvider emptyState;

    public ContentNotAvailableUiState(LocalizedStringDictionary localizedStrings, String title) {
        // emptyState is not a parameter: every instance gets DefaultIconProvider.instance, so
        // instances built from equal strings and titles compare equal.
        IconProvider emptyState = DefaultIconProvider.instance;
        // Only the strings are null-checked; a null title is allowed and hashes as 0.
        Intrinsics.checkNotNullParameter(localizedStrings, "primaryLanguageLocalizedStrings");
        this.primaryLanguageLocalizedStrings = localizedStrings;
        this.screenTitle = title;
        this.emptyState = emptyState;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentNotAvailableUiState)) {
            return false;
        }
        ContentNotAvailableUiState uiState = (ContentNotAvailableUiState) obj;
        return Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, uiState.primaryLanguageLocalizedStrings) && Intrinsics.areEqual(this.screenTitle, uiState.screenTitle) && Intrinsics.areEqual(this.emptyState, uiState.emptyState);
    }

    public final int hashCode() {
        int result = this.primaryLanguageLocalizedStrings.hashCode();
        // Combines the three hashes with factor 31: strings hash s, title hash t and icon hash e
        // give 961s + 31t + e, with int overflow wrapping around.
        return (31 * ((result * 31) + (this.screenTitle == null ? 0 : this.screenTitle.hashCode()))) + this.emptyState.hashCode();
    }

    public final String toString() {
        return "ContentNotAvailableInThisLanguage(primaryLanguageLocalizedStrings=" + this.primaryLanguageLocalizedStrings + ", screenTitle=" + this.screenTitle + ", emptyState=" + this.emptyState + ")";
    }
}
