/*
 * A coroutine body that marks an uninstalled document available again. invoke builds a fresh copy
 * through create and runs invokeSuspend. invokeSuspend takes the document repository from the
 * state's lazy and may suspend in setStatus, called with the state's key. The label field holds
 * the resume point: 0 before the status call, 1 after it.
 */
package app.cms.install;

import app.content3.ContentRepository2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import uninstall.UninstallState;

/**
 * The last step of a document's uninstall (UninstallContentJob runs it blocking, whatever the
 * outcome): the document's rows in both languages go back to AVAILABLE, and its new state is
 * published.
 */
public final class UninstallFinalizer extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final UninstallState state;

    public UninstallFinalizer(UninstallState state, Continuation continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UninstallFinalizer) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UninstallFinalizer(this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                ContentRepository2 documents = (ContentRepository2) ((kotlin.Lazy) this.state.documentContentLazy).getValue();
                // This is set first so that a suspended setStatus resumes into case 1 and is not
                // called twice.
                this.label = 1;
                // Returning the suspended marker lets the caller wait; any other value means the
                // status change has already finished.
                if (documents.setStatus(this.state.key, FileStatus.AVAILABLE, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // This rethrows an error that setStatus hit after suspending.
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means the coroutine was resumed without having been started.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
