/*
 * Opens the picture document screen for one document, then records that access in an element
 * metric store. The intent carries documentId and an optional scrollToElementId as extras. The
 * store is looked up through Koin on every call, and the access is tagged with the region code
 * read from the store's DAO.
 */
package app.pictures;

import android.content.Context;
import android.content.Intent;

import app.audio2.ElementMetricStore;
import app.audio2.DatabaseHelperB;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.content3.LanguageRepository;
import kotlin.jvm.internal.Intrinsics;
import org.jw.jwlanguage.feature.pictures.PictureDocumentActivity;

public final class PictureDocumentLauncher {
    public static void openPictureDocument(Context context, String documentId, String scrollToElementId) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(documentId, "documentId");
        Intent intent = new Intent(context, PictureDocumentActivity.class);
        // Restricts resolution of the intent to the named package.
        intent.setPackage("org.jw.jwlanguage");
        intent.putExtra("documentId", documentId);
        intent.putExtra("scrollToElementId", scrollToElementId);
        context.startActivity(intent);
        // The metric is recorded after startActivity, so a failure in the lookup, the cast or
        // recordAccess happens after the screen has already been requested.
        ElementMetricStore store = (ElementMetricStore) (DatabaseHelperB) org.koin.java.KoinJavaComponent.get(DatabaseHelperB.class);
        store.recordAccess(EntityType.DOCUMENT, documentId, ((LanguageRepository) store.getDao()).getRegionCode());
    }
}
