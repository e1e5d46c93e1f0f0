/*
 * Adapter for the horizontal audio timeline, turning each PlaybackSegment in items into a card.
 * getItemViewType picks the type and onCreateViewHolder the matching layout: types 0 and 1 share
 * the text layout, type 2 the check layout, type 3 the pause layout. Cards rest at 0.26 alpha.
 * updateSelectedCards flips the selected and locked flags of the old and new segments, and the
 * caller's notifyItemChanged rebinds them so onBindViewHolder animates them.
 */
package app.galdara;
import org.koin.java.KoinJavaComponent;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import app.content3.LanguageRepository;
import app.content3.ValueSource;
import app.deck.PlaybackSegment;
import app.media.AudioSpeedPreset;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import org.jw.jwlanguage.R;

// Timeline adapter: type 0 primary audio, 1 target audio, 2 pause, 3 anything else.
public final class GaldaRaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter never adds to or removes from this list, only flips selection flags, so whoever
     * changes it must notify the adapter.
     */
    public final ArrayList<PlaybackSegment> items = new ArrayList<>();
    public final String defaultLabel;
    public final String alternateLabel;

    public GaldaRaAdapter() {
        // Both labels are fixed at construction, so later changes to the language names are not
        // reflected in this adapter.
        this.defaultLabel = ((LanguageRepository) KoinJavaComponent.get(ValueSource.class)).getFallbackLanguageName();
        this.alternateLabel = ((LanguageRepository) KoinJavaComponent.get(ValueSource.class)).getUserLanguageName();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in priority order, so a segment flagged both primary and target counts as
        // primary. A missing position, or a segment with none of the three flags, gets type 3.
        final PlaybackSegment item = CollectionsKt.getOrNull(this.items, position);
        if (item == null) {
            return 3;
        }
        if (item.primary) {
            return 0;
        }
        if (item.target) {
            return 1;
        }
        if (item.pause) {
            return 2;
        }
        return 3;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final View itemView = itemViewHolder.itemView;
        // The background is reset on every bind because holders are recycled between positions.
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.bg));
        final PlaybackSegment item = CollectionsKt.getOrNull(this.items, position);
        final int viewType = itemViewHolder.viewType;
        if (viewType == 0 || viewType == 1) {
            if (item == null) {
                return;
            }
            final Context context = itemView.getContext();
            final int n = (int) context.getResources().getDimension(R.dimen.basic_spacing_small);
            final boolean target = item.target;
            final TextView titleView = itemViewHolder.titleView;
            final ImageView iconView = itemViewHolder.iconView;
            final View spaceView = itemViewHolder.spaceView;
            spaceView.setVisibility(View.GONE);
            titleView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.bg));
            // Target cards show alternateLabel, the user language name; other text cards show
            // defaultLabel, the fallback language name.
            titleView.setText(target ? this.alternateLabel : this.defaultLabel);
            titleView.setTextAppearance(R.style.Font_Primary_Small_Light);
            // Every bind first drops the card to the dim alpha, so only the animation below can
            // lift it.
            titleView.setAlpha(0.26f);
            titleView.setPadding(0, n, 0, n);
            final int n2 = (int) context.getResources().getDimension(R.dimen.basic_spacing_tiny);
            // Only target cards get a start inset on the icon, and only target cards show the icon
            // at all.
            iconView.setPadding(target ? ((int) context.getResources().getDimension(2131165294)) : 0, n2, 0, n2);
            if (target) {
                final String naturalKey = item.audioSpeedLookup.naturalKey;
                // The icon comes from the speed preset found by the segment's natural key and is
                // tinted to the text color.
                final Drawable drawable = ContextCompat.getDrawable(context, AudioSpeedPreset.Companion.findByNaturalKey(naturalKey).drawableRes);
                drawable.setTint(context.getColor(R.color.text));
                iconView.setImageDrawable(drawable);
                iconView.setAlpha(0.26f);
                iconView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.bg));
            }
            iconView.setVisibility(target ? View.VISIBLE : View.GONE);
            // locked is a one-shot flag set by updateSelectedCards and cleared once the fade starts.
            // selected stays set until the selection moves on, so a rebind lifts the card again.
            if (item.selected || item.locked) {
                // A linear 250 ms animation to 1.0 for the selected card, or to 0.26 otherwise.
                titleView.animate().withLayer().alpha(item.selected ? 1.0f : 0.26f).setInterpolator(new LinearInterpolator()).setDuration(250L);
                iconView.animate().withLayer().alpha(item.selected ? 1.0f : 0.26f).setInterpolator(new LinearInterpolator()).setDuration(250L);
                item.locked = false;
            }
        }
        else if (viewType == 2) {
            final ImageView checkView = itemViewHolder.checkView;
            if (checkView == null || item == null) {
                return;
            }
            final Context context2 = itemView.getContext();
            final Drawable drawable2 = ContextCompat.getDrawable(context2, R.drawable.ic_check_24);
            drawable2.setTint(context2.getColor(R.color.text));
            checkView.setImageDrawable(drawable2);
            checkView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.bg));
            final int i = (int) context2.getResources().getDimension(R.dimen.basic_spacing_small);
            checkView.setPadding(0, i, 0, i);
            if (item.selected || item.locked) {
                // The check icon's alpha is not reset before this, so a deselected check fades
                // down from its current alpha.
                checkView.animate().withLayer().alpha(item.selected ? 1.0f : 0.26f).setInterpolator(new LinearInterpolator()).setDuration(250L);
                item.locked = false;
            }
        }
        else {
            // Type 3 cards show only the avatar badge and ignore the segment's selection flags.
            final ImageView badgeView = itemViewHolder.badgeView;
            if (badgeView == null) {
                return;
            }
            badgeView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.bg));
            final Drawable drawable3 = ContextCompat.getDrawable(badgeView.getContext(), R.drawable.ic_avatar_24);
            drawable3.setTint(itemView.getContext().getColor(R.color.icon));
            badgeView.setImageDrawable(drawable3);
            final int padding = (int) badgeView.getResources().getDimension(R.dimen.basic_spacing_small);
            badgeView.setPadding(0, padding, 0, padding);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        final View view;
        if (n == 0 || n == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lesson_audio_timeline_text_card, viewGroup, false);
        }
        else if (n == 2) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lesson_audio_timeline_check_card, viewGroup, false);
        }
        else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lesson_audio_timeline_pause_card, viewGroup, false);
        }
        return new ItemViewHolder(view, n);
    }

    // Marks the previous selection to fade out and the new one as selected.
    // Returns their positions as (previous, new); -1 where not found.
    public Pair<Integer, Integer> updateSelectedCards(final PlaybackSegment previousSelection, final PlaybackSegment newSelection) {
        // Slot 0 holds the previous position and slot 1 the new one. Each stays -1 when its
        // segment is null or not found.
        final int[] array = { -1, -1 };
        if (previousSelection != null) {
            // Matching is by the segment's index field, not by reference, so an equal-index copy
            // still finds its card. The search is linear and the first match wins.
            final Iterator<IndexedValue<PlaybackSegment>> index = CollectionsKt.withIndex(this.items).iterator();
            IndexedValue<PlaybackSegment> indexedValue;
            while (true) {
                if (!index.hasNext()) {
                    indexedValue = null;
                    break;
                }
                indexedValue = index.next();
                if (indexedValue.getValue().index == previousSelection.index) {
                    break;
                }
            }
            if (indexedValue != null) {
                final PlaybackSegment playbackSegment = indexedValue.getValue();
                playbackSegment.selected = false;
                // locked makes the next bind animate this card back down.
                playbackSegment.locked = true;
                array[0] = indexedValue.getIndex();
            }
        }
        if (newSelection != null) {
            final Iterator<IndexedValue<PlaybackSegment>> iterator2 = CollectionsKt.withIndex(this.items).iterator();
            IndexedValue<PlaybackSegment> indexedValue2;
            while (true) {
                if (!iterator2.hasNext()) {
                    indexedValue2 = null;
                    break;
                }
                indexedValue2 = iterator2.next();
                if (indexedValue2.getValue().index == newSelection.index) {
                    break;
                }
            }
            // This runs after the previous-selection pass, so if both arguments share an index,
            // the card ends selected with locked cleared. Example: with index fields equal to
            // positions 0 to 4, previous index 2 and new index 3 return (2, 3).
            if (indexedValue2 != null) {
                final PlaybackSegment playbackSegment2 = indexedValue2.getValue();
                playbackSegment2.selected = true;
                playbackSegment2.locked = false;
                array[1] = indexedValue2.getIndex();
            }
        }
        // Only flags change here and nothing is notified, so the caller must rebind both
        // positions, as GaldaRaHeader.scrollToSelection does.
        return new Pair<>(array[0], array[1]);
    }
}
