/*
 * Updates the grammar fragment's title and list adapter for a given Panel, in two hops. Mode 0
 * only reposts itself as mode 1 onto the Android main thread. Mode 1 looks up the GrammarFragment
 * by its class-name tag and, if that fragment is added, applies one of two layouts. Ordinals 2 and
 * 3 get the tag-selection adapter and a title taken from the current sentence or tag. Every other
 * panel gets the sentence-selection adapter and the translated grammar title.
 */
package app.grammar;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import androidx.fragment.app.Fragment;

import app.content2.ChapterState;
import app.content2.QuizState;
import app.content2.Sentence;
import app.content2.SentenceTagPair;
import app.databinding.GrammarBinding;
import org.jw.jwlanguage.data.model.AppStringKey;
import app.util.OptionalValue;

import org.jw.jwlanguage.feature.grammar.GrammarActivity;

public final class GrammarTabletRunnable implements Runnable {
    public final int mode;
    public final GrammarActivity activity;
    /**
     * The Panel whose ordinal decides which list and title to show; it is checked as non-null
     * before use in both modes.
     */
    public final Panel tabletLandscapeViewToShow;

    public GrammarTabletRunnable(GrammarActivity grammarActivity, Panel panel, int i8) {
        this.mode = i8;
        this.activity = grammarActivity;
        this.tabletLandscapeViewToShow = panel;
    }

    public final void run() {
        Panel panel = this.tabletLandscapeViewToShow;
        GrammarActivity grammarActivity = this.activity;
        switch (this.mode) {
            case 0:
                Object obj = GrammarActivity.Companion;
                Intrinsics.checkNotNullParameter(grammarActivity, "this$0");
                Intrinsics.checkNotNullParameter(panel, "$tabletLandscapeViewToShow");
                // Mode 0 may be run from any thread; view changes happen only in the mode 1 pass
                // on the main thread.
                AndroidSchedulers.mainThread().scheduleDirect(new GrammarTabletRunnable(grammarActivity, panel, 1));
                break;
            default:
                Object obj2 = GrammarActivity.Companion;
                Intrinsics.checkNotNullParameter(grammarActivity, "this$0");
                Intrinsics.checkNotNullParameter(panel, "$tabletLandscapeViewToShow");
                Fragment E3 = grammarActivity.getSupportFragmentManager().findFragmentByTag(GrammarFragment.class.getName());
                // A missing fragment, or one of another type, yields null and the update is
                // skipped. A fragment that is not yet added is skipped too.
                GrammarFragment grammarFragment = (GrammarFragment)(E3 instanceof GrammarFragment ? E3 : null);
                if (grammarFragment != null && grammarFragment.isAdded()) {
                    int ordinal = panel.ordinal();
                    // For example, ordinal 1 lands here and shows the sentence list under the
                    // generic grammar title, while ordinals 2 and 3 take the tag branch.
                    if (ordinal != 2 && ordinal != 3) {
                        grammarFragment.setActivityTitle(grammarFragment.getUiBinding().translate(AppStringKey.COMMON_GRAMMAR));
                        // The binding is expected to be set while the fragment is added; the check
                        // throws if it is null.
                        GrammarBinding grammarBinding2 = grammarFragment.binding;
                        Intrinsics.checkNotNull(grammarBinding2);
                        grammarBinding2.viewList.setAdapter(grammarFragment.getViewModel().sentenceSelection);
                    } else {
                        // tagSubject must already hold a value, an OptionalValue that may be
                        // empty; the not-null check throws if nothing was ever emitted.
                        Object o = grammarFragment.getViewModel().tagSubject.getValue();
                        Intrinsics.checkNotNull(o);
                        OptionalValue e = (OptionalValue)o;
                        QuizState quizState = (QuizState)e.value;
                        // An empty optional keeps the current title and only swaps the adapter.
                        if (quizState != null) {
                            Sentence content = quizState.content;
                            String primarySentenceName = content != null ? content.primarySentenceName : null;
                            // The title falls back in order: the sentence's primarySentenceName,
                            // then the selected chapter's primaryTagName, then the translated
                            // grammar title. The last one is used when no chapter, or no chapter
                            // content, is selected.
                            if (primarySentenceName == null) {
                                Object o1 = grammarFragment.getViewModel().sentenceSubject.getValue();
                                Intrinsics.checkNotNull(o1);
                                OptionalValue e1 = (OptionalValue)o1;
                                ChapterState sentenceTag = (ChapterState)e1.value;
                                if (sentenceTag != null) {
                                    SentenceTagPair content2 = sentenceTag.content;
                                    if (content2 != null) {
                                        primarySentenceName = content2.primaryTagName;
                                    } else {
                                        primarySentenceName = grammarFragment.getUiBinding().translate(AppStringKey.COMMON_GRAMMAR);
                                    }
                                } else {
                                    primarySentenceName = grammarFragment.getUiBinding().translate(AppStringKey.COMMON_GRAMMAR);
                                }
                            }
                            grammarFragment.setActivityTitle(primarySentenceName);
                        }
                        GrammarBinding grammarBinding = grammarFragment.binding;
                        Intrinsics.checkNotNull(grammarBinding);
                        grammarBinding.viewList.setAdapter(grammarFragment.getViewModel().tagSelection);
                    }
                }
                break;
        }
    }
}
