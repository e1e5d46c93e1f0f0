/*
 * Opens a suggested document with the picture or phrase launcher, chosen by its content type,
 * passing the content id as the document id and no element id. invoke creates a fresh instance
 * through create and runs its body at once. The body has no suspension point, and a null target
 * activity means nothing is launched.
 */
package app.ui;

import org.jw.jwlanguage.data.model.ContentKey;

import app.content.PhraseDocumentLauncher;
import app.content.uninstall.BaseActivity;
import app.content2.SuggestedDocument;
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
 * Launches the document activity for a suggested document: picture documents open in
 * PictureDocumentActivity, everything else in PhraseDocumentActivity.
 */
public final class OpenDocumentAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Must be a SuggestedDocument at run time; invokeSuspend casts it without checking and throws
     * ClassCastException otherwise.
     */
    public final SuggestedItem item;
    public final BaseActivity target;

    public OpenDocumentAction(SuggestedItem item, BaseActivity target, Continuation continuation) {
        super(2, continuation);
        this.item = item;
        this.target = target;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        OpenDocumentAction action = (OpenDocumentAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        SuggestedItem suggestedItem = item;
        BaseActivity baseActivity = target;
        return new OpenDocumentAction(suggestedItem, baseActivity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        ResultKt.throwOnFailure(suspendResult);

        SuggestedDocument document = (SuggestedDocument) item;
        ContentKey contentKey = document.contentKey;
        BaseActivity baseActivity = target;
        // Checks PictureDocument, not PictureElement as the element action does; every other type
        // goes to the phrase launcher.
        if (contentKey.getContentType() == ContentType.PictureDocument) {
            if (baseActivity != null) {
                // The content id serves as the document id and null is passed for the element,
                // unlike the element action, which passes both ids.
                PictureDocumentLauncher.openPictureDocument(baseActivity, contentKey.getContentId(), null);
            }
        } else if (baseActivity != null) {
            PhraseDocumentLauncher.launch(baseActivity, contentKey.getContentId(), null);
        }

        return Unit.INSTANCE;
    }
}
