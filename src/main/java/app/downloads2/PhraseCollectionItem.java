/*
 * Groups a user collection's ElementItems with its deck id, name and content state, and lazily
 * derives the subset that has audio. availableItems holds, in list order, the items whose
 * isAudioAvailable is true, and availableCount is that list's size; PhraseCollectionItemProvider
 * computes both, once per instance. copy$default swaps in a new item list and returns a new
 * instance whose derived values start uncomputed.
 */
package app.downloads2;

import app.downloads.ContentState;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.internal.Intrinsics;


public final class PhraseCollectionItem {

    public final int deckId;
    public final String userCollectionName;
    public final ImmutableList elementItems;
    public final ContentState contentStatus;
    /**
     * Neither lazy value takes part in equals, hashCode or toString.
     */
    public final kotlin.Lazy availableItems;
    public final kotlin.Lazy availableCount;

    /**
     * contentStatus is not null-checked, but hashCode calls contentStatus.hashCode, so it must be
     * non-null for hashing.
     */
    public PhraseCollectionItem(int deckId, String userCollectionName, ImmutableList elementItems, ContentState contentStatus) {
        Intrinsics.checkNotNullParameter(userCollectionName, "userCollectionName");
        Intrinsics.checkNotNullParameter(elementItems, "elementItems");
        this.deckId = deckId;
        this.userCollectionName = userCollectionName;
        this.elementItems = elementItems;
        this.contentStatus = contentStatus;
        this.availableItems = kotlin.LazyKt.lazy(new PhraseCollectionItemProvider(this, 1));
        // Reading availableCount computes availableItems first, because the kind 0 provider takes
        // that list's size.
        this.availableCount = kotlin.LazyKt.lazy(new PhraseCollectionItemProvider(this, 0));
    }

    /**
     * Keeps deckId, name and content state and takes only the new elementItems, for example after
     * one item's audio state changes; the new instance works out again which items have audio.
     */
    public static PhraseCollectionItem copy$default(PhraseCollectionItem phraseCollectionItem, ImmutableList elementItems) {
        int deckId = phraseCollectionItem.deckId;
        String userCollectionName = phraseCollectionItem.userCollectionName;
        ContentState contentStatus = phraseCollectionItem.contentStatus;
        phraseCollectionItem.getClass();
        Intrinsics.checkNotNullParameter(userCollectionName, "userCollectionName");
        Intrinsics.checkNotNullParameter(elementItems, "elementItems");
        return new PhraseCollectionItem(deckId, userCollectionName, elementItems, contentStatus);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhraseCollectionItem)) {
            return false;
        }
        PhraseCollectionItem phraseCollectionItem = (PhraseCollectionItem) obj;
        // Returns false at the first field that differs; contentStatus uses areEqual, so two nulls
        // match.
        if (this.deckId != phraseCollectionItem.deckId || !Intrinsics.areEqual(this.userCollectionName, phraseCollectionItem.userCollectionName) || !Intrinsics.areEqual(this.elementItems, phraseCollectionItem.elementItems) || !Intrinsics.areEqual(this.contentStatus, phraseCollectionItem.contentStatus)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.contentStatus.hashCode() + ((((Integer.hashCode(this.deckId) * 31) + this.userCollectionName.hashCode()) * 31) + this.elementItems.hashCode()) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PhraseCollectionItem(deckId=");
        sb.append(this.deckId);
        sb.append(", userCollectionName=");
        sb.append(this.userCollectionName);
        sb.append(", elementItems=");
        sb.append(this.elementItems);
        sb.append(", contentStatus=");
        sb.append(this.contentStatus);
        sb.append(")");
        return sb.toString();
    }
}
