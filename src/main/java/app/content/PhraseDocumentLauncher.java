/*
 * Opens the phrase document screen for one document, then records that the document was accessed.
 */
package app.content;

import android.content.Context;
import android.content.Intent;

import org.jw.jwlanguage.feature.phrases.PhraseDocumentActivity;

import app.audio2.ElementMetricStore;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.content3.LanguageRepository;
import org.koin.java.KoinJavaComponent;
import kotlin.jvm.internal.Intrinsics;

public final class PhraseDocumentLauncher {
    public static void launch(Context context, String documentId, String scrollToElementId) {
        // Only context and documentId are checked; scrollToElementId may be null and goes into the
        // intent unchanged.
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(documentId, "documentId");
        Intent intent = new Intent(context, PhraseDocumentActivity.class);
        // Restricts delivery to one fixed package, on top of naming the activity class.
        intent.setPackage("org.jw.jwlanguage");
        intent.putExtra("documentId", documentId);
        intent.putExtra("scrollToElementId", scrollToElementId);
        context.startActivity(intent);
        // Runs after startActivity, so if starting the activity throws, no access is recorded.
        ElementMetricStore metricStore = (ElementMetricStore) KoinJavaComponent.get(ElementMetricStore.class);
        metricStore.recordAccess(EntityType.DOCUMENT, documentId, ((LanguageRepository) metricStore.getDao()).getRegionCode());
    }
}
