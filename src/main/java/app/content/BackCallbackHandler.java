/*
 * Routes a system back press to one screen's handler, chosen by a kind fixed at construction
 * together with the target it acts on. The view model kinds either launch a coroutine on the
 * model's scope or call a refresh on it. The fragment manager kind pops its back stack at once.
 * The activity kinds finish the screen, forward to the current fragment, or step back through the
 * grammar panels. While the callback is enabled it takes the press even when its branch ends up
 * doing nothing, and the gesture start, progress and cancel hooks add nothing per kind.
 */
package app.content;

import android.util.Log;

import androidx.activity.BackEventCompat;
import androidx.activity.OnBackPressedCallback;
import app.galdara.AudioTaskRunnable;
import kotlin.Lazy;
import app.category.PostResultContinuation;
import app.category.SceneViewModel;


import app.content.uninstall.BaseFragment;
import app.content2.ChapterState;
import app.content2.GrammarContent;
import app.content2.SentenceTagPair;
import app.core.ObserveFlagsAction;
import app.core.SpotlightHelper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.grammar.GrammarExitCoroutine;
import app.grammar.GrammarViewModel2;
import app.grammar.Panel;

import app.pictures.ElementsViewModel;
import app.pictures.PictureDocumentViewModel;
import app.pictures.RefreshStateJob;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.feature.galdara.GaldaRaActivity;
import org.jw.jwlanguage.feature.challenge.ChallengeActivity;
import org.jw.jwlanguage.feature.grammar.GrammarActivity;
import org.jw.jwlanguage.feature.scene.SceneActivity;

/**
 * Back callback whose behaviour is chosen by kind; target must be the matching type: 0
 * SearchViewModel, 1 PhraseDocumentViewModel, 2 ElementsViewModel, 3 PictureDocumentViewModel, 4
 * SceneActivity, 5 FragmentManager, 6 BackHandlerTarget, 7 GaldaRaActivity, 8
 * ChallengeActivity, otherwise GrammarActivity.
 */
public final class BackCallbackHandler extends OnBackPressedCallback {
    /**
     * Read on every press; any value above 8 falls into the grammar branch.
     */
    public final int kind;
    /**
     * Cast to the kind's type only when back is pressed, so a mismatched target fails with
     * ClassCastException at that point, not at construction.
     */
    public final Object target;

    /**
     * Always kind 6; the caller decides whether the callback starts enabled.
     */
    public BackCallbackHandler(boolean enabled, kotlin.jvm.functions.Function0 backHandlerTarget) {
        super(enabled);
        this.kind = 6;
        this.target = backHandlerTarget;
    }

