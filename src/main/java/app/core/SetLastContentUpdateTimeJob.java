package app.core;

public final class SetLastContentUpdateTimeJob extends x7.i_2 implements E7.n_2 {
    public Object value;
    public final LanguageSettingsMigrator viewModel;
    public final long timestamp;

    public SetLastContentUpdateTimeJob(LanguageSettingsMigrator viewModel, long timestamp, v7.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.timestamp = timestamp;
    }

    @Override
    public final v7.d_2 q(Object value, v7.d_2 completion) {
        // Builds a fresh job per call with the same viewModel and timestamp, so value is never
        // shared between runs.
        SetLastContentUpdateTimeJob job = new SetLastContentUpdateTimeJob(viewModel, timestamp, completion);
        job.value = value;
        return job;
    }

    @Override
    public final Object m(Object scope, Object completion) {
        SetLastContentUpdateTimeJob job = (SetLastContentUpdateTimeJob) q((U1.b_2) scope, (v7.d_2) completion);
        r7.A_2 unit = r7.A_2.a;
        job.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object result) {
        // value must have been set by q, or the next call throws NullPointerException. The
        // primitive timestamp is boxed to a Long for it.
        r7.a_2.e(result);
        ((U1.b_2) value).e((U1.e_2) viewModel.lastContentUpdateTimeKey.getValue(), Long.valueOf(timestamp));
        return r7.A_2.a;
    }
}
