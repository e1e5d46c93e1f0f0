/*
 * Drives a RecyclerView that shows a playback sequence of items, each drawn as a language label, a
 * pause icon or a spacer chevron. The constructor and refresh copy the given list into the
 * adapter's own list and read the current language names; getItemViewType picks one of four
 * layouts from the item's flags, and onBindViewHolder sends the holder to the matching decorate
 * method. When playback moves on, onAudioPlaybackChanging sets animateUp/animateDown flags on the
 * previous and next items and returns their positions. Those flags only take effect when the rows
 * are bound again, because that method does not notify the adapter; the decorate methods then fade
 * rows between the dormant alpha and full opacity over 250 ms.
 */
package org.jw.jwlanguage.view.recyclerview;

import org.jw.jwlanguage.Constants;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.util.DeviceUtil;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.user.ZentaBexItem;
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeed;
import org.jw.jwlanguage.util.AppUtils;

public class ZentaBexItemPlaybackAdapter extends RecyclerView.Adapter<ZentaBexItemPlaybackAdapter.ZentaBexItemViewHolder> {

    /**
     * The adapter's own copy of the caller's list; a LinkedList so onZentaBexCompleted can take
     * the last element with getLast.
     */
    private LinkedList<ZentaBexItem> items = new LinkedList<>();

    /**
     * Read from LanguageState on each refresh, so a changed language name appears only after the
     * next refresh.
     */
    private String primaryLanguageName;
    private String targetLanguageName;

    /**
     * Both read once in the constructor and never re-read, unlike the language names.
     */
    private boolean isTablet;
    private boolean isSpeedEnabled;

    /**
     * The ordinals are used as RecyclerView view-type ints; creation, binding and the holder all
     * compare against the same ordinals, so they stay consistent if the order changes.
     */
    private enum ViewType {
        PRIMARY_LANGUAGE,
        TARGET_LANGUAGE,
        PAUSE,
        SPACER
    }

    /**
     * Looks up only the views of its own layout; the fields for other view types stay null.
     */
    static class ZentaBexItemViewHolder extends RecyclerView.ViewHolder {
        private int viewType;

        private ZentaBexItem zentaBexItem;

        private Space zentaBexItemLanguageTextViewSpace;
        private TextView zentaBexItemLanguageTextView; // also used for primary language

        private ImageView zentaBexItemTargetSpeedImageView;

        private ImageView zentaBexItemPauseIcon;

        private ImageView zentaBexItemSpacerImage;

        ZentaBexItemViewHolder(final View itemView, final int viewType) {
            super(itemView);

            this.viewType = viewType;

            if(viewType == ViewType.PRIMARY_LANGUAGE.ordinal() || viewType == ViewType.TARGET_LANGUAGE.ordinal()) {
                zentaBexItemLanguageTextViewSpace = itemView.findViewById(R.id.zentaBexItemLanguageTextViewSpace);
                zentaBexItemLanguageTextView = itemView.findViewById(R.id.zentaBexItemLanguageTextView);
                zentaBexItemTargetSpeedImageView = itemView.findViewById(R.id.zentaBexItemTargetSpeedImageView);
            } else if(viewType == ViewType.PAUSE.ordinal()) {
                zentaBexItemPauseIcon = itemView.findViewById(R.id.zentaBexItemPauseIcon);
            } else { // SPACER
                zentaBexItemSpacerImage = itemView.findViewById(R.id.zentaBexItemSpacerImage);
            }
        }
    }

    public ZentaBexItemPlaybackAdapter(final List<ZentaBexItem> zentaBexItems) {

        isTablet = DeviceUtil.INSTANCE.isDeviceSizeTablet();
        isSpeedEnabled = AppUtils.isAudioSpeedEnabled();

        refresh(zentaBexItems);
    }

