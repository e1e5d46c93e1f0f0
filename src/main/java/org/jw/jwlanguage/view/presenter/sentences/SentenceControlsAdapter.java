/*
 * Shows one control's values as selectable rows in a RecyclerView, and on a tap of the selected
 * row cross-fades its primary text into the target text over a green background pulse, then fades
 * back. Tapping an unselected row goes through selectSentenceControlViewItem, where selectOnly
 * clears every other selection and notifies the changed rows before the choice is forwarded to the
 * sentence UI listeners. The adapter-wide vetoTargetAnimation flag blocks the target animation
 * while rows bind right after refresh. Each item's vetoSelection flag stays set for the whole
 * show, hold and restore sequence, so a running animation is never restarted.
 */
package org.jw.jwlanguage.view.presenter.sentences;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.DeviceUtil;

public class SentenceControlsAdapter extends RecyclerView.Adapter<SentenceControlsAdapter.SentenceControlValuePairViewItemViewHolder> {
    /**
     * The caller's list is held directly, not copied, and selection flags are written straight
     * onto its items.
     */
    private List<SentenceControlViewItem> sentenceControlViewItems = new ArrayList<>();
    /**
     * Starts true so binds caused by construction never animate; refresh sets it true again and
     * clears it 250 ms after the data-set change is posted.
     */
    private boolean vetoTargetAnimation = true;
    /**
     * Read once per adapter; picks the tablet text styles in onBindViewHolder.
     */
    private final boolean isTablet = DeviceUtil.INSTANCE.isDeviceSizeTablet();


    public SentenceControlsAdapter(final List<SentenceControlViewItem> sentenceControlViewItems) {
        super();
        refresh(sentenceControlViewItems);
    }

    /**
     * Marks item 0 selected without clearing the others, so it relies on items arriving
     * unselected; a null list throws at isEmpty.
     */
    public void refresh(final List<SentenceControlViewItem> sentenceControlViewItems) {
        vetoTargetAnimation = true;
        this.sentenceControlViewItems = sentenceControlViewItems;

        if (!sentenceControlViewItems.isEmpty()) {
            sentenceControlViewItems.get(0).setSelected(true);
        }

        // The rebind runs on the UI thread, and the veto is only lifted 250 ms later, so binds in
        // that window skip showTargetText.
        AppUtils.runOnUiThread(() -> {
            notifyDataSetChanged();
            // This delay allows all the items to finish binding
            AppUtils.runOnUiThread(() -> vetoTargetAnimation = false, 250);
        });
    }

    /**
     * Lets a caller block or allow the target animation that onBindViewHolder starts for a
     * selected row.
     */
    public void setVetoTargetAnimation(boolean vetoTargetAnimation) {
        this.vetoTargetAnimation = vetoTargetAnimation;
    }

    /**
     * Returns the live list; the view model reads the current selection from it.
     */
    public List<SentenceControlViewItem> getSentenceControlViewItems() { return sentenceControlViewItems; }

    @Override
    public int getItemCount() {
        return sentenceControlViewItems.size();
    }

    /**
     * Returns the sentence view item at the specified position.
     *
     * @param position The 0-based index of the sentence in the target sentence view list.
     */
    private SentenceControlViewItem getSentenceControlViewItemAt(final int position) {
        // Any negative position or one at or past the end returns null instead of throwing.
        if (position < 0 || sentenceControlViewItems.isEmpty() || sentenceControlViewItems.size() <= position) {
            return null;
        }
        return sentenceControlViewItems.get(position);
    }

    /**
     * Positions out of range give a null item and do nothing; selection made this way is forwarded
     * with animateItemSelection false.
     */
    public void selectSentenceControlViewItem(final int position) {
        selectSentenceControlViewItem(getSentenceControlViewItemAt(position), false);
    }

    /**
     * Returns early on null or an already selected item, so repeated taps never re-broadcast;
     * selectOnly runs first so listeners reading the selection see the new state.
     */
    private void selectSentenceControlViewItem(final SentenceControlViewItem item, final boolean animateItemSelection) {
        if (item == null || item.getSelected()) {
            return;
        }

        selectOnly(item);

        MessageMediatorFactory.forSentenceUiListeners().forwardMessage().onSentenceControlSelected(item, animateItemSelection);
    }

