package app.ui;

import java.util.ArrayList;

import app.challenge.ChallengeViewModel;
import challenge.ChallengeSnapshot;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Completion callback of the answer audio after a challenge response (the app's lambda of the
 * R8-merged DispatchLambda, its case 24; kind is that case's number): once the audio has played,
 * the feedback animations run for the same snapshot and displayed items. The Boolean argument is
 * only null-checked.
 */
public final class ResponseLambda extends Lambda implements Function1 {
    public final ChallengeViewModel viewModel;
    public final ChallengeSnapshot snapshot;
    public final ArrayList displayedItems;
    public final int kind;

    public ResponseLambda(ChallengeViewModel viewModel, ChallengeSnapshot snapshot, ArrayList displayedItems, int kind) {
        super(1);
        this.viewModel = viewModel;
        this.snapshot = snapshot;
        this.displayedItems = displayedItems;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        ((Boolean) arg).getClass();
        this.viewModel.playFeedbackAnimations(this.snapshot, this.displayedItems);
        return Unit.INSTANCE;
    }
}
