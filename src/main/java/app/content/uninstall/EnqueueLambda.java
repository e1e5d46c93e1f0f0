package app.content.uninstall;

import d9.z_2;
import f9.k;
import v7.d_2;
import x7.i_2;

/**
 * Coroutine body that stops queued work. m() builds a fresh instance and runs it at once,
 * returning Unit.
 */
public final class EnqueueLambda extends i_2 implements E7.n_2 {
    public final ContentUninstaller owner;

    public EnqueueLambda(ContentUninstaller uninstaller, d_2 continuation) {
        this.owner = uninstaller;
        super(2, continuation);
    }

    @Override
    public final Object m(Object scope, Object continuation) {
        EnqueueLambda lambda = (EnqueueLambda) this.q((z_2) scope, (d_2) continuation);
        r7.A_2 unit = r7.A_2.a;
        lambda.t(unit);
        return unit;
    }

    @Override
    public final d_2 q(Object value, d_2 continuation) {
        return new EnqueueLambda(this.owner, continuation);
    }

    @Override
    public final Object t(Object result) {
        r7.a_2.e(result);
        StopEvent event = StopEvent.INSTANCE;
        ContentUninstaller uninstaller = this.owner;
        // StopEvent is enqueued before c(null) is called on the worker.
        uninstaller.enqueue(event);
        ((k) uninstaller.workerLazy.getValue()).c(null);
        return r7.A_2.a;
    }
}
