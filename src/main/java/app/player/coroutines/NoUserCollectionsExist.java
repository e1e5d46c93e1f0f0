package app.player.coroutines;

import app.downloads.LocalizedStringDictionary;
import app.dispatch.ActionDispatcher;

public final class NoUserCollectionsExist implements UiState {
    public final r7.p_2 lazyDefault;
    public final r7.p_2 lazyTitle;
    public final LocalizedStringDictionary strings;

    public NoUserCollectionsExist(LocalizedStringDictionary localizedStringDictionary) {
        F7.l_2.e(localizedStringDictionary, "primaryLanguageLocalizedStrings");
        this.strings = localizedStringDictionary;
        // The title is computed on first access, not at construction.
        this.lazyTitle = r7.a_2.d(new ActionDispatcher(22, this));
        this.lazyDefault = r7.a_2.d(CallbacksProvider.defaultCallback);
    }

    /**
     * Equality and hash depend only on strings. The lazy fields are ignored, so two states with
     * equal strings compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoUserCollectionsExist)) {
            return false;
        }
        NoUserCollectionsExist noUserCollectionsExist = (NoUserCollectionsExist) obj;
        return F7.l_2.a(this.strings, noUserCollectionsExist.strings);
    }

    @Override
    public final int hashCode() {
        return this.strings.hashCode();
    }

    public final String toString() {
        return "NoUserCollectionsExist(primaryLanguageLocalizedStrings=" + this.strings + ")";
    }
}
