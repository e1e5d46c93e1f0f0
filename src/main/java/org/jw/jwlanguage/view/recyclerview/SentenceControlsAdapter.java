/*
 * Drives a RecyclerView of sentence control rows and keeps a single selected row by clearing every
 * other selection when a row is chosen. A tap on an unselected row selects it and reports the
 * choice through the sentence UI message mediator. A tap on the selected row runs a reveal: the
 * primary text fades out and the target text fades in over a green accent, then the row restores
 * after a pause. Selection state and the veto flag that blocks overlapping reveals live on the
 * shared view items, so the adapter, each holder and the running animators all read and write the
 * same objects. After refresh, binds do not animate until a short delay clears
 * vetoTargetAnimation.
 */
package org.jw.jwlanguage.view.recyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem;
import org.jw.jwlanguage.listener.SentenceUiListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.util.AppUtils;

public class SentenceControlsAdapter extends RecyclerView.Adapter<SentenceControlsAdapter.SentenceControlValuePairViewItemViewHolder>{

    /**
     * Caches the row's views plus the texts and has-flags computed in bindData; onBindViewHolder
     * reads these flags to set visibility and padding.
     */
    static class SentenceControlValuePairViewItemViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout sentenceControlPrimaryTextCenteringLayout;
        private TextView sentenceControlPrimaryText;
        private TextView sentenceControlSecondaryText;
        private LinearLayout sentenceControlTargetTextCenteringLayout;
        private TextView sentenceControlTargetText;
        private TextView sentenceControlRomanizedText;

        /**
         * Item bound to this row; it stays null until the first bind, and the click handler
         * ignores taps until then.
         */
        private SentenceControlViewItem sentenceControlViewItem;
        private String primaryText;
        private boolean hasSecondaryText;
        private String secondaryText;
        private boolean hasPrimaryText;
        private String targetText;
        private boolean hasTargetText;
        private String romanizedText;
        private boolean hasRomanizedText;