    @Override
    public SentenceControlValuePairViewItemViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View holderViewItem = inflater.inflate(R.layout.sentence_control_item, container, false);
        return new SentenceControlValuePairViewItemViewHolder(holderViewItem, this);
    }


    @Override
    public void onBindViewHolder(SentenceControlValuePairViewItemViewHolder holder, int position) {
        SentenceControlViewItem item = getSentenceControlViewItemAt(position);
        if (item == null) {
            return;
        }

        holder.bindData(item);

        final boolean selected = item.getSelected();
        Context context = holder.itemView.getContext();
        int padding = (int) context.getResources().getDimension(R.dimen.default_text_padding);

        // Recycled rows may be left mid-fade, so every bind resets to primary fully visible and
        // target hidden.
        holder.sentenceControlPrimaryTextCenteringLayout.setAlpha(1.0f);
        holder.sentenceControlTargetTextCenteringLayout.setAlpha(0.0f);

        // Setting the item background color
        holder.itemView.setBackgroundColor(AppUtils.getColor(context, selected ? R.color.sentence_control_background_color_selected : R.color.sentence_control_background_color_unselected));

        // Selected and tablet pick one of four styles, e.g. selected on a phone gives
        // Primary_Selected and unselected on a tablet gives Primary_Unselected_Tablet.
        int primaryTextStyle = selected ? isTablet ? R.style.JwlText_Sentence_Control_Primary_Selected_Tablet : R.style.JwlText_Sentence_Control_Primary_Selected : isTablet ? R.style.JwlText_Sentence_Control_Primary_Unselected_Tablet : R.style.JwlText_Sentence_Control_Primary_Unselected;
        int secondaryTextStyle = selected ? isTablet ? R.style.JwlText_Sentence_Control_Secondary_Selected_Tablet : R.style.JwlText_Sentence_Control_Secondary_Selected : isTablet ? R.style.JwlText_Sentence_Control_Secondary_Unselected_Tablet : R.style.JwlText_Sentence_Control_Secondary_Unselected;
        holder.sentenceControlPrimaryText.setText(holder.primaryText);
        holder.sentenceControlPrimaryText.setTextAppearance(context, primaryTextStyle);
        holder.sentenceControlSecondaryText.setText(holder.secondaryText);
        holder.sentenceControlSecondaryText.setTextAppearance(context, secondaryTextStyle);
        holder.sentenceControlSecondaryText.setVisibility(holder.hasSecondaryText ? View.VISIBLE : View.GONE);
        holder.sentenceControlTargetText.setText(holder.targetText);
        // The target line reuses the primary style, and the romanized line the secondary style.
        holder.sentenceControlTargetText.setTextAppearance(context, primaryTextStyle);
        holder.sentenceControlTargetText.setVisibility(holder.hasTargetText ? View.VISIBLE : View.GONE);
        holder.sentenceControlRomanizedText.setText(holder.romanizedText);
        holder.sentenceControlRomanizedText.setTextAppearance(context, secondaryTextStyle);
        holder.sentenceControlRomanizedText.setVisibility(holder.hasRomanizedText ? View.VISIBLE : View.GONE);

        // Bottom padding drops to 0 when a second line follows, so the two lines sit together as
        // one block padded on the outside.
        holder.sentenceControlPrimaryText.setPadding(padding, padding, padding, holder.hasSecondaryText ? 0 : padding);
        holder.sentenceControlSecondaryText.setPadding(padding, 0, padding, padding);
        holder.sentenceControlTargetText.setPadding(padding, padding, padding, holder.hasRomanizedText ? 0 : padding);
        holder.sentenceControlRomanizedText.setPadding(padding, 0, padding, padding);

        // Once the veto is lifted, every bind tries the animation; showTargetText itself returns
        // unless the row is selected, has target text and is not already animating.
        if(!vetoTargetAnimation) {
            holder.showTargetText();
        }
    }

    /**
     * Deselects each other selected item and clears its vetoSelection so a later animation can
     * start, notifying each changed row; the target is notified only if it was not already
     * selected.
     */
    private void selectOnly(final SentenceControlViewItem itemToSelect) {
        if (sentenceControlViewItems ==null || sentenceControlViewItems.isEmpty()) {
            return;
        }

        for (SentenceControlViewItem item : sentenceControlViewItems) {
            if (item != itemToSelect && item.getSelected()) {
                item.setSelected(false);
                item.setVetoSelection(false);
                notifyItemChanged(sentenceControlViewItems.indexOf(item));
            }
        }

        if (!itemToSelect.getSelected()) {
            itemToSelect.setSelected(true);
            notifyItemChanged(sentenceControlViewItems.indexOf(itemToSelect));
        }
    }

    public void onViewDestroy() {
    }


    // Provide a reference to the views for each data item.
    static class SentenceControlValuePairViewItemViewHolder extends RecyclerView.ViewHolder {
        // The fields for holding data from the source data object are:
        private String primaryText;
        private String secondaryText;
        /**
         * The has* flags use isNotBlank, so null, empty or whitespace-only text hides that line.
         */
        private boolean hasSecondaryText;
        private String targetText;
        private boolean hasTargetText;
        private String romanizedText;
        private boolean hasRomanizedText;

        /**
         * Null until bindData runs; the click handler ignores taps until then.
         */
        private SentenceControlViewItem sentenceControlViewItem;

        private final ViewGroup sentenceControlPrimaryTextCenteringLayout;
        private final TextView sentenceControlPrimaryText;
        private final TextView sentenceControlSecondaryText;
        private final ViewGroup sentenceControlTargetTextCenteringLayout;
        private final TextView sentenceControlTargetText;
        private final TextView sentenceControlRomanizedText;

        /**
         * The adapter is passed in so a tap on an unselected row can go through its selection
         * path.
         */
        SentenceControlValuePairViewItemViewHolder(final View holderViewItem, final SentenceControlsAdapter adapter) {
            super(holderViewItem);

            sentenceControlPrimaryTextCenteringLayout = holderViewItem.findViewById(R.id.sentenceControlPrimaryTextCenteringLayout);
            sentenceControlPrimaryText = holderViewItem.findViewById(R.id.sentenceControlPrimaryText);
            sentenceControlSecondaryText = holderViewItem.findViewById(R.id.sentenceControlSecondaryText);
            sentenceControlTargetTextCenteringLayout = holderViewItem.findViewById(R.id.sentenceControlTargetTextCenteringLayout);
            sentenceControlTargetText = holderViewItem.findViewById(R.id.sentenceControlTargetText);
            sentenceControlRomanizedText = holderViewItem.findViewById(R.id.sentenceControlRomanizedText);

            // A tap on the selected row replays the target reveal; a tap elsewhere selects the row
            // with animateItemSelection true.
            holderViewItem.setOnClickListener(v -> {
                if (sentenceControlViewItem == null) { return; }

                if(sentenceControlViewItem.getSelected()) {
                    showTargetText();
                }else{
                    adapter.selectSentenceControlViewItem(sentenceControlViewItem, true);
                }
            });
        }

        /**
         * Romanized text is always cleared here, so the romanized line is never shown.
         */
        private void bindData(final SentenceControlViewItem viewItem) {
            sentenceControlViewItem = viewItem;

            primaryText = viewItem != null ? viewItem.getSentenceControlValuePairView().getPrimaryControlValueText() : null;
            secondaryText = viewItem != null ? viewItem.getSentenceControlValuePairView().getPrimaryControlValueHelpText() : null;
            hasSecondaryText = StringUtils.isNotBlank(secondaryText);
            targetText = viewItem != null ? viewItem.getSentenceControlValuePairView().getTargetControlValueText() : null;
            hasTargetText = StringUtils.isNotBlank(targetText);
            romanizedText = null;
            hasRomanizedText = false;
        }

        /**
         * Plays a 500 ms reveal, holds for 2000 ms, then plays a 500 ms restore, about 3 seconds
         * in all while vetoSelection is set.
         */
        private void showTargetText() {
            final boolean selected = sentenceControlViewItem.getSelected();

            // Exits when there is no target text, the row is not selected, or an animation is
            // already running for this item.
            if (!hasTargetText || !selected || this.sentenceControlViewItem.getVetoSelection()) {
                return;
            }

            Context context = itemView.getContext();
            int durationMS = 500;

            // Set before anything starts so taps and rebinds during the sequence return early; it
            // is cleared only by a cancel or by the end of the restore.
            sentenceControlViewItem.setVetoSelection(true);

            // Clear all animations before creating a new one
            itemView.clearAnimation();
            // Any animation left on the two layouts is cleared before new ones are built.
            sentenceControlPrimaryTextCenteringLayout.clearAnimation();
            sentenceControlTargetTextCenteringLayout.clearAnimation();

            // Built before the reveal set so the reveal's listeners can start or cancel it.
            AnimatorSet restoreAnimatorSet = new AnimatorSet();

            // Fades the background from the green accent back to the selected colour; the guard
            // above means the selected branch is the one taken.
            ValueAnimator backgroundRestoreAnimator = ValueAnimator.ofObject(
                    new ArgbEvaluator(),
                    AppUtils.getColor(context, R.color.green_accent),
                    AppUtils.getColor(context, sentenceControlViewItem.getSelected() ? R.color.sentence_control_background_color_selected : R.color.sentence_control_background_color_unselected));
            // Checked on each frame: if the row is deselected mid-fade the whole restore set is
            // cancelled.
            backgroundRestoreAnimator.addUpdateListener(animator -> {
                if (!sentenceControlViewItem.getSelected()) {
                    restoreAnimatorSet.cancel();
                } else {
                    itemView.setBackgroundColor((Integer) animator.getAnimatedValue());
                }
            });

            // Fades the primary layout back to 1 while the next animator fades the target layout
            // to 0.
            ObjectAnimator targetRestoreAnimator = ObjectAnimator.ofFloat(sentenceControlPrimaryTextCenteringLayout, "alpha", 0, 1);
            ObjectAnimator primaryRestoreAnimator = ObjectAnimator.ofFloat(sentenceControlTargetTextCenteringLayout, "alpha", 1, 0);
            // Duration set on the AnimatorSet applies to all three children, so each runs 500 ms.
            restoreAnimatorSet.setDuration(durationMS);
            restoreAnimatorSet.playTogether(backgroundRestoreAnimator, targetRestoreAnimator, primaryRestoreAnimator);
            restoreAnimatorSet.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationCancel(Animator animation) {
                    // When cancelled reset the animation back to its state prior to the animation.
                    itemView.clearAnimation();
                    sentenceControlPrimaryTextCenteringLayout.clearAnimation();
                    sentenceControlTargetTextCenteringLayout.clearAnimation();
                    // An AnimatorSet cancel also fires onAnimationEnd afterwards, so the veto is
                    // cleared on either path.
                    sentenceControlViewItem.setVetoSelection(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // After a full restore the row can be revealed again.
                    sentenceControlViewItem.setVetoSelection(false);
                }
            });

            AnimatorSet showTargetAnimatorSet = new AnimatorSet();

            // The reveal fades the background from the selected colour to the green accent.
            ValueAnimator backgroundAnimator = ValueAnimator.ofObject(
                    new ArgbEvaluator(),
                    AppUtils.getColor(context, R.color.sentence_control_background_color_selected),
                    AppUtils.getColor(context, R.color.green_accent));
            backgroundAnimator.setDuration(durationMS);
            // Same per-frame check as the restore: a deselected row cancels the reveal, whose
            // cancel listener also cancels the restore.
            backgroundAnimator.addUpdateListener(animator -> {
                // If the view item was deselected during this animation, kill the animation
                if (!sentenceControlViewItem.getSelected()) {
                    showTargetAnimatorSet.cancel();
                } else {
                    itemView.setBackgroundColor((Integer) animator.getAnimatedValue());
                }
            });

            ObjectAnimator primaryAnimator = ObjectAnimator.ofFloat(sentenceControlPrimaryTextCenteringLayout, "alpha", 1, 0);
            // The primary layout vanishes in 100 ms (500 / 5) while the target fades in over the
            // full 500 ms.
            primaryAnimator.setDuration(durationMS/5);
            ObjectAnimator targetAnimator = ObjectAnimator.ofFloat(sentenceControlTargetTextCenteringLayout, "alpha", 0, 1);
            targetAnimator.setDuration(durationMS);
            showTargetAnimatorSet.playTogether(backgroundAnimator, primaryAnimator, targetAnimator);
            showTargetAnimatorSet.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationCancel(Animator animation) {
                    // When cancelled, cancel the restore animation too and allow selection again.
                    restoreAnimatorSet.cancel();
                    // Cancelling the reveal cancels the pending restore and frees the item for a
                    // later reveal.
                    sentenceControlViewItem.setVetoSelection(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // If the controlViewItem is selected start the restore animation
                    if (sentenceControlViewItem.getSelected()){
                        // Hold values for a moment before playing the restore animation
                        AppUtils.runOnUiThread(() -> {
                            // Selection is checked again after the 2000 ms hold, since the row may
                            // have been deselected during it.
                            if (!sentenceControlViewItem.getSelected()) {
                                restoreAnimatorSet.cancel();
                            } else {
                                restoreAnimatorSet.start();
                            }
                        }, 2000);
                    }
                }
            });

            showTargetAnimatorSet.start();
        }

    }
}
