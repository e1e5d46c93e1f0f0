/*
 * RxJava consumer on the lesson view model with two kinds. Kind 0 ignores its input and refreshes
 * audio. Any other kind republishes the current playback data with a new zentaBex section,
 * wrapping the new snapshot in a ChallengeEvent and pushing it on sequenceSubject, which
 * ViewModelProviderLambda exposes as LiveData.
 */
package app.galdara;

import app.deck.SortedSection;
import app.challenge.ChallengeEvent;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ZentaBexConsumer implements Consumer {
    public final int switching_field;
    public final GaldaRaViewModel viewModel;

    public ZentaBexConsumer(GaldaRaViewModel galdaRaViewModel, int switchingField) {
        this.switching_field = switchingField;
        this.viewModel = galdaRaViewModel;
    }

    @Override
    public final void accept(Object input) {
        switch (this.switching_field) {
            case 0:
                this.viewModel.refreshAudio(null, null);
                return;
            default:
                SortedSection sortedSection = (SortedSection) input;
                Intrinsics.checkNotNullParameter(sortedSection, "newZentaBex");
                GaldaRaViewModel galdaRaViewModel = this.viewModel;
                // Mask 125 (64+32+16+8+4+1) keeps readiness, order, deck, lessonCards and the play
                // count from the current data. Only zentaBex comes from the argument.
                ChallengeEvent challengeEvent = new ChallengeEvent(GaldaRaPlaybackData.copy(galdaRaViewModel.getPlaybackData(), false, sortedSection, 0, null, null, 0, 125));
                galdaRaViewModel.sequenceSubject.onNext(challengeEvent);
                return;
        }
    }
}
