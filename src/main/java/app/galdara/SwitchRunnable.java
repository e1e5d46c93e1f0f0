package app.galdara;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;

import challenge.ChallengeAnswerViewItem;
import app.challenge.ChallengeStateViewModel;
import app.challenge.ChallengeStreams;
import collections.CollectionUtils;
import app.deck.PlaybackSegment;
import app.challenge.ChallengeEvent;
import recreate.LifecycleCallbacks;
import recreate.RecreateHelper;
import app.audio2.ZentaBexRepository;
import kotlin.jvm.internal.Intrinsics;
import app.audio3.ZentaBexViewModel;
import app.zentabex.AudioSequencesViewModel;
import tasks.CallbackTask;
import v4.CountLatch;

/**
 * Runs one of several actions chosen by switching_field. The target is cast to the type that case
 * expects, so pairing a value with the wrong object fails with ClassCastException.
 */
public final class SwitchRunnable implements Runnable {
    public final int switching_field;
    public final Object target;

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                GaldaRaFragment galdaRaFragment = (GaldaRaFragment) this.target;
                Intrinsics.checkNotNullParameter(galdaRaFragment, "this$0");
                ZentaBexWidget zentaBexWidget = galdaRaFragment.zentaBexWidget;
                if (zentaBexWidget != null) {
                    // Selects the last item of the widget's list and scrolls to the position that
                    // updateSelectedCards returns.
                    zentaBexWidget.scrollToSelection(zentaBexWidget.adapter.updateSelectedCards((PlaybackSegment) CollectionUtils.last(zentaBexWidget.adapter.items), null));
                    GaldaRaViewModel galdaRaViewModel = galdaRaFragment.viewModel;
                    if (galdaRaViewModel != null) {
                        galdaRaViewModel.pageChangeCount++;
                        galdaRaFragment.advanceToNextCard();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // An unset widget or view model throws here rather than letting the step be
                // skipped.
                Intrinsics.throwUninitializedPropertyAccessException("zentaBexWidget");
                throw null;
            case 1:
                SessionAudioController sessionAudioController = (SessionAudioController) this.target;
                Intrinsics.checkNotNullParameter(sessionAudioController, "this$0");
                // The handler from lazyCoroutineHandler is added to the player's listeners on
                // every run of this case.
                AudioServiceHandler audioServiceHandler = (AudioServiceHandler) sessionAudioController.lazyCoroutineHandler.getValue();
                Intrinsics.checkNotNullParameter(audioServiceHandler, "audioServiceHandler");
                ((AudioPlayer) sessionAudioController.getAudioPlayer()).listeners.add(audioServiceHandler);
                return;
            case 2:
                ZentaBexWidget sequenceWidget = (ZentaBexWidget) this.target;
                Intrinsics.checkNotNullParameter(sequenceWidget, "this$0");
                GaldaRaAdapter galdaRaAdapter = sequenceWidget.adapter;
                // Every segment is unselected and locked first, then a single notifyDataSetChanged
                // refreshes them all, and the list is shown from the top.
                for (PlaybackSegment playbackSegment : (ArrayList<PlaybackSegment>) galdaRaAdapter.items) {
                    playbackSegment.selected = false;
                    playbackSegment.locked = true;
                }
                galdaRaAdapter.notifyDataSetChanged();
                sequenceWidget.recyclerView.scrollToPosition(0);
                return;
            case 3:
                Activity activity = (Activity) this.target;
                // An activity that is already finishing is not recreated.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // From API 28 on, the plain recreate() is used with no reflection.
                    if (sdkInt >= 28) {
                        activity.recreate();
                        return;
                    }
                    // Below API 28 the activity is recreated through the activity thread's internals;
                    // any failure falls back to a plain recreate().
                    boolean needsRelaunch = sdkInt == 26 || sdkInt == 27;
                    Method method = RecreateHelper.relaunchMethod;
                    // On API 26 and 27 this path needs relaunchMethod. On every API below 28 it
                    // needs at least one of the alternate fields. Otherwise it goes straight to
                    // the plain recreate() at the end.
                    if ((!needsRelaunch || method != null) && (RecreateHelper.altTokenField != null || RecreateHelper.altRecordField != null)) {
                        try {
                            // A null token or record also falls through to the plain recreate()
                            // below.
                            Object token = RecreateHelper.tokenField.get(activity);
                            if (token != null) {
                                Object record = RecreateHelper.recordField.get(activity);
                                if (record != null) {
                                    Application application = activity.getApplication();
                                    // The callbacks are registered and the token task is posted
                                    // before the recreate call. The task posted with the
                                    // application and the callbacks is posted on both the success
                                    // and the failure path.
                                    LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                                    Handler handler = RecreateHelper.mainHandler;
                                    handler.post(new CallbackTask(lifecycleCallbacks, 21, token));
                                    try {
                                        if (needsRelaunch) {
                                            Boolean bool = Boolean.FALSE;
                                            // The arguments are positional, so their count and
                                            // types must match the reflected method. A mismatch
                                            // throws, and the activity then gets the plain
                                            // recreate().
                                            method.invoke(record, token, null, null, 0, bool, null, null, bool, bool);
                                        } else {
                                            activity.recreate();
                                        }
                                    } catch (Throwable error) {
                                        // The rethrow reaches the outer catch, which ends in the
                                        // plain recreate() below.
                                        handler.post(new CallbackTask(application, 22, lifecycleCallbacks));
                                        throw error;
                                    }
                                    handler.post(new CallbackTask(application, 22, lifecycleCallbacks));
                                    return;
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    // This is reached below API 28 when the reflected members are missing or when
                    // anything above threw.
                    activity.recreate();
                }
                return;
            case 4:
                AudioSequencesViewModel audioSequencesViewModel = (AudioSequencesViewModel) this.target;
                Intrinsics.checkNotNullParameter(audioSequencesViewModel, "this$0");
                ZentaBexRepository zentaBexRepository = (ZentaBexRepository) audioSequencesViewModel.repository;
                // Selects the currently selected sequence again.
                zentaBexRepository.selectSequence(zentaBexRepository.getSelected());
                return;
            case 5:
                ZentaBexViewModel zentaBexViewModel = (ZentaBexViewModel) this.target;
                Intrinsics.checkNotNullParameter(zentaBexViewModel, "this$0");
                zentaBexViewModel.adapter.updateItems(zentaBexViewModel.sequenceState.index, CollectionUtils.toArrayList((Collection) zentaBexViewModel.sequenceState.items));
                return;
            case 6:
                CountLatch countLatch = (CountLatch) this.target;
                // All reads and writes happen under syncLock, and a latch that is done ignores
                // further runs. A count that reaches exactly 0 completes the latch. A count that
                // drops below 0 stores an IllegalStateException in error instead. For example,
                // from 1 it completes; from 0 it records the error. The inner lock is the same
                // monitor, which Java lets the same thread enter again.
                synchronized (countLatch.syncLock) {
                    if (!countLatch.done) {
                        countLatch.count--;
                        if (countLatch.count <= 0) {
                            if (countLatch.count >= 0) {
                                countLatch.complete();
                            } else {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                synchronized (countLatch.syncLock) {
                                    countLatch.error = illegalStateException;
                                }
                            }
                        }
                    }
                }
                return;
            case 7:
                ChallengeAnswerViewItem challengeAnswerViewItem = (ChallengeAnswerViewItem) this.target;
                Intrinsics.checkNotNullParameter(challengeAnswerViewItem, "$singleAnswerViewItem");
                // Publishes the item wrapped in a ChallengeEvent on the shared answer stream.
                ChallengeStreams.answerEvents.onNext(new ChallengeEvent(challengeAnswerViewItem));
                return;
            default:
                ChallengeStateViewModel challengeStateViewModel = (ChallengeStateViewModel) this.target;
                Intrinsics.checkNotNullParameter(challengeStateViewModel, "this$0");
                // A null count is treated as 0, so the first run stores 1.
                LiveData countData = challengeStateViewModel.thirdCountData;
                Integer value = (Integer) countData.d();
                if (value == null) {
                    value = 0;
                }
                countData.k(Integer.valueOf(value.intValue() + 1));
                return;
        }
    }

    public SwitchRunnable(int switchingField, Object target) {
        this.switching_field = switchingField;
        this.target = target;
    }
}
