/*
 * Two observers for the grammar activity, chosen by mode. Mode 0 receives the Panel to show. With
 * delayed feedback on, it hands the panel to showGrammarFragment; otherwise it navigates fragments
 * itself, keeping an already added fragment, popping back to one on the back stack, or adding a
 * new one. Other modes receive a ChallengeEvent that wraps a content Result. Pending shows a modal
 * progress dialog. Any other result closes it and schedules the tutorial check, and when a search
 * target sentence and tag were given, it finds that sentence's QuizState and schedules audio for
 * it.
 */
package app.grammar;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import app.galdara.AudioTaskRunnable;
import app.content2.GrammarContent;
import app.content2.QuizState;
import app.content2.Sentence;
import org.jw.jwlanguage.ExtensionsKt;
import app.challenge.ChallengeEvent;
import app.result.Pending;
import app.result.Result;
import app.result.Success;

import org.jw.jwlanguage.feature.grammar.GrammarActivity;

/**
 * A Kotlin Function1, so it can be passed wherever a one-argument lambda is expected; invoke
 * always returns Unit.
 */
public final class GrammarEventHandler extends Lambda implements Function1 {
    public final int mode;
    public final GrammarActivity activity;

    public GrammarEventHandler(GrammarActivity grammarActivity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = grammarActivity;
    }

    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Ends up holding the matched QuizState, or stays null when no sentence matches.
        Object obj2 = null;
        GrammarActivity grammarActivity = this.activity;
        switch (this.mode) {
            case 0:
                Panel contentRefAction = (Panel)obj;
                Panel contentRefAction2 = Panel.None;
                // Panel.None means there is nothing to show, so the event is ignored in both
                // branches.
                if (contentRefAction != contentRefAction2) {
                    // With delayed feedback enabled, every panel other than None goes straight to
                    // showGrammarFragment and the ordinal switch below is skipped.
                    if (grammarActivity.isDelayedFeedbackEnabled()) {
                        Intrinsics.checkNotNull(contentRefAction);
                        grammarActivity.showGrammarFragment(contentRefAction);
                    } else {
                        if (contentRefAction != null) {
                            // Branches on the panel's position in its enum
                            switch (contentRefAction.ordinal()) {
                                // Ordinal 3 shows Panel.None, ordinal 4 closes the activity, and
                                // any ordinal not listed takes no action.
                                case 3:
                                    grammarActivity.showGrammarFragment(contentRefAction2);
                                    break;
                                case 4:
                                    grammarActivity.finish();
                                    break;
                                case 2:
                                    if (grammarActivity.isDelayedFeedbackEnabled()) {
                                        grammarActivity.showGrammarFragment(Panel.Sentences);
                                    } else {
                                        // The class name serves both as the fragment tag and as
                                        // the back-stack entry name that isInBackStack and
                                        // popBackStackTo look for.
                                        String name = SentencesFragment.class.getName();
                                        Fragment E3 = grammarActivity.getSupportFragmentManager().findFragmentByTag(name);
                                        // Nothing happens if the sentences fragment is already
                                        // added. Otherwise an existing back-stack entry is popped
                                        // back to, so choosing it again does not stack duplicates.
                                        // A new fragment is shown in the container only when no
                                        // entry exists.
                                        if (E3 == null || !E3.isAdded()) {
                                            FragmentManager p = grammarActivity.getSupportFragmentManager();
                                            Intrinsics.checkNotNullExpressionValue(p, "getSupportFragmentManager(...)");
                                            if (fragments.FragmentNavigationKt.isInBackStack(p, name)) {
                                                FragmentManager p2 = grammarActivity.getSupportFragmentManager();
                                                Intrinsics.checkNotNullExpressionValue(p2, "getSupportFragmentManager(...)");
                                                fragments.FragmentNavigationKt.popBackStackTo(p2, name);
                                            } else {
                                                fragments.FragmentNavigationKt.showFragment(grammarActivity, 2131362192, SentencesFragment.class, name, null);
                                            }
                                        }
                                    }
                                    break;
                                case 1:
                                    if (grammarActivity.isDelayedFeedbackEnabled()) {
                                        grammarActivity.showGrammarFragment(Panel.Tags);
                                    } else {
                                        // The same three-way choice as the sentences case, applied
                                        // to the tag list.
                                        String name2 = GrammarTagsFragment.class.getName();
                                        Fragment E4 = grammarActivity.getSupportFragmentManager().findFragmentByTag(name2);
                                        if (E4 == null || !E4.isAdded()) {
                                            FragmentManager p3 = grammarActivity.getSupportFragmentManager();
                                            Intrinsics.checkNotNullExpressionValue(p3, "getSupportFragmentManager(...)");
                                            if (fragments.FragmentNavigationKt.isInBackStack(p3, name2)) {
                                                FragmentManager p4 = grammarActivity.getSupportFragmentManager();
                                                Intrinsics.checkNotNullExpressionValue(p4, "getSupportFragmentManager(...)");
                                                fragments.FragmentNavigationKt.popBackStackTo(p4, name2);
                                            } else {
                                                fragments.FragmentNavigationKt.showFragment(grammarActivity, 2131362192, GrammarTagsFragment.class, name2, null);
                                            }
                                        }
                                    }
                                    break;
                            }

                        }
                    }
                }
                break;
            default:
                // Non-zero mode: the argument is a ChallengeEvent whose content is a loading
                // Result.
                ChallengeEvent challengeEvent = (ChallengeEvent)obj;
                Intrinsics.checkNotNullParameter(challengeEvent, "grammarContentEvent");
                Result  result = (Result) challengeEvent.getContent();
                // Null content leaves the dialog, the tutorial and the search state untouched.
                if (result != null) {
                    if (result instanceof Pending) {
                        Intrinsics.checkNotNullParameter(grammarActivity, "<this>");
                        ExtensionsKt.showModalProgressDialog(grammarActivity);
                    } else {
                        // Any result that is not Pending, success or failure, closes the progress
                        // dialog and triggers the tutorial check.
                        ExtensionsKt.dismissModalProgressDialog(grammarActivity);
                        Object companion = GrammarActivity.Companion;
                        // Mode 0 blocks on a coroutine, so it is sent to the io scheduler instead
                        // of running on this thread.
                        Schedulers.io().scheduleDirect(new GrammarActivityRunnable(grammarActivity, 0));
                        String targetSentenceId = grammarActivity.getViewModel().audioManager.initialSentenceId;
                        // Jumping to a sentence needs search to be enabled and both the initial
                        // sentence id and the initial tag id to be non-blank.
                        if (grammarActivity.isSearchEnabled && targetSentenceId != null && !StringsKt.isBlank(targetSentenceId)) {
                            String targetTag = grammarActivity.getViewModel().audioManager.initialTagId;
                            if (targetTag != null && !StringsKt.isBlank(targetTag)) {
                                // Non-Success results become null, so only a Success carries
                                // content forward.
                                if (!(result instanceof Success)) {
                                    result = null;
                                }
                                Success success = (Success)result;
                                if (success != null) {
                                    GrammarContent grammarContent = (GrammarContent)success.value;
                                    if (grammarContent != null) {
                                        // All per-tag lists are flattened into one sequence and
                                        // scanned in order. The first QuizState whose sentence id
                                        // equals the target wins, so a sentence listed under
                                        // several tags resolves to its first occurrence in the
                                        // map's value order. Items with no content never match.
                                        Iterator iterator = kotlin.collections.CollectionsKt.flatten((Iterable) grammarContent.sentenceViewItemsByTagId.values()).iterator();
                                        while (true) {
                                            if (!iterator.hasNext()) {
                                                break;
                                            }
                                            Object next = iterator.next();
                                            Sentence sentence = ((QuizState)next).content;
                                            if (Intrinsics.areEqual(sentence != null ? sentence.sentenceId : null, targetSentenceId)) {
                                                obj2 = next;
                                                break;
                                            }
                                        }
                                        QuizState quizState = (QuizState)obj2;
                                        if (quizState != null) {
                                            // Audio task 12 for the match runs on the main thread
                                            // after 250 ms.
                                            AndroidSchedulers.mainThread().scheduleDirect(new AudioTaskRunnable(grammarActivity, 12, quizState), 250, TimeUnit.MILLISECONDS);
                                        }
                                    }
                                }
                                // Cleared once a non-blank tag id is present, whether or not a
                                // sentence matched, so later results do not repeat the jump. It
                                // stays set when the tag id is blank.
                                grammarActivity.isSearchEnabled = false;
                            }
                        }
                    }
                }
                break;
        }
        return unit;
    }
}
