/*
 * Zero-argument supplier for the summary fragment: kind 0 returns the result of n() and any other
 * kind the result of f(), both called on the object returned by X().
 */
package app.challenge;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class SessionValueSupplier extends Lambda implements Function0 {
    /**
     * Only 0 is distinguished; every other value takes the f() branch.
     */
    public final int kind;

    public final ChallengeSummaryFragment fragment;

    public SessionValueSupplier(ChallengeSummaryFragment challengeSummaryFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = challengeSummaryFragment;
    }

    @Override
    public final Object invoke() {
        ChallengeSummaryFragment challengeSummaryFragment = this.fragment;
        switch (this.kind) {
            case 0:
                return challengeSummaryFragment.X().n();
            default:
                return challengeSummaryFragment.X().f();
        }
    }
}
