/*
 * One click listener serves several screens: its type picks how target is cast and what the click
 * does. A target of the wrong class throws ClassCastException on the first cast. Some branches
 * only act on the target directly (finish, back press, callbacks). Others first queue work on a
 * view model and then change the fragment back stack. The sequences screen is opened by type 5 and
 * closed by type 6, and both use the fragment class name as the tag.
 */
package app.video;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;



import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.activity.ComponentActivity;
import app.galdara.GaldaRaFragment;
import app.galdara.GaldaRaViewModel;
import android.view.View;

import app.galdara.GaldaRaHeader;
import app.galdara.SwitchRunnable;
import app.galdara.ViewModelTask;


import app.challenge.ChallengeAudioView;
import app.challenge.ChallengeStreams;
import app.challenge.ChallengeViewHolder;
import app.challenge.ChallengeViewInserter;

import app.challenge.ChallengeEvent;



import kotlin.jvm.internal.Intrinsics;

import challenge.ChallengeItem;


import org.jw.jwlanguage.feature.galdara.GaldaRaActivity;
import org.jw.jwlanguage.feature.grammar.GrammarActivity;
import org.jw.jwlanguage.feature.video.VideoActivity;

import org.koin.java.KoinJavaComponent;

import app.zentabex.ZentaBexAdapter;
import app.zentabex.ZentaBexFragment;
import app.zentabex.AudioSequencesViewModel;

import app.core.StringResolver;


import org.jw.jwlanguage.data.model.AppStringKey;


public final class VideoClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public VideoClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // The type selects which kind of target this listener was created for
        switch (type) {
            case 0 -> {
                VideoActivity.Companion companion = VideoActivity.Companion;
                // Finishes the video screen at once, inside the click.
                Activity activity = (VideoActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
            }
            // Types 1 to 4 were Material's own text-field and date-picker click handlers, which
            // R8 had merged into this class; Material keeps its own, and the app creates none.
            // Acts only when the header's fragment is hosted by an GaldaRaActivity; otherwise
            // the click is ignored.
            case 5 -> {
                GaldaRaHeader header = (GaldaRaHeader) target;
                Intrinsics.checkNotNullParameter(header, "this$0");
                GaldaRaFragment fragment = header.fragmentListener;
                // getActivity can return null for a detached fragment. Null fails the instanceof
                // test below, so the click is then ignored.
                AppCompatActivity hostActivity = (AppCompatActivity) fragment.getActivity();
                GaldaRaActivity lessonActivity;
                if (hostActivity instanceof GaldaRaActivity) {
                    lessonActivity = (GaldaRaActivity) hostActivity;
                } else {
                    lessonActivity = null;
                }

                if (lessonActivity != null) {
                    GaldaRaViewModel lessonViewModel = fragment.viewModel;
                    // An unset viewModel throws UninitializedPropertyAccessException. The
                    // following throw null is never reached and only ends the branch.
                    if (lessonViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }

                    // A ViewModelTask of kind 3 (pause) is queued on the view model's playback thread before any
                    // navigation.
                    ViewModelTask task = new ViewModelTask(lessonViewModel, 3);
                    lessonViewModel.playbackScheduler.scheduleDirect(task);
                    // Finding by this tag stops repeated clicks from stacking a second sequences
                    // fragment while one is added.
                    String tag = ZentaBexFragment.class.getName();
                    Fragment existing = lessonActivity.getSupportFragmentManager().findFragmentByTag(tag);
                    boolean shouldOpen;
                    // A new fragment opens when none is found under the tag, or when the found
                    // one is not added.
                    if (existing == null || !existing.isAdded()) {
                        shouldOpen = true;
                    } else {
                        shouldOpen = false;
                    }

                    if (shouldOpen) {
                                                // The Title argument is translated at click time
                                                // through the StringResolver that Koin supplies.
                                                Bundle arguments = new Bundle();
                        arguments.putString(
                                "Title",
                                ((StringResolver) KoinJavaComponent.get(
                                        StringResolver.class
                                )).translate(AppStringKey.AUDIO_LESSON_SEQUENCES)
                        );
                        // replace swaps out whatever sits in the activity's container. The back
                        // stack entry lets back, or type 6's popBackStack, bring it back.
                        int containerId = lessonActivity.getContainerId();
                        ZentaBexFragment sequencesFragment = new ZentaBexFragment();
                        sequencesFragment.setArguments(arguments);
                        // The back stack entry is named by the tag, like the fragment.
                        lessonActivity.getSupportFragmentManager().beginTransaction()
                                .addToBackStack(tag)
                                .replace(containerId, sequencesFragment, tag)
                                .commit();
                    }
                }
            }
            case 6 -> {
                ZentaBexAdapter adapter = (ZentaBexAdapter) target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // The adapter's host must be a ZentaBexFragment, and its viewModel must be set, or
                // this branch throws.
                ZentaBexFragment fragment = (ZentaBexFragment) adapter.getHost();
                AudioSequencesViewModel sequencesViewModel = fragment.viewModel;
                if (sequencesViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                // The posted SwitchRunnable runs on the main thread only after this click returns.
                // popBackStack below is also queued, so both happen after onClick ends.
                new Handler(Looper.getMainLooper()).post(new SwitchRunnable(4, sequencesViewModel));
                AppCompatActivity hostActivity = (AppCompatActivity) fragment.getActivity();
                // With no activity, for example when the fragment is detached, only the runnable
                // is posted and nothing is popped.
                if (hostActivity != null) {
                    FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.popBackStack();
                    }
                }
            }
            case 7 -> {
                ChallengeViewHolder holder = (ChallengeViewHolder) target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                ChallengeItem item = holder.item;
                // Clicks with no bound item do nothing.
                if (item != null) {
                    // The listener's result is unboxed, so it must return a non-null Boolean. Only
                    // on true is the style applied and then the answer event emitted.
                    if ((Boolean) holder.listener.invoke(item)) {
                        holder.applyStyle();
                        ChallengeEvent event = new ChallengeEvent(item);
                        ChallengeStreams.answerEvents.onNext(event);
                    }
                }
            }
            // This type does no null check; it only triggers the inserter.
            case 8 -> ((ChallengeViewInserter) target).invoke();
            case 9 -> {
                // The null check runs before the question-clicked callback fires.
                Intrinsics.checkNotNullParameter((ChallengeAudioView) target, "this$0");
                ((ChallengeAudioView) target).onQuestionClicked.invoke();
            }
            // The target must be a GrammarActivity; it goes back as the back button would.
            default -> {
                // The default branch catches every type not listed above, including 1 to 4.
                GrammarActivity.Companion grammarCompanion = GrammarActivity.Companion;
                ComponentActivity grammarActivity = (GrammarActivity) target;
                Intrinsics.checkNotNullParameter(grammarActivity, "this$0");
                grammarActivity.getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }
}
