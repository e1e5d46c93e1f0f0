package app.challenge;

/**
 * Kind 0 returns the n() value of X() and any other kind the f() value, both read on every call.
 */
public final class SessionValueSupplier extends F7.n_2 implements E7.a_2 {
    public final int kind;

    public final ChallengeSummaryFragment fragment;

    public SessionValueSupplier(ChallengeSummaryFragment challengeSummaryFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = challengeSummaryFragment;
    }

    @Override
    public final Object c() {
        ChallengeSummaryFragment challengeSummaryFragment = this.fragment;
        switch (this.kind) {
            case 0:
                return challengeSummaryFragment.X().n();
            default:
                return challengeSummaryFragment.X().f();
        }
    }
}
