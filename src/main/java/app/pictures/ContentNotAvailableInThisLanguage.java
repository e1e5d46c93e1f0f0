/*
 * Holds a screen marker that carries the primary-language localized string dictionary and two
 * lazily built labels. Equality, hashing and the text form depend only on that dictionary, so two
 * markers built from equal dictionaries compare equal whether or not their labels were ever
 * resolved.
 */
package app.pictures;

import app.downloads.LocalizedStringDictionary;

public final class ContentNotAvailableInThisLanguage implements ScreenMarker {
    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;
    /**
     * Neither label is computed in the constructor; each is built on its first getValue and then
     * reused.
     */
    public final kotlin.Lazy contentLabel;
    public final kotlin.Lazy sectionLabel;

    public ContentNotAvailableInThisLanguage(LocalizedStringDictionary primaryLanguageLocalizedStrings) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        this.primaryLanguageLocalizedStrings = primaryLanguageLocalizedStrings;
        // The content label's initializer receives this instance, so it can read the dictionary
        // when it is first evaluated.
        this.contentLabel = kotlin.LazyKt.lazy(new app.ui.LazyStateValue(22, this));
        this.sectionLabel = kotlin.LazyKt.lazy(PicturesScreenProvider.PicturesProviderFour);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContentNotAvailableInThisLanguage)) {
            return false;
        }
        ContentNotAvailableInThisLanguage that = (ContentNotAvailableInThisLanguage) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, that.primaryLanguageLocalizedStrings)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The constructor's null check means this call never meets a null dictionary.
        return this.primaryLanguageLocalizedStrings.hashCode();
    }

    @Override
    public final String toString() {
        return "ContentNotAvailableInThisLanguage(primaryLanguageLocalizedStrings=" + this.primaryLanguageLocalizedStrings + ")";
    }
}
