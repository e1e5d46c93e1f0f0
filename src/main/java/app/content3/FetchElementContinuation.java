/*
 * Issues the CMS request for one file in a coroutine and returns its record as read back
 * afterwards. The request runs only when the FileInfo is not installed and the CellularMonitor
 * held by the WordImporter reports a connected state; the file is then read from the importer's
 * ContentRepository4. In every other case the result is null. invoke builds a fresh instance for
 * the continuation and runs its body directly.
 */
package app.content3;

import timber.log.Timber;

import app.cms.install.CmsFileRequestKt;
import app.content2.FileInfo;
import app.network.CellularMonitor;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FetchElementContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WordImporter owner;
    public final FileInfo request;

    public FetchElementContinuation(WordImporter wordImporter, FileInfo fileInfo, Continuation continuation) {
        super(2, continuation);
        this.owner = wordImporter;
        this.request = fileInfo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchElementContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchElementContinuation(this.owner, this.request, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        WordImporter importer = this.owner;
        FileInfo fileInfo = this.request;
        FileInfo result;
        if (!fileInfo.isInstalled()
                && ((CellularMonitor) ((Lazy) importer.manifestStore).getValue()).getCurrentState().connected) {
            try {
                // A failed request is only logged. The lookup below still runs, so the result then
                // reflects whatever the repository holds for that id.
                CmsFileRequestKt.createRequest(fileInfo).call();
            } catch (Exception e) {
                Timber.e(e);
            }
            ContentRepository4 fts = (ContentRepository4) ((Lazy) importer.contentDbStore).getValue();
            // The requested file is looked up again by its id, as the request left it.
            Integer max = new Integer(fileInfo.cmsFileId);
            result = ((ContentRepository4) fts).findItemById(max);
        } else {
            result = null;
        }
        return result;
    }
}
