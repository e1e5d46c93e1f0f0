package app.content.uninstall;

import d9.z_2;
import v7.d_2;
import x7.i_2;

/**
 * Coroutine body run once per call to m(), which builds a fresh instance and returns Unit.
 */
public final class ResumeLambda extends i_2 implements E7.n_2 {
    public final DownloadViewModel owner;

    public ResumeLambda(DownloadViewModel downloadViewModel, d_2 continuation) {
        this.owner = downloadViewModel;
        super(2, continuation);
    }

    @Override
    public final Object m(Object scope, Object continuation) {
        ResumeLambda lambda = (ResumeLambda) this.q((z_2) scope, (d_2) continuation);
        r7.A_2 unit = r7.A_2.a;
        lambda.t(unit);
        return unit;
    }

    @Override
    public final d_2 q(Object value, d_2 continuation) {
        return new ResumeLambda(this.owner, continuation);
    }

    @Override
    public final Object t(Object result) {
        r7.a_2.e(result);
        SearchResultsHolder event = SearchResultsHolder.INSTANCE;
        DownloadViewModel viewModel = this.owner;
        // The event is sent before cancelWork is called.
        viewModel.sendEvent(event);
        viewModel.cancelWork();
        return r7.A_2.a;
    }
}
