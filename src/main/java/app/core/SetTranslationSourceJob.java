package app.core;

public final class SetTranslationSourceJob extends x7.i_2 implements E7.n_2 {
    public Object value;
    public final LanguageSettingsMigrator viewModel;
    public final String key;

    public SetTranslationSourceJob(LanguageSettingsMigrator viewModel, String key, v7.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.key = key;
    }

    @Override
    public final v7.d_2 q(Object value, v7.d_2 completion) {
        // Builds a fresh job per call with the same viewModel and key, so value is never shared
        // between runs.
        SetTranslationSourceJob job = new SetTranslationSourceJob(viewModel, key, completion);
        job.value = value;
        return job;
    }

    @Override
    public final Object m(Object scope, Object completion) {
        SetTranslationSourceJob job = (SetTranslationSourceJob) q((U1.b_2) scope, (v7.d_2) completion);
        r7.A_2 unit = r7.A_2.a;
        job.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object result) {
        // value must have been set by q. A job built only by the constructor has a null value, and
        // the next call throws NullPointerException.
        r7.a_2.e(result);
        ((U1.b_2) value).e((U1.e_2) viewModel.translationSourceKey.getValue(), key);
        return r7.A_2.a;
    }
}
