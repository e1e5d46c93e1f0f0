/*
 * One Runnable type serves eight branches of deferred work, chosen by the number given at
 * construction, and casts target to the type its branch needs. The branches advance the lesson to
 * the next card, attach the audio handler to the player, reset the sequence list, recreate an
 * activity, reselect the current sequence, reload sequence items, emit a challenge answer, or
 * increment a challenge counter. A target of the wrong type for its kind fails with a
 * ClassCastException when run.
 */
package app.galdara;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import android.app.Activity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Collection;

import challenge.ChallengeAnswerViewItem;
import app.challenge.ChallengeStateViewModel;
import app.challenge.ChallengeStreams;
import kotlin.collections.CollectionsKt;
import app.deck.PlaybackSegment;
import app.challenge.ChallengeEvent;
import app.audio2.ZentaBexRepository;
import kotlin.jvm.internal.Intrinsics;
import app.audio3.ZentaBexViewModel;
import app.zentabex.AudioSequencesViewModel;

public final class SwitchRunnable implements Runnable {
    /**
     * 0 to 5 and 7 each have their own branch, and every other value runs the counter increment.
     */
    public final int switching_field;
    public final Object target;

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                GaldaRaFragment galdaRaFragment = (GaldaRaFragment) this.target;
                Intrinsics.checkNotNullParameter(galdaRaFragment, "this$0");
                GaldaRaHeader zentaBexWidget = galdaRaFragment.zentaBexWidget;
                if (zentaBexWidget != null) {
                    // The last header item is selected and scrolled to before the page-change
                    // count rises and the next card is shown. CollectionsKt.last throws if the
                    // header adapter has no items.
                    zentaBexWidget.scrollToSelection(zentaBexWidget.adapter.updateSelectedCards(CollectionsKt.last(zentaBexWidget.adapter.items), null));
                    GaldaRaViewModel galdaRaViewModel = galdaRaFragment.viewModel;
                    if (galdaRaViewModel != null) {
                        galdaRaViewModel.pageChangeCount++;
                        galdaRaFragment.advanceToNextCard();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("zentaBexWidget");
                throw null;
            case 1:
                SessionAudioController sessionAudioController = (SessionAudioController) this.target;
                Intrinsics.checkNotNullParameter(sessionAudioController, "this$0");
                // getValue on the lazy creates the handler on first use and returns the same
                // instance afterwards.
                AudioServiceHandler audioServiceHandler = (AudioServiceHandler) sessionAudioController.lazyCoroutineHandler.getValue();
                Intrinsics.checkNotNullParameter(audioServiceHandler, "audioServiceHandler");
                ((AudioPlayer) sessionAudioController.getAudioPlayer()).listeners.add(audioServiceHandler);
                return;
            case 2:
                GaldaRaHeader sequenceWidget = (GaldaRaHeader) this.target;
                Intrinsics.checkNotNullParameter(sequenceWidget, "this$0");
                GaldaRaAdapter galdaRaAdapter = sequenceWidget.adapter;
                // Every segment is deselected and locked first, then one notifyDataSetChanged
                // redraws the whole list and the list returns to the top.
                for (PlaybackSegment playbackSegment : galdaRaAdapter.items) {
                    playbackSegment.selected = false;
                    playbackSegment.locked = true;
                }
                galdaRaAdapter.notifyDataSetChanged();
                sequenceWidget.recyclerView.scrollToPosition(0);
                return;
            case 3:
                Activity activity = (Activity) this.target;
                // An activity that is already finishing is not recreated.
                // ActivityCompat relaunches through the platform's recreate on API 28 and above, and
                // works around the older platforms' recreate otherwise.
                if (!activity.isFinishing()) {
                    ActivityCompat.recreate(activity);
                }
                return;
            case 4:
                AudioSequencesViewModel audioSequencesViewModel = (AudioSequencesViewModel) this.target;
                Intrinsics.checkNotNullParameter(audioSequencesViewModel, "this$0");
                ZentaBexRepository zentaBexRepository = (ZentaBexRepository) audioSequencesViewModel.repository;
                // Selects the sequence the repository already reports as selected, so its
                // selection handling runs again for the same value.
                zentaBexRepository.selectSequence(zentaBexRepository.getSelected());
                return;
            case 5:
                ZentaBexViewModel zentaBexViewModel = (ZentaBexViewModel) this.target;
                Intrinsics.checkNotNullParameter(zentaBexViewModel, "this$0");
                // The new ArrayList gives the adapter its own copy of the metadata items, passed
                // along with the highest item id.
                zentaBexViewModel.adapter.setItems(zentaBexViewModel.metaData.highestZentaBexItemId, new ArrayList((Collection) zentaBexViewModel.metaData.zentaBexItems));
                return;
            // Kind 6 was a library task R8 had merged here (a count-down latch that completes at
            // zero); the library keeps its own and the app creates none.
            case 7:
                ChallengeAnswerViewItem challengeAnswerViewItem = (ChallengeAnswerViewItem) this.target;
                Intrinsics.checkNotNullParameter(challengeAnswerViewItem, "$singleAnswerViewItem");
                // Wraps the captured answer item in a ChallengeEvent and publishes it on the
                // shared answerEvents stream.
                ChallengeStreams.answerEvents.onNext(new ChallengeEvent(challengeAnswerViewItem));
                return;
            default:
                ChallengeStateViewModel challengeStateViewModel = (ChallengeStateViewModel) this.target;
                Intrinsics.checkNotNullParameter(challengeStateViewModel, "this$0");
                MutableLiveData countData = challengeStateViewModel.thirdCountData;
                // A missing count is treated as 0, so the first run stores 1. LiveData.setValue
                // must run on the main thread.
                Integer value = (Integer) countData.getValue();
                if (value == null) {
                    value = 0;
                }
                countData.setValue(Integer.valueOf(value.intValue() + 1));
                return;
        }
    }

    public SwitchRunnable(int switchingField, Object target) {
        this.switching_field = switchingField;
        this.target = target;
    }
}
