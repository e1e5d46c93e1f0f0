/*
 * Coroutine body started by the carousel handler for NewElementFeature tiles. It calls
 * PictureDocumentLauncher for PictureElement keys and PhraseDocumentLauncher for any other type,
 * passing the feature's documentId and the key's content id. No step suspends, so it runs to its
 * end in one call.
 */
package app.ui;

import app.content.uninstall.BaseActivity;
import app.downloads.ContentType;
import app.content2.NewElementFeature;
import app.content2.SuggestedItem;
import app.content.PhraseDocumentLauncher;
import app.pictures.PictureDocumentLauncher;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.feature.phrases.PhraseDocumentActivity;
import org.jw.jwlanguage.feature.pictures.PictureDocumentActivity;

// Opens the element of a featured carousel item in its picture or phrase document.
public final class OpenContentKeyJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * May be null, in which case nothing opens and the job still returns Unit.
     */
    public final BaseActivity $callback;
    /**
     * Typed as SuggestedItem but cast to NewElementFeature in invokeSuspend; any other subtype
     * throws ClassCastException there.
     */
    public final SuggestedItem $item;

    public OpenContentKeyJob(SuggestedItem suggestedItem, BaseActivity baseActivity, Continuation continuation) {
        super(2, continuation);
        this.$item = suggestedItem;
        this.$callback = baseActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a fresh copy made by create, so this instance is never resumed itself.
        OpenContentKeyJob openContentKeyJob = (OpenContentKeyJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        openContentKeyJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OpenContentKeyJob(this.$item, this.$callback, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        NewElementFeature newElementFeature = (NewElementFeature) this.$item;
        ContentKey contentKey = newElementFeature.contentKey;
        ContentType keyType = contentKey.getContentType();
        ContentType contentType = ContentType.PictureElement;
        BaseActivity baseActivity = this.$callback;
        // Compared by identity with the enum constant; every non-picture type, whatever it is,
        // goes to the phrase document.
        if (keyType == contentType) {
            if (baseActivity != null) {
                Object pictureDocumentLauncher = PictureDocumentActivity.Companion;
                String documentId = newElementFeature.documentId;
                String contentId = contentKey.getContentId();
                pictureDocumentLauncher.getClass();
                PictureDocumentLauncher.openPictureDocument(baseActivity, documentId, contentId);
            }
        } else if (baseActivity != null) {
            Object phraseDocumentLauncher = PhraseDocumentActivity.Companion;
            String documentId = newElementFeature.documentId;
            String contentId = contentKey.getContentId();
            phraseDocumentLauncher.getClass();
            PhraseDocumentLauncher.launch(baseActivity, documentId, contentId);
        }
        return Unit.INSTANCE;
    }
}
