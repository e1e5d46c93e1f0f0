/*
 * Represents the state in which no decks were found for the current language, carrying only the
 * localized strings. Equality, hash and toString use the strings alone. The two Lazy fields are
 * derived values and play no part in equality.
 */
package app.player.coroutines;

import app.content.UiState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;

import app.downloads.LocalizedStringDictionary;
import app.dispatch.ActionDispatcher;

public final class NoUserCollectionsExist implements UiState {
    public final Lazy lazyDefault;
    public final Lazy lazyTitle;
    public final LocalizedStringDictionary strings;

    public NoUserCollectionsExist(LocalizedStringDictionary localizedStringDictionary) {
        // A null dictionary throws here, before any field is set.
        Intrinsics.checkNotNullParameter(localizedStringDictionary, "primaryLanguageLocalizedStrings");
        this.strings = localizedStringDictionary;
        // strings is assigned first, so the dispatcher, run on the first read of lazyTitle, finds
        // it set.
        this.lazyTitle = LazyKt.lazy(new ActionDispatcher(22, this));
        // defaultCallback is kind 3, so the lazy value is CollectionsHelpItem.INSTANCE.
        this.lazyDefault = LazyKt.lazy(CallbacksProvider.defaultCallback);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoUserCollectionsExist)) {
            return false;
        }
        NoUserCollectionsExist noUserCollectionsExist = (NoUserCollectionsExist) obj;
        // Two instances with equal strings compare equal whether or not their lazy values have
        // been computed.
        return Intrinsics.areEqual(this.strings, noUserCollectionsExist.strings);
    }

    @Override
    public final int hashCode() {
        return this.strings.hashCode();
    }

    public final String toString() {
        return "NoUserCollectionsExist(primaryLanguageLocalizedStrings=" + this.strings + ")";
    }
}
