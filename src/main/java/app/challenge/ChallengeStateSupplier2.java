/*
 * Supplies one of a ChallengeViewModel2's four LiveData fields by index, for the lazy holders that
 * view model builds: 0 gives results, 1 errors, 2 completion, and any other index gives answers.
 * The field is read at each invoke, not at construction.
 */
package app.challenge;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ChallengeStateSupplier2 extends Lambda implements Function0 {
    public final int index;
    public final ChallengeViewModel2 viewModel;

    public ChallengeStateSupplier2(ChallengeViewModel2 viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
        super(0);
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return viewModel.results;
            case 1:
                return viewModel.errors;
            case 2:
                return viewModel.completion;
            default:
                return viewModel.answers;
        }
    }
}
