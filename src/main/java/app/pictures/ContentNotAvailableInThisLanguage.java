package app.pictures;

import app.downloads.LocalizedStringDictionary;

/**
 * Screen marker for content missing in the primary language. It carries the localized strings that
 * its labels are built from.
 */
public final class ContentNotAvailableInThisLanguage implements ScreenMarker {
    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;
    public final r7.p_2 contentLabel;
    public final r7.p_2 sectionLabel;

    public ContentNotAvailableInThisLanguage(LocalizedStringDictionary primaryLanguageLocalizedStrings) {
        F7.l_2.e(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        this.primaryLanguageLocalizedStrings = primaryLanguageLocalizedStrings;
        // Both labels are set once per instance and take no part in equals, hashCode or toString.
        this.contentLabel = r7.a_2.d(new app.ui.SwitchActionDispatcher(22, this));
        this.sectionLabel = r7.a_2.d(PicturesScreenProvider.PicturesProviderFour);
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hash depend only on the localized strings, so instances with equal
        // dictionaries compare equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContentNotAvailableInThisLanguage)) {
            return false;
        }
        ContentNotAvailableInThisLanguage that = (ContentNotAvailableInThisLanguage) other;
        if (!F7.l_2.a(this.primaryLanguageLocalizedStrings, that.primaryLanguageLocalizedStrings)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.primaryLanguageLocalizedStrings.hashCode();
    }

    @Override
    public final String toString() {
        return "ContentNotAvailableInThisLanguage(primaryLanguageLocalizedStrings=" + this.primaryLanguageLocalizedStrings + ")";
    }
}
