/*
 * Launches the screen for one ContentKey inside a coroutine. The key's content type selects the
 * picture document launcher or the phrase document launcher, each called with the activity, the
 * content id and null. With a null activity the body does nothing.
 */
package app.ui;

import app.downloads.ContentType;
import app.content.uninstall.BaseActivity;
import app.pictures.PictureDocumentLauncher;
import app.content.PhraseDocumentLauncher;
import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.feature.phrases.PhraseDocumentActivity;
import org.jw.jwlanguage.feature.pictures.PictureDocumentActivity;

public final class OpenDocument extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {


    public final ContentKey contentKey;
    public final BaseActivity activity;

    public OpenDocument(ContentKey contentKey, BaseActivity baseActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);

        this.contentKey = contentKey;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A new instance bound to the given continuation is created and its body runs once with
        // Unit. Unit is returned whatever the body returns.
        OpenDocument openContentKey = (OpenDocument) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        openContentKey.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new OpenDocument(this.contentKey, this.activity, continuation);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        // A failed Result passed in is rethrown here.
        kotlin.ResultKt.throwOnFailure(result);
        ContentType type = this.contentKey.getContentType();
        // This compares by reference against PictureDocument, so any other or null content type
        // falls to the else branch.
        if (type == ContentType.PictureDocument) {
            BaseActivity baseActivity = this.activity;
            // The activity is checked on each path separately, so neither launcher runs without
            // one.
            if (baseActivity != null) {
                PictureDocumentActivity.Companion.getClass();
                PictureDocumentLauncher.openPictureDocument(baseActivity, this.contentKey.getContentId(), null);
            }
        } else {
            BaseActivity activity = this.activity;
            if (activity != null) {
                PhraseDocumentActivity.Companion.getClass();
                PhraseDocumentLauncher.launch(activity, this.contentKey.getContentId(), null);
            }

        }
        return kotlin.Unit.INSTANCE;
    }
}
