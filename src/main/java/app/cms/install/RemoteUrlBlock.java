/*
 * A coroutine body that yields one file's remote URL. invoke builds a fresh copy through create,
 * holding the same check and file, and runs invokeSuspend. invokeSuspend never suspends and
 * returns the resolver's answer directly.
 */
package app.cms.install;

import app.content2.FileInfo;
import app.core.CmsFileStorage;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Resolves the remote URL of one of the check's files through the check's path resolver, or null
 * when the file has none.
 */
public final class RemoteUrlBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteUrlCheck check;
    public final FileInfo cmsFile;

    public RemoteUrlBlock(RemoteUrlCheck check, FileInfo cmsFile, Continuation completion) {
        super(2, completion);
        this.check = check;
        this.cmsFile = cmsFile;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope value is ignored; only the check and the file carry over.
        return new RemoteUrlBlock(this.check, this.cmsFile, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RemoteUrlBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The resolver comes from the check's lazy, which builds it on first access and shares it
        // with later calls.
        CmsFileStorage paths = (CmsFileStorage) ((kotlin.Lazy) this.check.pathResolver).getValue();
        return paths.resolveRemoteUrl(this.cmsFile);
    }
}
