/*
 * Suspendable two-argument function that takes a FileInfo, runs an install request for it and
 * returns an Outcome rather than throwing. create stores the file in a fresh instance, invoke
 * builds that instance and runs its body at once, and invokeSuspend finishes in a single step with
 * no suspension point.
 */
package app.download;

import app.cms.install.CmsFileBatchInstaller;
import app.cms.install.CmsFileRequestKt;
import app.content2.FileInfo;
import app.result.Failure;
import app.result.Outcome;
import app.result.Success;

public final class CmsFileInstallCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * The {@link FileInfo} to download and install.
     */
    public Object cmsFile;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs at once with Unit as the resume value; the real argument reaches the body through
        // cmsFile, set in create.
        return ((CmsFileInstallCheck) create((FileInfo) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        CmsFileInstallCheck createSupport = new CmsFileInstallCheck(2, continuation);
        createSupport.cmsFile = obj;
        return createSupport;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        FileInfo cmsFileInfo = (FileInfo) cmsFile;
        Outcome outcome;
        try {
            CmsFileBatchInstaller.Companion.getClass();
            // Success(true) when call() returns true; false gives a Failure whose message names
            // the file. A null from call() fails inside the try and becomes Failure(e), like any
            // other Exception.
            outcome = CmsFileRequestKt.createRequest(cmsFileInfo).call().booleanValue() ? new Success(Boolean.TRUE)
                    : new Failure(new Exception("CmsFile failed to be downloaded/installed: " + cmsFileInfo.getName()));
        } catch (Exception e) {
            outcome = new Failure(e);
        }
        return outcome;
    }

    public CmsFileInstallCheck(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }
}
