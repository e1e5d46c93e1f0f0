/*
 * Two RxJava consumers on the lesson view model, chosen by kind number. Kind 0 ignores its input
 * and rebuilds the segment list from the current playback data's zentaBex items, inserting an
 * extra segment after each one except the last. It then hands the list to the lesson adapter on
 * the main thread. Any other kind forwards a playback command to the view model's command subject.
 */
package app.galdara;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.arch.core.executor.ArchTaskExecutor;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.collections.CollectionsKt;
import app.content3.DataSpeedRepository;
import app.content3.ServiceRegistry;
import app.deck.PlaybackSegment;
import app.deck.SortedSection;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackConsumer implements Consumer {
    public final int switching_field;
    public final GaldaRaViewModel viewModel;

    public PlaybackConsumer(GaldaRaViewModel galdaRaViewModel, int switchingField) {
        this.switching_field = switchingField;
        this.viewModel = galdaRaViewModel;
    }

    @Override
    public final void accept(Object input) {
        switch (this.switching_field) {
            case 0:
                GaldaRaViewModel galdaRaViewModel = this.viewModel;
                SortedSection sortedSection = galdaRaViewModel.getPlaybackData().zentaBex;
                ArrayList arrayList = new ArrayList();
                List list = sortedSection.items;
                Iterator iterator = list.iterator();
                PlaybackSegment firstTimedSegment = null;
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    PlaybackSegment next = (PlaybackSegment) iterator.next();
                    // The first segment with a positive start time supplies the start time of
                    // every inserted segment. If there is none, the list stays empty and an empty
                    // list is posted.
                    if (next.startTime > 0) {
                        firstTimedSegment = next;
                        break;
                    }
                }
                Integer startTime = null;
                if (firstTimedSegment != null) {
                    startTime = Integer.valueOf(firstTimedSegment.startTime);
                }
                if (startTime != null) {
                    // Between consecutive segments, insert an extra segment with a negative id.
                    int segmentId = -100;
                    // The counter starts from the first segment's sortOrder and numbers only the
                    // inserted segments; the originals keep their own. Example: three segments
                    // starting at sortOrder 5 gain inserted segments with ids -100 and -101 and
                    // sortOrders 6 and 8.
                    int sortOrder = -1;
                    for (PlaybackSegment playbackSegment : (Iterable<PlaybackSegment>) list) {
                        if (sortOrder == -1) {
                            sortOrder = playbackSegment.sortOrder;
                        }
                        arrayList.add(playbackSegment);
                        int nextSortOrder = sortOrder + 1;
                        // The last segment is matched by reference, and nothing is inserted after
                        // it.
                        if (playbackSegment != CollectionsKt.lastOrNull(list)) {
                            // Each inserted segment also carries the full-speed value looked up
                            // from the cache repository.
                            arrayList.add(new PlaybackSegment(segmentId, startTime.intValue(), nextSortOrder, false, false, ((DataSpeedRepository) ServiceRegistry.getCacheDao()).findFullSpeed(), false, true));
                            segmentId--;
                            sortOrder = nextSortOrder + 1;
                        } else {
                            sortOrder = nextSortOrder;
                        }
                    }
                }
                GaldaRaAdapter galdaRaAdapter = galdaRaViewModel.lessonAdapter;
                // The list is applied to the adapter through a task posted to the main thread, not
                // on this call.
                ArchTaskExecutor.getInstance().postToMainThread(new AudioTaskRunnable(galdaRaAdapter, 0, arrayList));
                return;
            default:
                PlaybackCommand playbackCommand = (PlaybackCommand) input;
                Intrinsics.checkNotNullParameter(playbackCommand, "it");
                this.viewModel.commandSubject.onNext(playbackCommand);
                return;
        }
    }
}
