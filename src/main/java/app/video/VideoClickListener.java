package app.video;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;

import W5.d_2;
import W5.j_2;
import W5.u_2;


import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import audio.AudioLessonFragment;
import app.galdara.GaldaRaHeader;
import audio.AudioLessonViewModel;
import app.galdara.SwitchRunnable;
import app.galdara.ViewModelTask;

import c.m_2;

import app.challenge.ChallengeAudioView;
import app.challenge.ChallengeStreams;
import app.challenge.ChallengeViewHolder;
import app.challenge.ChallengeViewInserter;

import app.challenge.ChallengeEvent;

import app.grammar.GrammarLauncher;


import kotlin.jvm.internal.Intrinsics;

import challenge.ChallengeItem;

import navigation.ClientBridge;

import org.jw.jwlanguage.feature.galdara.GaldaRaActivity;
import org.jw.jwlanguage.feature.grammar.GrammarActivity;
import org.jw.jwlanguage.feature.video.VideoActivity;

import org.koin.java.KoinJavaComponent;

import app.zentabex.ZentaBexAdapter;
import app.zentabex.ZentaBexFragment;
import app.zentabex.AudioSequencesViewModel;

import app.core.StringResolver;

import streams.EventStream;

import org.jw.jwlanguage.data.model.AppStringKey;

import threading.ThreadHolder;

/**
 * Shared click listener. The type picks the branch, and the target must be that branch's class or
 * the cast throws. Any type above 9 takes the GrammarActivity branch.
 */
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
            // Closes the video screen.
            case 0 -> {
                VideoOpenLauncher companion = VideoActivity.Companion;
                Activity activity = (VideoActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
            }
            // Nothing happens when field i is null. A null Editable skips only the clear, and q
            // still runs.
            case 1 -> {
                d_2 clearDelegate = (d_2) target;
                EditText editText = clearDelegate.i;
                if (editText != null) {
                    Editable editable = editText.getText();
                    if (editable != null) {
                        editable.clear();
                    }

                    clearDelegate.q();
                }
            }
            case 2 -> ((j_2) target).u();
            // Switches field f between masked and plain text. The selection end is read first and
            // restored afterwards so the cursor stays in place.
            case 3 -> {
                u_2 toggleDelegate = (u_2) target;
                TextView editText = toggleDelegate.f;
                if (editText != null) {
                    int selectionEnd = editText.getSelectionEnd();
                    TextView current = toggleDelegate.f;
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        toggleDelegate.f.setTransformationMethod(null);
                    } else {
                        toggleDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    // getSelectionEnd gives -1 when there is no selection, and the restore is
                    // skipped then.
                    if (selectionEnd >= 0) {
                        toggleDelegate.f.setSelection(selectionEnd);
                    }

                    toggleDelegate.q();
                }
            }
            case 4 -> {
                ((com.google.android.material.datepicker.k) target).h0();
                throw null;
            }
            // Acts only when the header's fragment is hosted by an GaldaRaActivity; otherwise
            // the click is ignored.
            case 5 -> {
                GaldaRaHeader header = (GaldaRaHeader) target;
                Intrinsics.checkNotNullParameter(header, "this$0");
                AudioLessonFragment fragment = header.fragmentListener;
                AppCompatActivity hostActivity = fragment.s();
                GaldaRaActivity lessonActivity;
                if (hostActivity instanceof GaldaRaActivity) {
                    lessonActivity = (GaldaRaActivity) hostActivity;
                } else {
                    lessonActivity = null;
                }

                if (lessonActivity != null) {
                    AudioLessonViewModel lessonViewModel = fragment.viewModel;
                    if (lessonViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }

                    // A ViewModelTask of kind 3 is queued on the view model's port before any
                    // navigation.
                    ViewModelTask task = new ViewModelTask(lessonViewModel, 3);
                    lessonViewModel.port.add(task);
                    // The class name is used as the tag both for the lookup and for navigate, so
                    // the two stay in step.
                    String tag = ZentaBexFragment.class.getName();
                    Fragment existing = lessonActivity.getSupportFragmentManager().findFragmentByTag(tag);
                    boolean shouldOpen;
                    // A new fragment opens when none is found under the tag, or when the found
                    // one's F() is false.
                    if (existing == null || !existing.F()) {
                        shouldOpen = true;
                    } else {
                        shouldOpen = false;
                    }

                    if (shouldOpen) {
                        ZentaBexFragment.Companion.getClass();
                        Bundle arguments = new Bundle();
                        // The Title argument is the translated AUDIO_LESSON_SEQUENCES string.
                        arguments.putString(
                                "Title",
                                ((StringResolver) KoinJavaComponent.get(
                                        StringResolver.class
                                )).translate(AppStringKey.AUDIO_LESSON_SEQUENCES)
                        );
                        int containerId = lessonActivity.containerId;
                        ClientBridge.navigate(lessonActivity, containerId, ZentaBexFragment.class, tag, arguments);
                    }
                }
            }
            // Always posts a SwitchRunnable of kind 4 for the sequences view model. The
            // fragment-manager step is skipped when the fragment has no host or manager.
            case 6 -> {
                ZentaBexAdapter adapter = (ZentaBexAdapter) target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                ZentaBexFragment fragment = (ZentaBexFragment) adapter.host;
                AudioSequencesViewModel sequencesViewModel = fragment.viewModel;
                if (sequencesViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                ThreadHolder.main.post(new SwitchRunnable(4, sequencesViewModel));
                AppCompatActivity hostActivity = fragment.s();
                if (hostActivity != null) {
                    FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.popBackStack();
                    }
                }
            }
            // The style is applied and a ChallengeEvent emitted only when an item is bound and the
            // listener accepts it. The accept result is unboxed, so it must be a non-null Boolean.
            case 7 -> {
                ChallengeViewHolder holder = (ChallengeViewHolder) target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                ChallengeItem item = holder.item;
                if (item != null) {
                    if ((Boolean) holder.listener.accept(item)) {
                        holder.applyStyle();
                        EventStream answerEvents = ChallengeStreams.answerEvents;
                        ChallengeEvent event = new ChallengeEvent(item);
                        ChallengeStreams.answerEvents.emit(event);
                    }
                }
            }
            case 8 -> ((ChallengeViewInserter) target).invoke();
            // Runs the view's onQuestionClicked callback, so the target must be a
            // ChallengeAudioView.
            case 9 -> {
                Intrinsics.checkNotNullParameter((ChallengeAudioView) target, "this$0");
                ((ChallengeAudioView) target).onQuestionClicked.run();
            }
            // The target must be a GrammarActivity; b().c() is called on it.
            default -> {
                GrammarLauncher grammarCompanion = GrammarActivity.Companion;
                m_2 grammarActivity = (GrammarActivity) target;
                Intrinsics.checkNotNullParameter(grammarActivity, "this$0");
                grammarActivity.b().c();
            }
        }
    }
}