    /**
     * Starts enabled, so it takes back presses as soon as it is registered.
     */
    public BackCallbackHandler(int kind, Object target) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Starts disabled, so kind 5 intercepts nothing until it is enabled.
     */
    public BackCallbackHandler(FragmentManager fragmentManager) {
        super(false);
        this.kind = 5;
        this.target = fragmentManager;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((SearchViewModel) obj).handleBackPressed();
                return;
            case 1:
                PhraseDocumentViewModel phraseDocumentViewModel = (PhraseDocumentViewModel) obj;
                // Launched on the model's scope, so the press returns at once and the work is
                // dropped if the model is cleared.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(phraseDocumentViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NotifyStateCoroutine(phraseDocumentViewModel, null));
                return;
            case 2:
                ((ElementsViewModel) obj).refresh();
                return;
            case 3:
                PictureDocumentViewModel pictureDocumentViewModel = (PictureDocumentViewModel) obj;
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(pictureDocumentViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshStateJob(pictureDocumentViewModel, null));
                return;
            case 4:
                SceneViewModel sceneViewModel = ((SceneActivity) obj).viewModel;
                // The activity's view model is a late-initialised property: pressing back before
                // it is set throws UninitializedPropertyAccessException instead of launching.
                if (sceneViewModel != null) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(sceneViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PostResultContinuation(sceneViewModel, null));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            case 5:
                // The FragmentManager's own back callback (androidx internals), on its public API.
                ((FragmentManager) obj).popBackStackImmediate();
                return;
            case 6:
                ((kotlin.jvm.functions.Function0) obj).invoke();
                return;
            case 7:
                GaldaRaActivity galdaRaActivity = (GaldaRaActivity) obj;
                // Only the fragment in the activity's container is checked; if it is not a
                // BaseFragment the press is taken with no effect.
                Fragment fragment = galdaRaActivity.getSupportFragmentManager().findFragmentById(galdaRaActivity.getContainerId());
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).bindNavigation();
                    return;
                }
                return;
            case 8:
                ChallengeActivity this_with = (ChallengeActivity) obj;
                // Closes the challenge screen directly, without going through a view model.
                this_with.finish();
                return;
            default:
                GrammarActivity grammarActivity = (GrammarActivity) obj;
                // While playback is pending, the press first tries to dismiss the spotlight and
                // calls onClear only when dismissSpotlight returns false; the panel logic below
                // runs only when nothing is pending.
                if (!grammarActivity.getViewModel().playbackPending) {
                    Panel panel = grammarActivity.getViewModel().getGrammarStateLiveData().getValue();
                    boolean isDelayedFeedbackEnabled = grammarActivity.isDelayedFeedbackEnabled();
                    Panel panel2 = Panel.Tags;
                    // With delayed feedback on, back from the Permutations or Sentences panel
                    // returns to Tags whatever the back stack depth.
                    if (isDelayedFeedbackEnabled && (panel == Panel.Permutations || panel == Panel.Sentences)) {
                        grammarActivity.getViewModel().grammarStateSubject.onNext(panel2);
                        String initialTagId = grammarActivity.getViewModel().audioManager.initialTagId;
                        // The highlight replay is tried once: a null or blank initial tag skips
                        // it, and the flag is cleared after the attempt whether or not a match was
                        // found.
                        if (grammarActivity.isHighlightEnabled() && initialTagId != null && !org.apache.commons.lang3.StringUtils.isBlank(initialTagId)) {
                            Object matchingState = null;
                            GrammarContent grammarContent = grammarActivity.getViewModel().currentSentenceControl();
                            if (grammarContent != null) {
                                // Linear search for the first sentence tag whose content carries
                                // the initial tag id; entries with null content never match.
                                Iterator it4 = grammarContent.sentenceTags.iterator();
                                while (true) {
                                    if (!it4.hasNext()) {
                                        break;
                                    }
                                    Object next = it4.next();
                                    SentenceTagPair sentenceTagPair = ((ChapterState) next).content;
                                    if (Intrinsics.areEqual(sentenceTagPair != null ? sentenceTagPair.tagId : null, initialTagId)) {
                                        matchingState = next;
                                        break;
                                    }
                                }
                                ChapterState chapterState = (ChapterState) matchingState;
                                if (chapterState != null) {
                                    // Scheduled on the main thread with a 250 ms delay instead of
                                    // running inline, so it runs after this handler and the panel
                                    // switch it pushed.
                                    io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new AudioTaskRunnable(grammarActivity, 13, chapterState), 250L, TimeUnit.MILLISECONDS);
                                }
                            }
                            grammarActivity.setHighlightEnabled(false);
                        }
                    } else if (grammarActivity.getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                        GrammarViewModel2 viewModel = grammarActivity.getViewModel();
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GrammarExitCoroutine(viewModel, null));
                    } else {
                        // Branch numbers come from the enum switch table generated for Panel.
                        int branch = panel == Panel.Permutations ? 1 : panel == Panel.Sentences ? 2 : -1;
                        // Example: with delayed feedback off and three back stack entries, back on
                        // Permutations moves to Sentences; a second press clears the sentence
                        // selection and moves to Tags; on any other panel nothing changes.
                        if (branch == 1) {
                            grammarActivity.getViewModel().grammarStateSubject.onNext(Panel.Sentences);
                        } else if (branch == 2) {
                            grammarActivity.getViewModel().clearSentenceSelection();
                            grammarActivity.getViewModel().grammarStateSubject.onNext(panel2);
                        }
                    }
                } else {
                    // The spotlight helper is created lazily on first access.
                    ObserveFlagsAction marker = (ObserveFlagsAction) ((Lazy) grammarActivity.spotlight).getValue();
                    ((SpotlightHelper) marker).getClass();
                    if (!((SpotlightHelper) marker).dismissSpotlight(grammarActivity)) {
                        grammarActivity.getViewModel().onClear();
                    }
                }
                return;
        }
    }

    @Override // androidx.activity.OnBackPressedCallback
    public void handleOnBackCancelled() {
        // No kind acts on a cancelled gesture; both the early return and the kind 5 path end
        // without doing anything.
        if (this.kind != 5) {
            return;
        }
        // The FragmentManager handles a cancelled back gesture itself; nothing to do here.
    }

    @Override // androidx.activity.OnBackPressedCallback
    public void handleOnBackProgressed(BackEventCompat backEvent) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            default:
                // Every kind leaves gesture progress to the base class.
                super.handleOnBackProgressed(backEvent);
                return;
        }
    }

    @Override // androidx.activity.OnBackPressedCallback
    public void handleOnBackStarted(BackEventCompat backEvent) {
        // Gesture start is left to the base class for every kind.
        super.handleOnBackStarted(backEvent);
    }
}
