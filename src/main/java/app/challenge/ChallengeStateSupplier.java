/*
 * A Function0 that returns one of ChallengeStateViewModel's LiveData fields, chosen by index.
 * Index 0 returns the result, indexes 1 and 2 return the first and second counts, and any other
 * index returns the third. The view model uses it as the initializer for its lazy accessors.
 */
package app.challenge;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ChallengeStateSupplier extends Lambda implements Function0 {

    public final int index;
    public final ChallengeStateViewModel viewModel;

    public ChallengeStateSupplier(ChallengeStateViewModel viewModel, int index) {
        super(0);
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return this.viewModel.resultData;
            case 1:
                return this.viewModel.firstCountData;
            case 2:
                return this.viewModel.secondCountData;
            // Any index outside 0 to 2, not only 3, lands here and returns the third count.
            default:
                return this.viewModel.thirdCountData;
        }
    }
}
