/*
 * Opens a picture document for one content key. It gets a map from the document map loader of the
 * Koin-resolved MediaRepository, looks up the key's id, and launches the picture viewer in the
 * given activity. Nothing happens when the id has no entry or the activity is null.
 */
package app.ui;

import java.util.Map;

import app.content.uninstall.BaseActivity;
import app.content3.ContentRepository2;
import app.content3.DocumentMapLoader;
import app.content3.MediaRepository;
import app.pictures.PictureDocumentLauncher;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.feature.pictures.PictureDocumentActivity;

public final class PictureOpener extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ContentKey key;
    public final BaseActivity view;

    public PictureOpener(ContentKey key, BaseActivity view, Continuation continuation) {
        super(2, continuation);
        this.key = key;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance through create, runs its body with Unit and returns Unit,
        // whatever the body returns.
        PictureOpener pictureOpener = (PictureOpener) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        pictureOpener.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PictureOpener(key, view, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine is resumed with a failure. The body has no suspension points,
        // so it runs to the end in one call.
        ResultKt.throwOnFailure(obj);
        MediaRepository mediaRepository = (MediaRepository) org.koin.java.KoinJavaComponent.get(MediaRepository.class);
        DocumentMapLoader lruCache = (DocumentMapLoader) ((ContentRepository2) mediaRepository).documentMapLoader.getValue();
        Unit unit = Unit.INSTANCE;
        Object value = lruCache.a(unit);
        // The loader must return a non-null value, which is treated as a map from content key ids
        // to the strings passed to the launcher; a null here throws.
        Intrinsics.checkNotNull(value);
        Map<String, String> map = (Map) value;
        String str = (String) map.get(key.id);
        if (str != null) {
            BaseActivity baseActivity = view;
            if (baseActivity != null) {
                PictureDocumentActivity.Companion.getClass();
                PictureDocumentLauncher.openPictureDocument(baseActivity, str, key.id);
            }
        }
        return unit;
    }
}
