/*
 * Coroutine body that passes its captured file list to a new DownloadCmsFilesHelper with the flag
 * true. invoke makes a fresh instance through create, which shares the same list reference, and
 * runs the body at once.
 */
package app.audio2;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

import org.jw.jwlanguage.global.task.DownloadCmsFilesWorker;

import app.download.DownloadCmsFilesHelper;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DownloadCmsFilesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList files;

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // toSet drops duplicate entries while keeping first-seen order, so a file listed twice is
        // handed over once; the constructor stores the list reference, so later changes to that
        // list are seen here.
        DownloadCmsFilesHelper.downloadCmsFiles(new DownloadCmsFilesHelper(), CollectionsKt.toSet(this.files), true);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        DownloadCmsFilesContinuation continuation = (DownloadCmsFilesContinuation) create((CoroutineScope) p1, (Continuation) p2);
        Unit unitValue = Unit.INSTANCE;
        continuation.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new DownloadCmsFilesContinuation(this.files, p2);
    }

    public DownloadCmsFilesContinuation(ArrayList p1, Continuation p2) {
        super(2, p2);
        this.files = p1;
    }
}
