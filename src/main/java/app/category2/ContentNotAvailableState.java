/*
 * Screen state used when the category has no usable content, holding the localized strings and the
 * title to show. The icon comes from CategoryScreenFactory.defaultIcon through a lazy, so it is
 * looked up only on the first read. Equality, hashing and printing use only the strings and the
 * title.
 */
package app.category2;

import app.downloads.LocalizedStringDictionary;

import kotlin.jvm.internal.Intrinsics;

public final class ContentNotAvailableState implements CategoryScreenState {

    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;

    public final String screenTitle;

    /**
     * Left out of equals, hashCode and toString, so two states with the same strings and title are
     * equal whatever their icon.
     */
    public final kotlin.Lazy iconLazy;

    public ContentNotAvailableState(LocalizedStringDictionary primaryLanguageLocalizedStrings, String screenTitle) {
        Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(screenTitle, "screenTitle");
        this.primaryLanguageLocalizedStrings = primaryLanguageLocalizedStrings;
        this.screenTitle = screenTitle;
        this.iconLazy = kotlin.LazyKt.lazy(CategoryScreenFactory.defaultIcon);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentNotAvailableState)) {
            return false;
        }
        ContentNotAvailableState contentNotAvailableState = (ContentNotAvailableState) obj;
        if (!Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, contentNotAvailableState.primaryLanguageLocalizedStrings) || !Intrinsics.areEqual(this.screenTitle, contentNotAvailableState.screenTitle)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Data class style hashing: the hash of the strings times 31, plus the hash of the title.
        return this.screenTitle.hashCode() + (this.primaryLanguageLocalizedStrings.hashCode() * 31);
    }

    public final String toString() {
        // Logs show this state as ContentNotAvailableInThisLanguage rather than by its class name,
        // which matters when searching them.
        return "ContentNotAvailableInThisLanguage(primaryLanguageLocalizedStrings=" + this.primaryLanguageLocalizedStrings + ", screenTitle=" + this.screenTitle + ")";
    }
}