        /**
         * The adapter is passed in so the click handler can reach its private select method, which
         * nested classes may call.
         */
        SentenceControlValuePairViewItemViewHolder(View itemView, final SentenceControlsAdapter adapter) {
            super(itemView);

            sentenceControlPrimaryTextCenteringLayout = (LinearLayout) itemView.findViewById(R.id.sentenceControlPrimaryTextCenteringLayout);
            sentenceControlPrimaryText = (TextView) itemView.findViewById(R.id.sentenceControlPrimaryText);
            sentenceControlSecondaryText = (TextView) itemView.findViewById(R.id.sentenceControlSecondaryText);
            sentenceControlTargetTextCenteringLayout = (LinearLayout) itemView.findViewById(R.id.sentenceControlTargetTextCenteringLayout);
            sentenceControlTargetText = (TextView) itemView.findViewById(R.id.sentenceControlTargetText);
            sentenceControlRomanizedText = (TextView) itemView.findViewById(R.id.sentenceControlRomanizedText);

            // An unselected row is only selected here; its reveal starts when the rebind requested
            // by notifyItemChanged calls showTargetText, and only if vetoTargetAnimation is false
            // by then.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sentenceControlViewItem != null){
                        if (sentenceControlViewItem.getSelected()){
                            showTargetText();
                        }else{
                            adapter.selectSentenceControlViewItem(sentenceControlViewItem, true);
                        }
                    }
                }
            });
        }

        /**
         * Null-safe: a null item leaves every text null and every flag false. isNotBlank treats
         * whitespace-only text as absent, so such a view is later hidden.
         */
        private void bindData(SentenceControlViewItem sentenceControlViewItem){
            this.sentenceControlViewItem = sentenceControlViewItem;
            primaryText = sentenceControlViewItem != null ? sentenceControlViewItem.getSentenceControlValuePairView().getPrimaryControlValueText() : null;
            hasPrimaryText = StringUtils.isNotBlank(primaryText);
            secondaryText = sentenceControlViewItem != null ? sentenceControlViewItem.getSentenceControlValuePairView().getPrimaryControlValueHelpText() : null;
            hasSecondaryText = StringUtils.isNotBlank(secondaryText);
            targetText = sentenceControlViewItem != null ? sentenceControlViewItem.getSentenceControlValuePairView().getTargetControlValueText() : null;
            hasTargetText = StringUtils.isNotBlank(targetText);
            // Romanized text is not implemented yet
            romanizedText = null;
            hasRomanizedText = false;
        }

        private void showTargetText() {
            // Kept for this run, so the listeners below still act on this item after a rebind.
            final SentenceControlViewItem sentenceControlViewItem = this.sentenceControlViewItem;
            // Runs only when the row has target text, is selected and has no reveal already in
            // flight; otherwise it does nothing.
            boolean isSelected = sentenceControlViewItem.getSelected();
            final boolean vetoSelection = sentenceControlViewItem.getVetoSelection();
            if (hasTargetText && isSelected && !vetoSelection) {
                final Context context = itemView.getContext();

                // Set before any animator starts, so a tap or rebind during the whole reveal,
                // pause and restore fails the check above and cannot stack a second run.
                sentenceControlViewItem.setVetoSelection(true);

                // Stops any view animation left from an earlier run before the new animators take
                // over the same views.
                itemView.clearAnimation();
                sentenceControlPrimaryTextCenteringLayout.clearAnimation();
                sentenceControlTargetTextCenteringLayout.clearAnimation();

                final AnimatorSet restoreAnimatorSet = new AnimatorSet();
                // Restore animator set creation
                ValueAnimator colorAnimatorRestore = ValueAnimator.ofObject(new ArgbEvaluator(), AppUtils.getColor(context, R.color.green_accent), AppUtils.getColor(context, sentenceControlViewItem.getSelected() ? R.color.sentence_control_background_color_selected : R.color.sentence_control_background_color_unselected));
                colorAnimatorRestore.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override public void onAnimationUpdate(ValueAnimator animator) {
                        // Checked on every frame: if another row took the selection, the set is
                        // cancelled instead of painting this row green.
                        if (!sentenceControlViewItem.getSelected()){
                            restoreAnimatorSet.cancel();
                        } else {
                            itemView.setBackgroundColor((int) animator.getAnimatedValue());
                        }
                    }

                });
                ObjectAnimator primaryAnimatorRestore = ObjectAnimator.ofFloat(sentenceControlPrimaryTextCenteringLayout, "alpha", 0f, 1f);
                ObjectAnimator targetAnimatorRemove = ObjectAnimator.ofFloat(sentenceControlTargetTextCenteringLayout, "alpha", 1f, 0f);
                // The set-level duration overrides the children, so all three restore animators
                // run for 500 ms together.
                restoreAnimatorSet.setDuration(500);
                restoreAnimatorSet.playTogether(colorAnimatorRestore, primaryAnimatorRestore, targetAnimatorRemove);
                restoreAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        itemView.clearAnimation();
                        sentenceControlPrimaryTextCenteringLayout.clearAnimation();
                        sentenceControlTargetTextCenteringLayout.clearAnimation();
                        // Clearing the veto on cancel lets a later tap on this row start a fresh
                        // reveal.
                        sentenceControlViewItem.setVetoSelection(false);
                    }
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        sentenceControlViewItem.setVetoSelection(false);
                    }
                });

                final AnimatorSet animatorSet = new AnimatorSet();
                ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), AppUtils.getColor(context, R.color.sentence_control_background_color_selected), AppUtils.getColor(context, R.color.green_accent));
                // This set has no set-level duration, so each child keeps its own: colour 500 ms,
                // primary fade 100 ms and target fade 500 ms. The set therefore ends after 500 ms.
                colorAnimator.setDuration(500);
                colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override public void onAnimationUpdate(ValueAnimator animator) {
                        if (!sentenceControlViewItem.getSelected()){
                            animatorSet.cancel();
                        } else {
                            itemView.setBackgroundColor((int) animator.getAnimatedValue());
                        }
                    }

                });

                ObjectAnimator primaryAnimator = ObjectAnimator.ofFloat(sentenceControlPrimaryTextCenteringLayout, "alpha", 1f, 0f);
                primaryAnimator.setDuration(100);
                ObjectAnimator targetAnimator = ObjectAnimator.ofFloat(sentenceControlTargetTextCenteringLayout, "alpha", 0f, 1f);
                targetAnimator.setDuration(500);
                animatorSet.playTogether(colorAnimator, primaryAnimator, targetAnimator);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // A cancel also cancels the restore set and clears the veto, so a
                        // deselected row is left ready to animate again.
                        restoreAnimatorSet.cancel();
                        sentenceControlViewItem.setVetoSelection(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The restore is scheduled 2000 ms after the reveal ends, and selection is
                        // checked again when it fires. Timeline: reveal from 0 to 500 ms, hold,
                        // then restore from 2500 to 3000 ms. The veto stays set throughout, so
                        // taps are ignored until the restore ends.
                        if (sentenceControlViewItem.getSelected()) {
                            AppUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!sentenceControlViewItem.getSelected()) {
                                        restoreAnimatorSet.cancel();
                                    } else {
                                        restoreAnimatorSet.start();
                                    }
                                }
                            }, 2000);
                        }
                    }
                });
                animatorSet.start();
            }
        }
    }

    /**
     * Holds the list passed to refresh itself, not a copy, so callers and the adapter share the
     * same items.
     */
    private List<SentenceControlViewItem> sentenceControlViewItems = new ArrayList<>();
    /**
     * While true, binds only reset the row and never start a reveal. It starts true and refresh
     * sets it true again, so the rebinds from notifyDataSetChanged stay still. Once false, every
     * bind of a selected row with target text starts the reveal.
     */
    private boolean vetoTargetAnimation = true;
    /**
     * Read once at construction; it picks the tablet or phone text styles for every bind.
     */
    private boolean isTablet;

    public SentenceControlsAdapter(List<SentenceControlViewItem> viewItems){
        isTablet = AppUtils.isDeviceSizeTablet();
        // refresh selects the first item, so a non-empty list always starts with row 0 selected.
        refresh(viewItems);
    }

    /**
     * The list must not be null, since isEmpty is called on it at once. An empty list selects
     * nothing. The notify is posted to the UI thread, and the veto is lifted 250 ms after that
     * post runs, so binds from that pass see it still set.
     */
    public void refresh(List<SentenceControlViewItem> viewItems){
        vetoTargetAnimation = true;
        this.sentenceControlViewItems = viewItems;
        if (!sentenceControlViewItems.isEmpty()){
            sentenceControlViewItems.get(0).changeSelection(true);
        }
        AppUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SentenceControlsAdapter.this.notifyDataSetChanged();
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SentenceControlsAdapter.this.vetoTargetAnimation = false;
                    }
                }, 250);
            }
        });
    }

    /**
     * Lets callers suppress or allow bind-time reveals outside the refresh cycle.
     */
    public void setVetoTargetAnimation(boolean vetoTargetAnimation) {
        this.vetoTargetAnimation = vetoTargetAnimation;
    }

    public void onViewDestroy(){

    }

    /**
     * Returns the live list; changing it without a notify call leaves the rows stale.
     */
    public List<SentenceControlViewItem> getSentenceControlViewItems() {
        return sentenceControlViewItems;
    }

    @Override
    public int getItemCount() {
        return sentenceControlViewItems.size();
    }

    /**
     * Returns null for an empty list or an index at or past the end, so callers and binds can skip
     * missing rows.
     */
    private SentenceControlViewItem getSentenceControlViewItemAt(int index){
        return !sentenceControlViewItems.isEmpty() && sentenceControlViewItems.size() > index ? sentenceControlViewItems.get(index) : null;
    }

    /**
     * Programmatic selection: reported with wasTappedByUser false. It does nothing if the index is
     * past the end or the item is already selected.
     */
    public void selectSentenceControlViewItem(int index){
        selectSentenceControlViewItem(getSentenceControlViewItemAt(index), false);
    }

    /**
     * State changes come first through selectOnly, and the mediator message follows, so listeners
     * see the new selection already in place. An already selected item sends no message.
     */
    private void selectSentenceControlViewItem(SentenceControlViewItem sentenceControlViewItem, boolean wasTappedByUser){
        if (sentenceControlViewItem != null){
            boolean isSelected = sentenceControlViewItem.getSelected();
            if(!isSelected){
                selectOnly(sentenceControlViewItem);
                ((SentenceUiListener) MessageMediatorFactory.forSentenceUiListeners().forwardMessage()).onSentenceControlSelected(sentenceControlViewItem, wasTappedByUser);
            }
        }
    }

    @Override
    public SentenceControlValuePairViewItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sentence_control_item, parent, false);
        return new SentenceControlValuePairViewItemViewHolder(v, this);
    }

    @Override
    public void onBindViewHolder(SentenceControlValuePairViewItemViewHolder holder, int position) {
        // Any alpha, colour or style left by an earlier item or a cut-off reveal is overwritten
        // below, so a recycled holder always starts in the resting look.
        SentenceControlViewItem sentenceControlViewItem = getSentenceControlViewItemAt(position);

        if (sentenceControlViewItem != null){
            holder.bindData(sentenceControlViewItem);
            boolean selected = sentenceControlViewItem.getSelected();
            Context context = holder.itemView.getContext();

            // Read in pixels from the dimension resource and truncated to an int for setPadding.
            int padding = (int) context.getResources().getDimension(R.dimen.default_text_padding);
            holder.sentenceControlPrimaryTextCenteringLayout.setAlpha(1.0f);
            holder.sentenceControlTargetTextCenteringLayout.setAlpha(0.0f);

            // Set background color by selection state
            holder.itemView.setBackgroundColor(AppUtils.getColor(context, selected ? R.color.sentence_control_background_color_selected : R.color.sentence_control_background_color_unselected));

            holder.sentenceControlPrimaryText.setText(holder.primaryText);
            // Primary and target texts share the primary styles, and secondary and romanized share
            // the secondary styles; each is chosen by selection and device size.
            holder.sentenceControlPrimaryText.setTextAppearance(context, selected ? (isTablet ? R.style.JwlText_Sentence_Control_Primary_Selected_Tablet : R.style.JwlText_Sentence_Control_Primary_Selected) : (isTablet ? R.style.JwlText_Sentence_Control_Primary_Unselected_Tablet : R.style.JwlText_Sentence_Control_Primary_Unselected));

            holder.sentenceControlSecondaryText.setText(holder.secondaryText);
            holder.sentenceControlSecondaryText.setTextAppearance(context, selected ? (isTablet ? R.style.JwlText_Sentence_Control_Secondary_Selected_Tablet : R.style.JwlText_Sentence_Control_Secondary_Selected) : (isTablet ? R.style.JwlText_Sentence_Control_Secondary_Unselected_Tablet : R.style.JwlText_Sentence_Control_Secondary_Unselected));
            holder.sentenceControlSecondaryText.setVisibility(holder.hasSecondaryText ? View.VISIBLE : View.GONE);

            holder.sentenceControlTargetText.setText(holder.targetText);
            holder.sentenceControlTargetText.setTextAppearance(context, selected ? (isTablet ? R.style.JwlText_Sentence_Control_Primary_Selected_Tablet : R.style.JwlText_Sentence_Control_Primary_Selected) : (isTablet ? R.style.JwlText_Sentence_Control_Primary_Unselected_Tablet : R.style.JwlText_Sentence_Control_Primary_Unselected));
            holder.sentenceControlTargetText.setVisibility(holder.hasTargetText ? View.VISIBLE : View.GONE);

            holder.sentenceControlRomanizedText.setText(holder.romanizedText);
            holder.sentenceControlRomanizedText.setTextAppearance(context, selected ? (isTablet ? R.style.JwlText_Sentence_Control_Secondary_Selected_Tablet : R.style.JwlText_Sentence_Control_Secondary_Selected) : (isTablet ? R.style.JwlText_Sentence_Control_Secondary_Unselected_Tablet : R.style.JwlText_Sentence_Control_Secondary_Unselected));
            holder.sentenceControlRomanizedText.setVisibility(holder.hasRomanizedText ? View.VISIBLE : View.GONE);

            // When the secondary line is shown, the primary line loses its bottom padding and the
            // secondary line supplies it, so the pair sits together. Target and romanized follow
            // the same rule, but romanized text is never present, so the target line always keeps
            // full padding.
            holder.sentenceControlPrimaryText.setPadding(padding, padding, padding, holder.hasSecondaryText ? 0 : padding);
            holder.sentenceControlSecondaryText.setPadding(padding, 0, padding, padding);
            holder.sentenceControlTargetText.setPadding(padding, padding, padding, holder.hasRomanizedText ? 0 : padding);
            holder.sentenceControlRomanizedText.setPadding(padding, 0, padding, padding);

            // This is the path that starts the reveal after a tap selects a row: selectOnly asks
            // for a rebind, and the rebind animates if the veto is off.
            if (!vetoTargetAnimation){
                holder.showTargetText();
            }
        }
    }

    /**
     * Clears every other selected item and its veto, then selects the chosen one, asking for a
     * rebind of each changed row. A reveal still running on a cleared row cancels itself on its
     * next frame, because its listeners see the lost selection. Rows are located with indexOf, so
     * the first matching position is the one refreshed.
     */
    private void selectOnly(SentenceControlViewItem sentenceControlViewItem) {
        if (sentenceControlViewItems != null && !sentenceControlViewItems.isEmpty()) {
            for (SentenceControlViewItem controlViewItem : sentenceControlViewItems) {
                if (controlViewItem != sentenceControlViewItem && controlViewItem.getSelected()) {
                    controlViewItem.changeSelection(false);
                    controlViewItem.setVetoSelection(false);
                    notifyItemChanged(sentenceControlViewItems.indexOf(controlViewItem));
                }
            }

            if (!sentenceControlViewItem.getSelected()) {
                sentenceControlViewItem.changeSelection(true);
                notifyItemChanged(sentenceControlViewItems.indexOf(sentenceControlViewItem));
            }
        }
    }
}
