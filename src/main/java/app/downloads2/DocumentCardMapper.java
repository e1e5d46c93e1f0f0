/*
 * Turns documents into a sorted immutable list of DocumentCards. It drops documents that have no
 * content key or whose documentId is in the excluded set, and attaches each kept document's logo
 * file by looking up its targetFileName.
 */
package app.downloads2;

import app.core.StringResolver;

import app.support.work.AppSupportKt;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.content2.Document2;

import app.content3.ContentCache;
import app.content3.ExcludedContentRepository;

import app.util.OptionalValue;

import app.insets.FileSizeKt;


import app.downloads.LocalizedStringDictionary;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentCardMapper {
    public static kotlinx.collections.immutable.ImmutableList buildDocumentCards(List list, Map allDocumentLogoFilesByFileId) {
        DocumentCard documentCard;
        Uri uri;
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(allDocumentLogoFilesByFileId, "allDocumentLogoFilesByFileId");
        // The excluded set is read once per call, before the loop starts.
        Set excludedDocuments = ((ExcludedContentRepository) ((ContentCache) ((kotlin.Lazy) DocumentCard.EXCLUDED_KEYS_SERVICE).getValue())).getExcludedDocuments();
        Iterable<Document2> iterable = list;
        ArrayList arrayList = new ArrayList();
        for (Document2 document2 : iterable) {
            if (document2.getContentKey() != null && !kotlin.collections.CollectionsKt.contains((Iterable) excludedDocuments, document2.documentId)) {
                // A document with no entry in the map still gets a card, with a null logo URI,
                // instead of being dropped.
                OptionalValue logoFile = (OptionalValue) allDocumentLogoFilesByFileId.get(document2.targetFileName);
                if (logoFile != null) {
                    uri = FileSizeKt.fileToUri(logoFile);
                } else {
                    uri = null;
                }
                DocumentCard.Companion.getClass();
                // The localized strings are resolved again for each kept document.
                LocalizedStringDictionary localizedStrings = AppSupportKt.resolveDataStore((StringResolver) ((kotlin.Lazy) DocumentCard.LANGUAGE_SERVICE).getValue());
                documentCard = new DocumentCard(localizedStrings, document2, uri);
            } else {
                documentCard = null;
            }
            if (documentCard != null) {
                arrayList.add(documentCard);
            }
        }
        // Kotlin's sorted is stable, so cards with equal order keep their input order; an empty
        // input gives an empty list.
        return kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) kotlin.collections.CollectionsKt.sorted(arrayList));
    }
}
