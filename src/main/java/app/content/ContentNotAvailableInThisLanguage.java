/*
 * Screen state for content that is missing in the selected language. It carries only the primary
 * language's localized strings, plus two lazily built values: one derived from this instance and
 * one taken from a shared provider.
 */
package app.content;

import app.downloads.LocalizedStringDictionary;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import app.ui.LazyStateValue;

public final class ContentNotAvailableInThisLanguage implements DownloadedScreenState {
    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;
    public final Lazy languageLabel;
    public final Lazy unavailableMessage;

    /**
     * Neither lazy value is computed here. Each one runs its initializer on first access, and the
     * label's initializer receives this instance.
     */
    public ContentNotAvailableInThisLanguage(LocalizedStringDictionary localizedStringDictionary) {
        Intrinsics.checkNotNullParameter(localizedStringDictionary, "primaryLanguageLocalizedStrings");
        this.primaryLanguageLocalizedStrings = localizedStringDictionary;
        this.languageLabel = kotlin.LazyKt.lazy(new LazyStateValue(19, this));
        this.unavailableMessage = kotlin.LazyKt.lazy(FactoryLambda.settingsProvider);
    }

    /**
     * Only the dictionary takes part in equality and hashing, so the lazy fields, evaluated or
     * not, never make two instances differ.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentNotAvailableInThisLanguage)) {
            return false;
        }
        ContentNotAvailableInThisLanguage other = (ContentNotAvailableInThisLanguage) obj;
        return Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, other.primaryLanguageLocalizedStrings);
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
