/*
 * One click listener serves several screens. Kind picks the branch, and the untyped target and
 * extra fields are cast to what that branch expects, so a mismatched pair fails with
 * ClassCastException at click time. Kind 0 starts the flashcard reveal on a ChallengeView, kind 1
 * handles a control row, kind 2 opens the grammar screen's popup menu, kind 3 reports a tapped
 * sentence, and any higher kind reports a tapped sentence tag. Branches 1 and 3 and the default do
 * nothing when their holder has no bound item.
 */
package app.challenge;
import androidx.core.content.ContextCompat;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupMenu;

import java.lang.reflect.Field;

import app.content2.ChapterState;
import app.content2.QuizState;
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem;

import app.playback.DispatchLambda;

import app.grammar.ControlViewHolder;
import app.grammar.GrammarFragment;
import app.grammar.SentenceTagViewHolder;
import app.grammar.SentenceViewHolder;

import app.databinding.GrammarBinding;

import app.audio3.ActionMenuListener;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

import org.jw.jwlanguage.data.model.AppStringKey;

import app.animation.RevealAlphaUpdateListener;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public MultiClickListener(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int i = 0;
        int kind = this.kind;
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 0:
                ChallengeView challengeView = (ChallengeView) target;
                Intrinsics.checkNotNullParameter(challengeView, "this$0");
                Context context = (Context) extra;
                Intrinsics.checkNotNullParameter(context, "$context");
                // The reveal button is hidden and the state set to REVEALING before the animation
                // starts. A gone button cannot take a second reveal tap, and ResponseClickListener
                // ignores the correct and incorrect buttons until the state becomes REVEALED.
                challengeView.revealAnswerButton.setVisibility(View.GONE);
                challengeView.revealState = RevealState.REVEALING;
                // A 250 ms linear value from 1.0 to 0.5 is handed to RevealAlphaUpdateListener on
                // each frame. When it ends, RevealAnimatorListener kind 0 starts the second stage,
                // and the context travels along for its toast.
                final ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(1.0f, 0.5f);
                valueAnimatorOfFloat.addUpdateListener(new RevealAlphaUpdateListener(challengeView, 1, valueAnimatorOfFloat));
                valueAnimatorOfFloat.addListener(new RevealAnimatorListener(challengeView, 0, context));
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setInterpolator(new LinearInterpolator());
                animatorSet.setDuration(250L);
                animatorSet.playTogether(valueAnimatorOfFloat);
                animatorSet.start();
                return;
            case 1:
                ControlViewHolder holder = (ControlViewHolder) target;
                DispatchLambda onControlSelected = (DispatchLambda) extra;
                Intrinsics.checkNotNullParameter(onControlSelected, "$onControlSelected");
                SentenceControlViewItem sentenceControlViewItem = holder.item;
                if (sentenceControlViewItem != null) {
                    // Tapping a control that is already selected only replays its selection
                    // animation. Otherwise the item goes to the callback.
                    if (sentenceControlViewItem.getSelected()) {
                        holder.animateSelection(sentenceControlViewItem);
                    } else {
                        onControlSelected.invoke(sentenceControlViewItem);
                    }
                }
                return;
            case 2:
                final View view2 = (View) target;
                Intrinsics.checkNotNullParameter(view2, "$view");
                final GrammarFragment this$0 = (GrammarFragment) extra;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Context context2 = view2.getContext();
                GrammarBinding binding = this$0.binding;
                // The fragment's binding must still exist when the click arrives; the check throws
                // if it is null.
                Intrinsics.checkNotNull(binding);
                ImageView menuAnchor = binding.menuAnchor;
                // The popup anchors to the binding's menu anchor image rather than the clicked
                // view, which only supplies the context.
                final PopupMenu popup = new PopupMenu(context2, menuAnchor);
                popup.setOnMenuItemClickListener(new ActionMenuListener(this$0, 1));
                popup.inflate(2131689473);

                final MenuItem itemFindItem = popup.getMenu().findItem(2131362464);
                itemFindItem.setIcon(ContextCompat.getDrawable(view2.getContext(), 2131230960));
                // The copy item's title comes from the fragment's UI-state translation, replacing
                // the title from the menu resource.
                itemFindItem.setTitle(this$0.getUiState().translate(AppStringKey.COMMON_COPY));
                // Makes the popup show menu item icons through its hidden helper.
                try {
                    Field[] declaredFields = popup.getClass().getDeclaredFields();
                    int length = declaredFields.length;
                    // The loop reuses the counter declared at the top of onClick, still 0 here. It
                    // stops at the first mPopup field whose value is non-null, once the call
                    // succeeds.
                    for (; i < length; i++) {
                        Field field = declaredFields[i];
                        if ("mPopup".equals(field.getName())) {
                            field.setAccessible(true);
                            final Object popupHelper = field.get(popup);
                            if (popupHelper != null) {
                                Class.forName(popupHelper.getClass().getName()).getMethod("setForceShowIcon", Boolean.TYPE).invoke(popupHelper, true);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    Timber.Forest.e(e);
                }

                popup.show();
                return;
            case 3:
                SentenceViewHolder sentenceViewHolder = (SentenceViewHolder) target;
                Intrinsics.checkNotNullParameter(sentenceViewHolder, "this$0");
                DispatchLambda onSentenceSelected = (DispatchLambda) extra;
                Intrinsics.checkNotNullParameter(onSentenceSelected, "$onSentenceSelected");
                QuizState quizState = sentenceViewHolder.sentence;
                if (quizState != null) {
                    onSentenceSelected.invoke(quizState);
                }
                return;
            default:
                SentenceTagViewHolder sentenceTagViewHolder = (SentenceTagViewHolder) target;
                Intrinsics.checkNotNullParameter(sentenceTagViewHolder, "this$0");
                DispatchLambda onSentenceTagSelected = (DispatchLambda) extra;
                Intrinsics.checkNotNullParameter(onSentenceTagSelected, "$onSentenceTagSelected");
                ChapterState chapterState = sentenceTagViewHolder.item;
                if (chapterState != null) {
                    onSentenceTagSelected.invoke(chapterState);
                }
        }
    }
}
