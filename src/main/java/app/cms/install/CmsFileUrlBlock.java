package app.cms.install;

import app.core.CmsFileStorage;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Resolves the remote URL of the downloader's file through its path resolver (the media host
 * joined with the file's path), or null when the file has none.
 */
public final class CmsFileUrlBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CmsFileDownloader downloader;

    public CmsFileUrlBlock(CmsFileDownloader downloader, Continuation completion) {
        super(2, completion);
        this.downloader = downloader;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CmsFileUrlBlock(this.downloader, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CmsFileUrlBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CmsFileStorage paths = (CmsFileStorage) ((kotlin.Lazy) this.downloader.pathResolver).getValue();
        return paths.resolveRemoteUrl(this.downloader.cmsFile);
    }
}
