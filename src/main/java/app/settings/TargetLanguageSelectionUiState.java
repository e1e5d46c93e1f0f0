/*
 * Holds the immutable state of the target-language selection screen and derives views from its
 * item list. Two lazy lists come from FilteredLanguageItemsProvider over languageItems:
 * availableLanguageItems uses mode 0, and downloadedLanguageItems uses mode 1, which keeps items
 * included in search. findLanguageItem maps a language code back to a list item for the selection
 * handlers, and canSelect drives the visibility rules in ConstrainTargetLanguage. Equality,
 * hashing and text cover only the six constructor values.
 */
package app.settings;

import app.content2.LanguageItem;
import app.downloads.LocalizedStringDictionary;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TargetLanguageSelectionUiState {
    public final boolean isConnected;
    public final boolean isContentDownloading;
    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;
    public final LanguageItem selectedLanguageItem;
    public final String title;
    public final kotlinx.collections.immutable.ImmutableList languageItems;
    public final kotlin.Lazy availableLanguageItems;
    public final kotlin.Lazy downloadedLanguageItems;

    public TargetLanguageSelectionUiState(LocalizedStringDictionary primaryLanguageLocalizedStrings,
            String title,
            kotlinx.collections.immutable.ImmutableList languageItems,
            LanguageItem selectedLanguageItem,
            boolean isConnected,
            boolean isContentDownloading) {
        // selectedLanguageItem is the one reference parameter left unchecked, so it may be null;
        // the other three throw if passed null.
        Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(languageItems, "languageItems");
        this.primaryLanguageLocalizedStrings = primaryLanguageLocalizedStrings;
        this.title = title;
        this.languageItems = languageItems;
        this.selectedLanguageItem = selectedLanguageItem;
        this.isConnected = isConnected;
        this.isContentDownloading = isContentDownloading;
        // The lazies capture this but read languageItems only on first access, after the
        // constructor has finished; each list is computed at most once per instance.
        this.downloadedLanguageItems = kotlin.LazyKt.lazy(new FilteredLanguageItemsProvider(this, 1));
        this.availableLanguageItems = kotlin.LazyKt.lazy(new FilteredLanguageItemsProvider(this, 0));
    }

    public final LanguageItem findLanguageItem(String languageCode) {
        // A null or whitespace-only code returns null without scanning the list.
        if (languageCode == null || StringsKt.isBlank(languageCode)) {
            return null;
        }
        // A linear scan returns the first item whose code equals the argument, so with duplicate
        // codes later items are never found; no match gives null.
        for (Object item : languageItems) {
            LanguageItem languageItem = (LanguageItem) item;
            if (Intrinsics.areEqual(languageItem.languageCode, languageCode)) {
                return languageItem;
            }
        }
        return null;
    }

    /**
     * True only while no content is downloading and the item is included in search. isConnected and
     * selectedLanguageItem play no part.
     */
    public final boolean canSelect(LanguageItem languageItem) {
        // The null-check message names the parameter targetLanguageItem, the name callers use for
        // the item they pass.
        Intrinsics.checkNotNullParameter(languageItem, "targetLanguageItem");
        return !this.isContentDownloading && languageItem.isIncludedInSearch();
    }

    /**
     * Compares the six constructor fields in order and leaves out the lazy lists, since they
     * follow from languageItems.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TargetLanguageSelectionUiState)) {
            return false;
        }
        TargetLanguageSelectionUiState targetLanguageSelectionUiState = (TargetLanguageSelectionUiState) object;
        if (!Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, targetLanguageSelectionUiState.primaryLanguageLocalizedStrings)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, targetLanguageSelectionUiState.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.languageItems, targetLanguageSelectionUiState.languageItems)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedLanguageItem, targetLanguageSelectionUiState.selectedLanguageItem)) {
            return false;
        }
        if (this.isConnected != targetLanguageSelectionUiState.isConnected) {
            return false;
        }
        return this.isContentDownloading == targetLanguageSelectionUiState.isContentDownloading;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain over the same six fields, so equal states hash equally. Booleans
        // contribute 1231 for true and 1237 for false, a null title, list or selected item
        // contributes 0, and overflow wraps as usual for int arithmetic.
        int titleHash = ((this.primaryLanguageLocalizedStrings.hashCode() * 31) + java.util.Objects.hashCode(this.title)) * 31;
        int itemsHash = ((titleHash) + java.util.Objects.hashCode(this.languageItems)) * 31;
        int hashCode = (((itemsHash + (this.selectedLanguageItem == null ? 0 : this.selectedLanguageItem.hashCode())) * 31) + java.util.Objects.hashCode(this.isConnected)) * 31;
        return Boolean.hashCode(this.isContentDownloading) + hashCode;
    }

    /**
     * Prints only the six fields, so the lazy lists are never forced by logging.
     */
    @Override
    public final String toString() {
        return "TargetLanguageSelectionUiState(primaryLanguageLocalizedStrings=" + this.primaryLanguageLocalizedStrings + ", title=" + this.title + ", languageItems=" + this.languageItems + ", selectedLanguageItem=" + this.selectedLanguageItem + ", isConnected=" + this.isConnected + ", isContentDownloading=" + this.isContentDownloading + ")";
    }
}
