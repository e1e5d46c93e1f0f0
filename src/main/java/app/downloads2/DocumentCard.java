/*
 * Card model for one document in a list, holding the document, its resolved localized strings and
 * an optional logo URI. Its content key and sort order are read from the document on first use
 * through DocumentCardSupplier lazies, and cards sort by that order alone. Service lookups are
 * held as static Koin lazies, which DocumentCardMapper reads while building cards.
 */
package app.downloads2;

import android.net.Uri;

import app.downloads.LocalizedStringDictionary;

import app.content2.Document2;

import app.content3.ContentCache;
import app.content3.ArchiveFileStore;

import app.core.StringResolver;

import org.jw.jwlanguage.data.model.ContentKey;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentCard implements Comparable {
    public static final DocumentCardMapper Companion;
    public static final Object DOWNLOAD_SERVICE;
    public static final Object EXCLUDED_KEYS_SERVICE;
    public static final Object LANGUAGE_SERVICE;
    public final kotlin.Lazy contentKeyLazy;
    public final Document2 documentPair;
    public final Uri logoFileUri;
    public final LocalizedStringDictionary primaryLanguageStrings;
    public final kotlin.Lazy sortOrderLazy;

    static {
        DocumentCardMapper documentCardMapper = new DocumentCardMapper();
        Companion = documentCardMapper;
        // Each service field is a kotlin.Lazy from Koin inject, typed Object, so callers cast it
        // to Lazy and call getValue. The lookup happens on the first getValue, not when the class
        // loads.
        EXCLUDED_KEYS_SERVICE = org.koin.java.KoinJavaComponent.inject(ContentCache.class);
        LANGUAGE_SERVICE = org.koin.java.KoinJavaComponent.inject(StringResolver.class);
        DOWNLOAD_SERVICE = org.koin.java.KoinJavaComponent.inject(ArchiveFileStore.class);
    }

    public DocumentCard(LocalizedStringDictionary localizedStringDictionary, Document2 document2, Uri uri) {
        Intrinsics.checkNotNullParameter(localizedStringDictionary, "primaryLanguageLocalizedStrings");
        this.primaryLanguageStrings = localizedStringDictionary;
        this.documentPair = document2;
        this.logoFileUri = uri;
        // Each lazy value is computed at most once per card. The key lazy throws if the document
        // has no content key, and buildDocumentCards avoids that by skipping such documents.
        this.contentKeyLazy = kotlin.LazyKt.lazy(new DocumentCardSupplier(this, 0));
        this.sortOrderLazy = kotlin.LazyKt.lazy(new DocumentCardSupplier(this, 1));
    }

    public final ContentKey getContentKey() {
        return (ContentKey) this.contentKeyLazy.getValue();
    }

    @Override
    public final int compareTo(Object obj) {
        DocumentCard documentCard = (DocumentCard) obj;
        Intrinsics.checkNotNullParameter(documentCard, "other");
        // Orders only by the document's order value, so two cards that compare as 0 need not be
        // equal.
        return kotlin.comparisons.ComparisonsKt.compareValues(((Number) this.sortOrderLazy.getValue()).intValue(), ((Number) documentCard.sortOrderLazy.getValue()).intValue());
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentCard)) {
            return false;
        }
        DocumentCard documentCard = (DocumentCard) obj;
        if (!Intrinsics.areEqual(this.primaryLanguageStrings, documentCard.primaryLanguageStrings)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.documentPair, documentCard.documentPair)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logoFileUri, documentCard.logoFileUri)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the document, the strings and the URI with factor 31; a missing logo URI counts
        // as 0.
        int hashCode = (this.documentPair.hashCode() + (this.primaryLanguageStrings.hashCode() * 31)) * 31;
        Uri uri = this.logoFileUri;
        return hashCode + (uri == null ? 0 : uri.hashCode());
    }

    public final String toString() {
        return "DocumentCardModel(primaryLanguageLocalizedStrings=" + this.primaryLanguageStrings + ", documentPairView=" + this.documentPair + ", logoFileUri=" + this.logoFileUri + ")";
    }
}
