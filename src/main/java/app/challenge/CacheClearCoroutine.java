/*
 * Runs as a suspending coroutine body that takes a file description and the image factory it
 * belongs to. It first builds a request from the file description and calls it. It then looks the
 * item up by its cmsFileId in the archive store held lazily by the factory. That lookup is what
 * the coroutine returns, whether or not the request succeeded.
 */
package app.challenge;
import timber.log.Timber;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.Lazy;

import app.content2.FileInfo;
import app.cms.install.CmsFileBatchInstaller;
import app.cms.install.CmsFileRequestKt;
import app.content3.ArchiveFileStore;

public final class CacheClearCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileInfo cacheKey;
    public final ChallengeImageFactory imageFactory;

    public CacheClearCoroutine(FileInfo fileInfo, Continuation continuation, ChallengeImageFactory imageFactory) {
        super(2, continuation);
        this.cacheKey = fileInfo;
        this.imageFactory = imageFactory;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Each invocation builds a fresh instance through create, so the coroutine runs with its
        // own continuation while keeping the same file and factory.
        return ((CacheClearCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept. Only the two captured fields are carried into the new
        // instance.
        CacheClearCoroutine coroutine = new CacheClearCoroutine(this.cacheKey, continuation, this.imageFactory);
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FileInfo fileInfo = this.cacheKey;
        // A failed resume value is rethrown here, before any request is made.
        ResultKt.throwOnFailure(obj);
        // Any exception from building or calling the request is logged and swallowed. Control
        // therefore always reaches the lookup below.
        try {
            CmsFileBatchInstaller.Companion.getClass();
            CmsFileRequestKt.createRequest(fileInfo).call();
        } catch (Exception e) {
            Timber.Forest.e(e);
        }
        // The first read of fileCache resolves the lazily injected store. Later reads, here or in
        // the factory, reuse that same instance.
        return ((ArchiveFileStore) ((Lazy) this.imageFactory.fileCache).getValue()).findItemById(new Integer(fileInfo.cmsFileId));
    }
}
