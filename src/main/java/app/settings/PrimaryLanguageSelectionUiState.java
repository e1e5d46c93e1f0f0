/*
 * Holds the primary-language selection screen's data in six final fields, with value equality.
 * equals, hashCode and toString cover the same six fields, so two states that compare equal also
 * hash alike. The constructor rejects a null dictionary, title or item list, while the selected
 * item may be null. LanguageSelectionContent reads languageItems and the dictionary from it when
 * it builds the picker.
 */
package app.settings;

import app.downloads.LocalizedStringDictionary;
import app.content2.LanguageItem;

public final class PrimaryLanguageSelectionUiState {

    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;
    public final String title;
    /**
     * LanguageSelectionContent draws only the entries whose includeWithPrimaryLanguages is true.
     */
    public final kotlinx.collections.immutable.ImmutableList languageItems;
    /**
     * Nullable; it is the only reference field that equals and hashCode handle as possibly null.
     */
    public final LanguageItem selectedLanguageItem;
    public final boolean isConnected;
    public final boolean isContentDownloading;

    /**
     * selectedLanguageItem is the only reference not passed to Intrinsics.checkNotNullParameter, and equals and hashCode
     * treat it as nullable.
     */
    public PrimaryLanguageSelectionUiState(
            LocalizedStringDictionary primaryLanguageLocalizedStrings,
            String title,
            kotlinx.collections.immutable.ImmutableList languageItems,
            LanguageItem selectedLanguageItem,
            boolean isConnected,
            boolean isContentDownloading) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(languageItems, "languageItems");
        this.primaryLanguageLocalizedStrings = primaryLanguageLocalizedStrings;
        this.title = title;
        this.languageItems = languageItems;
        this.selectedLanguageItem = selectedLanguageItem;
        this.isConnected = isConnected;
        this.isContentDownloading = isContentDownloading;
    }


    /**
     * Intrinsics.areEqual is null-safe, so two states whose selectedLanguageItem are both null
     * still compare equal when their other fields match.
     */
    @Override
    public final boolean equals(Object obj) {

        if (this == obj)return true;

        if (!(obj instanceof PrimaryLanguageSelectionUiState))return false;

        PrimaryLanguageSelectionUiState other = (PrimaryLanguageSelectionUiState)obj;

        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, other.primaryLanguageLocalizedStrings))
            return false;

        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, other.title))return false;

        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.languageItems, other.languageItems))return false;

        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.selectedLanguageItem, other.selectedLanguageItem))return false;

        return (this.isConnected == other.isConnected) && (this.isContentDownloading == other.isContentDownloading);
    }

    /**
     * Each field folds in as h*31 plus the field's hash; the final step adds
     * Boolean.hashCode(isContentDownloading), which is 1231 for true and 1237 for false, and int
     * overflow simply wraps.
     */
    @Override
    public final int hashCode() {
        return (((((((primaryLanguageLocalizedStrings.hashCode() * 31) + java.util.Objects.hashCode(this.title)) * 31) + java.util.Objects.hashCode(this.languageItems)) * 31 +
                (selectedLanguageItem == null ? 0 : this.selectedLanguageItem.hashCode())) * 31) + java.util.Objects.hashCode(this.isConnected)) * 31 + Boolean.hashCode(this.isContentDownloading);
    }

    /**
     * Lists all six fields in declaration order, which is also the constructor's argument order.
     */
    @Override
    public final String toString() {
        return "PrimaryLanguageSelectionUiState(primaryLanguageLocalizedStrings=" + this.primaryLanguageLocalizedStrings + ", title=" + this.title + ", languageItems=" + this.languageItems + ", selectedLanguageItem=" + this.selectedLanguageItem + ", isConnected=" + this.isConnected + ", isContentDownloading=" + this.isContentDownloading + ")";
    }


}
