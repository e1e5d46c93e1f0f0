package app.challenge;

import androidx.lifecycle.G_2;

/**
 * All three counters start at 0. resultData starts with no value.
 */
public final class ChallengeStateViewModel extends androidx.lifecycle.g0_2 {
    public final G_2 firstCountData;
    public final r7.p_2 firstCount;
    public final int mode;
    public final G_2 resultData;
    public final G_2 secondCountData;
    public final G_2 thirdCountData;

    public ChallengeStateViewModel(int mode) {
        this.mode = mode;

        this.firstCountData = new G_2(0);
        // Each holder gets the supplier whose index matches its field: 1, 2 and 3 for the
        // counters, 0 for the result.
        this.firstCount = r7.a_2.d(new ChallengeStateSupplier(this, 1));

        this.secondCountData = new G_2(0);
        this.thirdCountData = new G_2(0);

        this.secondCount = r7.a_2.d(new ChallengeStateSupplier(this, 2));

        this.thirdCount = r7.a_2.d(new ChallengeStateSupplier(this, 3));
        // Unlike the counters, this one is created without an initial value.
        this.resultData = new G_2();
        this.result = r7.a_2.d(new ChallengeStateSupplier(this, 0));
    }

    public final r7.p_2 result;
    public final r7.p_2 secondCount;
    public final r7.p_2 thirdCount;
}
