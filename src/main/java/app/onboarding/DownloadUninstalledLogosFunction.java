/*
 * A coroutine body that, when run, passes the uninstalled-pictures worker's companion to
 * UninstalledPicturesDownloader.enqueue and then finishes.
 */
package app.onboarding;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.download.UninstalledPicturesDownloader;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import org.jw.jwlanguage.global.task.DownloadUninstalledLogosPicturesSceneImagesWorker;

public final class DownloadUninstalledLogosFunction extends SuspendLambda implements Function2<Object, Object, Object> {

    public DownloadUninstalledLogosFunction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // invoke builds a fresh instance through create and runs it with Unit, so each call starts
        // a separate run.
        return ((DownloadUninstalledLogosFunction) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored, and only the continuation is kept. The arity is always 2.
        return new DownloadUninstalledLogosFunction(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, before anything is enqueued.
        kotlin.ResultKt.throwOnFailure(obj);
        UninstalledPicturesDownloader.enqueue(DownloadUninstalledLogosPicturesSceneImagesWorker.Companion);
        return Unit.INSTANCE;
    }
}
