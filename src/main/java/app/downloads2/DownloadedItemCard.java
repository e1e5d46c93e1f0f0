/*
 * Immutable card for one downloaded item: its category, content key, logo, title, size as a number
 * and as display text, position within its category, and selection flag. A selection change
 * produces a new card through withSelectionState rather than altering this one. Cards order by
 * category order, with a missing category counting as 0, and then by relativeSortOrder.
 */
package app.downloads2;

import android.net.Uri;

import java.math.BigDecimal;

import org.jw.jwlanguage.data.model.ContentKey;

import app.content2.CategoryTranslation;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadedItemCard implements Comparable {
    public final CategoryTranslation category;
    public final ContentKey contentKey;
    /**
     * contentSizeMBs holds the numeric size and formattedContentSizeMBs holds its display text.
     * Both are stored as given, and nothing here keeps them consistent.
     */
    public final BigDecimal contentSizeMBs;
    public final String formattedContentSizeMBs;
    public final boolean isSelectedInSelectionMode;
    public final Uri logoFileUri;
    /**
     * relativeSortOrder is the second sort key, used only between cards whose category orders tie.
     */
    public final int relativeSortOrder;
    public final String title;

    /**
     * category and logoFileUri may be null. The other four reference arguments are checked and
     * throw on null.
     */
    public DownloadedItemCard(CategoryTranslation category, ContentKey contentKey, Uri logoFileUri, String title, BigDecimal contentSizeMBs, String formattedContentSizeMBs, int relativeSortOrder, boolean isSelectedInSelectionMode) {
        Intrinsics.checkNotNullParameter(contentKey, "contentKey");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(contentSizeMBs, "contentSizeMBs");
        Intrinsics.checkNotNullParameter(formattedContentSizeMBs, "formattedContentSizeMBs");
        this.category = category;
        this.contentKey = contentKey;
        this.logoFileUri = logoFileUri;
        this.title = title;
        this.contentSizeMBs = contentSizeMBs;
        this.formattedContentSizeMBs = formattedContentSizeMBs;
        this.relativeSortOrder = relativeSortOrder;
        this.isSelectedInSelectionMode = isSelectedInSelectionMode;
    }

    /**
     * Copies every field except the selection flag, which takes the given value. The repeated null
     * checks mirror the constructor's checks.
     */
    public static DownloadedItemCard withSelectionState(DownloadedItemCard downloadedItemCard, boolean selected) {
        CategoryTranslation categoryTranslation = downloadedItemCard.category;
        ContentKey contentKey = downloadedItemCard.contentKey;
        Uri uri = downloadedItemCard.logoFileUri;
        String title = downloadedItemCard.title;
        BigDecimal contentSizeMBs = downloadedItemCard.contentSizeMBs;
        String formattedContentSizeMBs = downloadedItemCard.formattedContentSizeMBs;
        int relativeSortOrder = downloadedItemCard.relativeSortOrder;
        downloadedItemCard.getClass();
        Intrinsics.checkNotNullParameter(contentKey, "contentKey");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(contentSizeMBs, "contentSizeMBs");
        Intrinsics.checkNotNullParameter(formattedContentSizeMBs, "formattedContentSizeMBs");
        return new DownloadedItemCard(categoryTranslation, contentKey, uri, title, contentSizeMBs, formattedContentSizeMBs, relativeSortOrder, selected);
    }

    @Override
    public final int compareTo(Object obj) {
        DownloadedItemCard downloadedItemCard = (DownloadedItemCard) obj;
        Intrinsics.checkNotNullParameter(downloadedItemCard, "other");
        // Example: card A has category order 2 and relative order 5, and card B has no category
        // and relative order 1. B's category key is 0, so B sorts first and the relative orders
        // are never compared. Title, size and selection flag play no part, so cards that compare
        // as 0 can still be unequal.
        return kotlin.comparisons.ComparisonsKt.compareValuesBy(this, downloadedItemCard, FieldSelector.CATEGORY_SORT_SELECTOR, FieldSelector.RELATIVE_SORT_SELECTOR);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadedItemCard)) {
            return false;
        }
        DownloadedItemCard downloadedItemCard = (DownloadedItemCard) obj;
        if (!Intrinsics.areEqual(this.category, downloadedItemCard.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentKey, downloadedItemCard.contentKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logoFileUri, downloadedItemCard.logoFileUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, downloadedItemCard.title)) {
            return false;
        }
        // BigDecimal equality counts scale, so sizes of 1.5 and 1.50 make two cards unequal.
        if (!Intrinsics.areEqual(this.contentSizeMBs, downloadedItemCard.contentSizeMBs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.formattedContentSizeMBs, downloadedItemCard.formattedContentSizeMBs)) {
            return false;
        }
        if (this.relativeSortOrder != downloadedItemCard.relativeSortOrder) {
            return false;
        }
        if (this.isSelectedInSelectionMode != downloadedItemCard.isSelectedInSelectionMode) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int uriHash;
        CategoryTranslation categoryTranslation = this.category;
        // Folds the fields in declaration order with factor 31, with a null category or null URI
        // counting as 0. The selection flag is added last, so toggling selection changes the hash.
        int categoryHash = (categoryTranslation == null ? 0 : categoryTranslation.hashCode()) * 31;
        int keyHash = (this.contentKey.hashCode() + categoryHash) * 31;
        Uri uri = this.logoFileUri;
        if (uri == null) {
            uriHash = 0;
        } else {
            uriHash = uri.hashCode();
        }
        int titleHash = (((keyHash + uriHash) * 31) + this.title.hashCode()) * 31;
        int sizeHash = (((this.contentSizeMBs.hashCode() + titleHash) * 31) + this.formattedContentSizeMBs.hashCode()) * 31;
        return Boolean.hashCode(this.isSelectedInSelectionMode) + ((sizeHash) + Integer.hashCode(this.relativeSortOrder)) * 31;
    }

    public final String toString() {
        return "DownloadedItemCardModel(category=" + this.category + ", contentKey=" + this.contentKey + ", logoFileUri=" + this.logoFileUri + ", title=" + this.title + ", contentSizeMBs=" + this.contentSizeMBs + ", formattedContentSizeMBs=" + this.formattedContentSizeMBs + ", relativeSortOrder=" + this.relativeSortOrder + ", isSelectedInSelectionMode=" + this.isSelectedInSelectionMode + ")";
    }
}
