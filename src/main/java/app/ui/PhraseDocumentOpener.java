/*
 * Coroutine body that opens the phrase document for one content key. It resolves MediaRepository
 * from the global Koin container, takes the LRU cache held in its linkResolver, and gets the map
 * stored under the Unit key. When the key's value maps to a string and the activity is present,
 * PhraseDocumentLauncher starts the screen with that string and the key value; otherwise nothing
 * happens.
 */
package app.ui;

import java.util.Map;

import app.cache.ComputingLruCache;
import app.content.PhraseDocumentLauncher;
import app.content.uninstall.BaseActivity;
import app.content3.ContentRepository2;
import app.content3.LargeCacheHolder;
import app.content3.MediaRepository;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.feature.phrases.PhraseDocumentActivity;

public final class PhraseDocumentOpener extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ContentKey contentKey;
    public final BaseActivity activity;

    public PhraseDocumentOpener(ContentKey contentKey, BaseActivity baseActivity, Continuation continuation) {
        super(2, continuation);
        this.contentKey = contentKey;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PhraseDocumentOpener) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new PhraseDocumentOpener(this.contentKey, this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried by the resumed value before the repository is resolved.
        ResultKt.throwOnFailure(obj);
        ComputingLruCache lruCache = (LargeCacheHolder) ((ContentRepository2) (MediaRepository) org.koin.java.KoinJavaComponent.get(MediaRepository.class)).linkResolver.getValue();
        // Unit is the only key used here, so every call reads the same cached entry.
        Object result = lruCache.getOrCompute(Unit.INSTANCE);
        // A null result throws NullPointerException here instead of failing at the Map cast.
        Intrinsics.checkNotNull(result);
        Map map = (Map) result;
        ContentKey contentKey = this.contentKey;
        String str = (String) map.get(contentKey.value);
        // A key with no mapping ends quietly without opening anything.
        if (str == null) {
            return Unit.INSTANCE;
        }
        BaseActivity baseActivity = this.activity;
        if (baseActivity != null) {
            PhraseDocumentActivity.Companion.getClass();
            PhraseDocumentLauncher.launch(baseActivity, str, contentKey.value);
        }
        return Unit.INSTANCE;
    }
}
