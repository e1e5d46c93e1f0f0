/*
 * Immutable collection of picture elements with a deck id, a name and a content state, plus two
 * values built lazily from PictureCollectionSupplier. Replacing the elements goes through
 * withPictureElements, which builds a new item with fresh lazies.
 */
package app.downloads2;


import app.downloads.ContentState;

import kotlin.jvm.internal.Intrinsics;

public final class PictureCollectionItem {
    public final ContentState contentStatus;
    public final kotlin.Lazy pictureLabel;
    public final kotlinx.collections.immutable.ImmutableList pictureElements;
    public final kotlin.Lazy pictureSummary;
    public final String userCollectionName;
    public final int deckId;

    public PictureCollectionItem(int deckId, String userCollectionName, kotlinx.collections.immutable.ImmutableList pictureElements, ContentState contentStatus) {
        Intrinsics.checkNotNullParameter(userCollectionName, "userCollectionName");
        Intrinsics.checkNotNullParameter(pictureElements, "pictureElements");
        this.deckId = deckId;
        this.userCollectionName = userCollectionName;
        this.pictureElements = pictureElements;
        this.contentStatus = contentStatus;
        // Each lazy runs its supplier with this item at most once, on the first getValue; kind 1
        // backs pictureLabel and kind 0 backs pictureSummary. Because new items start with fresh
        // lazies, copies recompute these values.
        this.pictureLabel = kotlin.LazyKt.lazy(new PictureCollectionSupplier(this, 1));
        this.pictureSummary = kotlin.LazyKt.lazy(new PictureCollectionSupplier(this, 0));
    }

    public static PictureCollectionItem withPictureElements(PictureCollectionItem pictureCollectionItem, kotlinx.collections.immutable.ImmutableList pictureElements) {
        int deckId = pictureCollectionItem.deckId;
        String userCollectionName = pictureCollectionItem.userCollectionName;
        ContentState contentStatus = pictureCollectionItem.contentStatus;
        pictureCollectionItem.getClass();
        Intrinsics.checkNotNullParameter(userCollectionName, "userCollectionName");
        Intrinsics.checkNotNullParameter(pictureElements, "pictureElements");
        // Keeps deckId, name and content state and swaps only the elements.
        return new PictureCollectionItem(deckId, userCollectionName, pictureElements, contentStatus);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PictureCollectionItem)) {
            return false;
        }
        PictureCollectionItem pictureCollectionItem = (PictureCollectionItem) obj;
        if (this.deckId != pictureCollectionItem.deckId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userCollectionName, pictureCollectionItem.userCollectionName)) {
            return false;
        }
        // Elements are compared as a list, with order counting, and the lazy values play no part
        // in equals or hashCode.
        if (!Intrinsics.areEqual(this.pictureElements, pictureCollectionItem.pictureElements)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentStatus, pictureCollectionItem.contentStatus)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines deckId, name, elements and status with factor 31, in that order.
        return this.contentStatus.hashCode() + ((((Integer.hashCode(this.deckId) * 31) + this.userCollectionName.hashCode()) * 31) + this.pictureElements.hashCode()) * 31;
    }

    public final String toString() {
        return "PictureCollectionItem(deckId=" + this.deckId + ", userCollectionName=" + this.userCollectionName + ", pictureElements=" + this.pictureElements + ", contentStatus=" + this.contentStatus + ")";
    }
}