    /**
     * Replaces the whole contents and calls notifyDataSetChanged, so every visible row is rebound
     * and any pending animate flags are applied on that bind.
     */
    public void refresh(final List<ZentaBexItem> zentaBexItems) {
        primaryLanguageName = LanguageState.INSTANCE.getPrimaryLanguageDisplayName();
        targetLanguageName = LanguageState.INSTANCE.getTargetLanguageDisplayName();

        items.clear();
        items.addAll(zentaBexItems);

        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so edits by the caller change what the adapter
     * shows without notifying it.
     */
    public List<ZentaBexItem> getZentaBexItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns null only for an empty list; on a non-empty list an out-of-range position makes
     * LinkedList.get throw, and each lookup walks the list.
     */
    private ZentaBexItem getZentaBexItemAt(final int position) {
        return items.isEmpty() ? null : items.get(position);
    }

    /**
     * The checks run in order, so an item flagged as both primary and target is shown as primary;
     * a null item or one with none of the three flags becomes a spacer.
     */
    @Override
    public int getItemViewType(int position) {
        final ZentaBexItem zentaBexItem = getZentaBexItemAt(position);
        if(zentaBexItem != null) {
            if(zentaBexItem.isPrimaryLanguage()) return ViewType.PRIMARY_LANGUAGE.ordinal();
            if(zentaBexItem.isTargetLanguage()) return ViewType.TARGET_LANGUAGE.ordinal();
            if(zentaBexItem.isPause()) return ViewType.PAUSE.ordinal();
        }
        return ViewType.SPACER.ordinal();
    }

    @Override
    public ZentaBexItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        View view;

        if(viewType ==  ViewType.PRIMARY_LANGUAGE.ordinal() || viewType == ViewType.TARGET_LANGUAGE.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_sequence_item_language, parent, false);
        } else if(viewType == ViewType.PAUSE.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_sequence_item_pause, parent, false);
        } else { // SPACER
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_sequence_item_spacer, parent, false);
        }

        return new ZentaBexItemViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ZentaBexItemViewHolder viewHolder, int position) {
        // Stored on the holder so the decorate methods can read the item's flags and audio speed.
        viewHolder.zentaBexItem = getZentaBexItemAt(position);

        if(viewHolder.viewType ==  ViewType.PRIMARY_LANGUAGE.ordinal() || viewHolder.viewType == ViewType.TARGET_LANGUAGE.ordinal()) {
            decorateLanguage(viewHolder);
        } else if(viewHolder.viewType == ViewType.PAUSE.ordinal()) {
            decoratePause(viewHolder);
        } else { // SPACER
            decorateSpacer(viewHolder);
        }
    }

    private void decorateLanguage(final ZentaBexItemViewHolder viewHolder) {
        final ZentaBexItem item = viewHolder.zentaBexItem;
        final View itemView = viewHolder.itemView;
        final Context context = itemView.getContext();
        final int textPadding = (int) context.getResources().getDimension(R.dimen.default_text_padding);
        final boolean isTargetLanguage = viewHolder.zentaBexItem.isTargetLanguage();
        // The speed icon appears only for target-language items, and only if audio speed was
        // enabled when the adapter was built.
        final boolean isSpeedVisible = isSpeedEnabled && viewHolder.zentaBexItem.isTargetLanguage();

        final TextView languageTextView = viewHolder.zentaBexItemLanguageTextView;
        final ImageView speedImageView = viewHolder.zentaBexItemTargetSpeedImageView;

        viewHolder.zentaBexItemLanguageTextViewSpace.setVisibility(View.GONE);

        languageTextView.setText(isTargetLanguage ? targetLanguageName : primaryLanguageName);
        languageTextView.setTextAppearance(context, isTablet ? R.style.JwlText_GaldaRa_ZentaBex_Tablet_Light : R.style.JwlText_GaldaRa_ZentaBex_Light);
        // Alpha is reset to dormant on every bind because views are recycled; a fade-up then
        // starts from this value and runs to 1.0.
        languageTextView.setAlpha(Constants.AUDIO_SEQUENCE_ITEM_ALPHA_DORMANT);
        languageTextView.setPadding(0, textPadding, 0, textPadding);

        final int imagePadding      = (int) context.getResources().getDimension(R.dimen.default_text_padding_half);
        // Only target rows get the quarter-padding gap between the label and the speed icon.
        final int imagePaddingStart = isTargetLanguage ? (int) context.getResources().getDimension(R.dimen.default_text_padding_quarter) : 0;
        speedImageView.setPadding(imagePaddingStart, imagePadding, 0, imagePadding);

        if(isSpeedVisible) {
            // If the natural key matches no AudioSpeed, the icon falls back to FULL.
            AudioSpeed audioSpeed = AudioSpeed.Companion.valueOfNaturalKey(viewHolder.zentaBexItem.getAudioSpeedLookup().getNaturalKey());

            if(audioSpeed == null) {
                audioSpeed = AudioSpeed.FULL;
            }

            speedImageView.setImageDrawable(AppUtils.getDrawable(context, audioSpeed.getIconID()));
            speedImageView.setAlpha(Constants.AUDIO_SEQUENCE_ITEM_ALPHA_DORMANT);
        }

        // Visibility is set on every bind so a recycled target row does not keep its icon when
        // reused for a primary row.
        speedImageView.setVisibility(isSpeedVisible ? View.VISIBLE : View.GONE);

        // An item about to play (animateUp) fades to 1.0, and the item that just stopped
        // (animateDown) goes to the dormant alpha.
        if(item.getAnimateUp() || item.getAnimateDown()) {

            languageTextView.animate()
                    .withLayer()
                    .alpha(item.getAnimateUp() ? 1.0f : Constants.AUDIO_SEQUENCE_ITEM_ALPHA_DORMANT)
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(250);

            // Runs even when the speed icon is GONE, which keeps both views on the same alpha
            // state.
            speedImageView.animate()
                    .withLayer()
                    .alpha(item.getAnimateUp() ? 1.0f : Constants.AUDIO_SEQUENCE_ITEM_ALPHA_DORMANT)
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(250);

            // Clearing animateDown makes the fade-out run on one bind only. animateUp stays set until
            // the next item plays, so a rebind from scrolling lights the playing row again.
            item.setAnimateDown(false);
        }
    }

    /**
     * Binds a pause row; this method reads only the item's animate flags.
     */
    private void decoratePause(final ZentaBexItemViewHolder viewHolder) {
        final ZentaBexItem item = viewHolder.zentaBexItem;
        final View itemView = viewHolder.itemView;
        final Context context = itemView.getContext();
        final int textPadding = (int) context.getResources().getDimension(R.dimen.default_text_padding);

        final ImageView pauseIconImageView = viewHolder.zentaBexItemPauseIcon;

        // animateDown is cleared only when the icon exists, so without it it stays set.
        if(pauseIconImageView != null) {
            pauseIconImageView.setImageDrawable(AppUtils.getDrawable(context, R.drawable.ic_pause_circle_outline_black_24dp_54pct));
            pauseIconImageView.setAlpha(Constants.AUDIO_SEQUENCE_ITEM_ALPHA_DORMANT);
            pauseIconImageView.setPadding(0, textPadding, 0, textPadding);

            // The icon alpha was just set to dormant, so an animateUp fade runs from dormant to
            // full.
            if(item.getAnimateUp() || item.getAnimateDown()) {
                pauseIconImageView.animate()
                        .withLayer()
                        .alpha(item.getAnimateUp() ? 1.0f : Constants.AUDIO_SEQUENCE_ITEM_ALPHA_DORMANT)
                        .setInterpolator(new LinearInterpolator())
                        .setDuration(250);

                item.setAnimateDown(false);
            }
        }
    }

    /**
     * Uses no item data; every spacer row looks the same and never animates.
     */
    private void decorateSpacer(final ZentaBexItemViewHolder viewHolder) {
        final View itemView = viewHolder.itemView;
        final Context context = itemView.getContext();
        final int textPadding = (int) context.getResources().getDimension(R.dimen.default_text_padding);

        viewHolder.zentaBexItemSpacerImage.setImageDrawable(AppUtils.getDrawable(context, R.drawable.ic_chevron_right_black_24dp_26pct));
        viewHolder.zentaBexItemSpacerImage.setAlpha(Constants.AUDIO_SEQUENCE_ITEM_ALPHA_DORMANT);
        viewHolder.zentaBexItemSpacerImage.setPadding(0, textPadding, 0, textPadding);
    }

    /**
     * Compares every item's ID with the previous and next items, marks the previous one to fade
     * down and the next one to fade up, and returns {previousIndex, nextIndex}, with -1 for one
     * not found. Example: previous at index 2 and next at 4 gives {2, 4}. The else-if means an
     * item matching both takes the previous branch. If an ID appears more than once, every match
     * gets the flags and the last index is returned.
     */
    public int[] onAudioPlaybackChanging(final ZentaBexItem previousZentaBexItem, final ZentaBexItem nextZentaBexItem) {
        final int[] scrollPositions = {-1, -1};

        for(int idx = 0; idx < items.size(); idx++) {
            final ZentaBexItem item = items.get(idx);

            if(previousZentaBexItem != null && previousZentaBexItem.getZentaBexItemID() == item.getZentaBexItemID()) {
                item.setAnimateUp(false);
                item.setAnimateDown(true);
                scrollPositions[0] = idx;
            } else if(nextZentaBexItem != null && nextZentaBexItem.getZentaBexItemID() == item.getZentaBexItemID()) {
                item.setAnimateUp(true);
                item.setAnimateDown(false);
                scrollPositions[1] = idx;
            }
        }

        return scrollPositions;
    }

    public int[] onZentaBexCompleted() {
        // On an empty list both arguments are null, so the result is {-1, -1}.
        final ZentaBexItem previousZentaBexItem = items.isEmpty() ? null : items.getLast();
        final ZentaBexItem nextZentaBexItem = null;
        // With no next item only the last row is faded down; for a list of five items whose last
        // ID does not repeat, this returns {4, -1}.
        return onAudioPlaybackChanging(previousZentaBexItem, nextZentaBexItem);
    }
}
