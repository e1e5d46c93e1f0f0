/*
 * Opens the document that holds a suggested element, picking the picture or the phrase launcher by
 * the element's content type and passing both the document id and the element's content id. invoke
 * builds a fresh copy through create and runs invokeSuspend right away. The body has no suspension
 * point, so the launch happens before invoke returns. Nothing is launched when the target activity
 * is null.
 */
package app.ui;

import org.jw.jwlanguage.data.model.ContentKey;

import app.content.PhraseDocumentLauncher;
import app.content.uninstall.BaseActivity;
import app.content2.SuggestedElement;
import app.content2.SuggestedItem;
import app.downloads.ContentType;
import app.pictures.PictureDocumentLauncher;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launches the document activity for a suggested element, based on the type in its
 * content key:
 * - ContentType.PictureElement → PictureDocumentActivity (via PictureDocumentLauncher)
 * - anything else → PhraseDocumentActivity (via PhraseDocumentLauncher)
 */
public final class OpenContentDocumentAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Must be a SuggestedElement at run time; invokeSuspend casts it without checking and throws
     * ClassCastException otherwise.
     */
    public final SuggestedItem item;
    public final BaseActivity target;

    public OpenContentDocumentAction(SuggestedItem item, BaseActivity target, Continuation continuation) {
        super(2, continuation);
        this.item = item;
        this.target = target;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create copies item and target into a new instance bound to the given continuation; the
        // scope is only cast and then dropped.
        OpenContentDocumentAction action = (OpenContentDocumentAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        SuggestedItem suggestedItem = item;
        BaseActivity baseActivity = target;
        return new OpenContentDocumentAction(suggestedItem, baseActivity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        // Rethrows the failure if suspendResult is a failed Result; invoke passes Unit, so a
        // direct call always gets past this.
        ResultKt.throwOnFailure(suspendResult);

        SuggestedElement element = (SuggestedElement) item;
        ContentKey contentKey = element.contentKey;
        BaseActivity baseActivity = target;
        // Only PictureElement goes to the picture launcher; every other type, document types
        // included, goes to the phrase launcher.
        if (contentKey.getContentType() == ContentType.PictureElement) {
            if (baseActivity != null) {
                String documentId = element.documentId;
                String contentId = contentKey.getContentId();

                // documentId names the document and contentId the element, the same pair the
                // phrase branch passes.
                PictureDocumentLauncher.openPictureDocument(baseActivity, documentId, contentId);
            }
        } else if (baseActivity != null) {
            String documentId = element.documentId;
            String contentId = contentKey.getContentId();

            PhraseDocumentLauncher.launch(baseActivity, documentId, contentId);
        }

        return Unit.INSTANCE;
    }
}
