/*
 * RecyclerView adapter with two modes over one untyped ArrayList. In mode 0 the rows are
 * QuizState, bound through SentenceViewHolder; in any other mode they are ChapterState, bound
 * through SentenceTagViewHolder. getItemViewType derives a layout type from each row's flags,
 * onCreateViewHolder inflates the matching layout and hands every holder the one shared click
 * callback, and onBindViewHolder sets texts, text styles, background colour and status icon.
 * updateSelection works only on ChapterState rows: it moves the isCompleted flag to the tag being
 * selected, mutating the list in place, and rebinds just the rows that changed.
 */
package app.grammar;
import kotlin.collections.IndexedValue;
import kotlin.collections.CollectionsKt;
import org.koin.java.KoinJavaComponent;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import app.content2.ChapterState;
import app.content2.QuizState;
import app.content2.Sentence;
import app.content2.SentenceTagPair;
import app.core.StringResolver;
import app.content3.LanguageRepository;
import app.content3.ValueSource;
import app.playback.DispatchLambda;
import org.jw.jwlanguage.data.model.AppStringKey;
import util.ContentViewUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

public final class GrammarAdapter extends RecyclerView.Adapter {

    /**
     * Created once in the constructor and shared by every holder this adapter creates. Mode 1 gets
     * DispatchLambda kind 16 and every other mode gets kind 15.
     */
    public final Lambda clickListener;
    /**
     * Element type depends on mode: QuizState in mode 0 and ChapterState otherwise. Null elements
     * are allowed; they still count toward getItemCount but bind nothing.
     */
    public final ArrayList items;
    public final int mode;

    public GrammarAdapter(int mode, ArrayList items) {
        super();
        this.mode = mode;
        this.items = items;
        switch (mode) {
            case 1:
                this.clickListener = new DispatchLambda(16, this);
                break;
            default:
                this.clickListener = new DispatchLambda(15, this);
                break;
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Both modes return the full list size, null rows included.
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.mode) {
            case 0:
                // Mode 0 returns type 1 only for an in-range, non-null QuizState with isFavorite
                // set; anything else is type 0, including out-of-range positions and null rows.
                // For example, position 3 in a 3-item list gives 0.
                return this.items.size() > position && position > -1 && this.items.get(position) != null && ((QuizState) this.items.get(position)).isFavorite ? 1 : 0;
            default:
                // The other modes check isBookmarked first, then isLocked. Bookmarked gives 0 (the
                // grammar header), locked but not bookmarked gives 2 (the help row), and anything
                // else gives 1 (a tag row). Null or out-of-range rows also give 1. A row that is
                // both bookmarked and locked gets 0.
                return this.items.size() <= position || position <= -1 || this.items.get(position) == null ? 1 : (((ChapterState) this.items.get(position)).isBookmarked ? 0 : (((ChapterState) this.items.get(position)).isLocked ? 2 : 1));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0: {
                SentenceViewHolder sentenceViewHolder = (SentenceViewHolder) holder;
                // The bounds check makes a stale position bind nothing instead of throwing.
                QuizState data = this.items.size() > position && position > -1 ? (QuizState) this.items.get(position) : null;
                if (data != null) {
                    View itemView = sentenceViewHolder.itemView;
                    // Type 1 in this mode is the help row. It clears the holder's sentence, so the
                    // holder carries no QuizState for it.
                    if (sentenceViewHolder.getItemViewType() == 1) {
                        sentenceViewHolder.sentence = null;
                        TextView textView = (TextView) itemView.findViewById(2131362450);
                        if (textView != null) {
                            // The line-spacing multiplier is looked up from the current language
                            // code through Koin on every bind, so a language change is applied the
                            // next time the row is rebound.
                            textView.setLineSpacing(0.0f, ContentViewUtils.lineSpacingMultiplier(((LanguageRepository) (ValueSource) KoinJavaComponent.get(ValueSource.class)).getLanguageCode()));
                        }
                        if (textView != null) {
                            textView.setText(((StringResolver) ((Lazy) sentenceViewHolder.textProvider).getValue()).translate(AppStringKey.GRAMMAR_HELP_HOW_TO_USE_SENTENCES));
                        }
                        if (textView != null) {
                            textView.setTextAppearance(2132017543);
                        }
                    } else {
                        Sentence value;
                        if (data.content == null) {
                            value = null;
                        } else {
                            value = data.content;
                        }
                        // The holder keeps the QuizState only when it has content, so rows without
                        // content leave sentence null.
                        sentenceViewHolder.sentence = value == null ? null : data;
                        // The highlighted look needs all three conditions: a bound sentence,
                        // isCompletedQuiz set, and a true result from the holder's lazy
                        // TabletLargeCheck. This single flag drives the background colour, text
                        // appearance and status icon below.
                        boolean isLargeTablet = (sentenceViewHolder.sentence != null && sentenceViewHolder.sentence.isCompletedQuiz && ((Boolean) sentenceViewHolder.isLargeTablet.getValue()).booleanValue()) ? true : false;
                        itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), isLargeTablet ? 2131100485 : 2131099802));
                        TextView itemTitle = (TextView) itemView.findViewById(2131362453);
                        if (itemTitle != null) {
                            itemTitle.setLineSpacing(0.0f, ContentViewUtils.lineSpacingMultiplier(((LanguageRepository) (ValueSource) KoinJavaComponent.get(ValueSource.class)).getLanguageCode()));
                        }
                        if (itemTitle != null) {
                            // An empty string is shown when there is no content or no
                            // primarySentenceName.
                            itemTitle.setText(value == null || value.primarySentenceName == null ? "" : value.primarySentenceName);
                        }
                        if (itemTitle != null) {
                            itemTitle.setTextAppearance(isLargeTablet ? 2132017551 : 2132017550);
                        }
                        ImageView statusView = (ImageView) itemView.findViewById(2131362451);
                        if (statusView != null) {
                            statusView.setImageResource(isLargeTablet ? 2131230955 : 2131230954);
                        }
                    }
                }
                return;
            }
            default: {
                SentenceTagViewHolder tagViewHolder = (SentenceTagViewHolder) holder;
                ChapterState tagData = this.items.size() > position && position > -1 ? (ChapterState) this.items.get(position) : null;
                if (tagData != null) {
                    View containerView = tagViewHolder.itemView;
                    // Tag-mode view types: 0 is the header with the translated grammar title and
                    // description, 2 is the help text, and anything else is a tag row.
                    if (tagViewHolder.getItemViewType() != 0) {
                        if (tagViewHolder.getItemViewType() == 2) {
                            // Help rows carry no ChapterState, so the holder's item is cleared.
                            tagViewHolder.item = null;
                            TextView textView = (TextView) containerView.findViewById(2131362450);
                            if (textView != null) {
                                textView.setLineSpacing(0.0f, ContentViewUtils.lineSpacingMultiplier(((LanguageRepository) (ValueSource) KoinJavaComponent.get(ValueSource.class)).getLanguageCode()));
                            }
                            if (textView != null) {
                                textView.setText(((StringResolver) ((Lazy) tagViewHolder.stringResolver$delegate).getValue()).translate(AppStringKey.GRAMMAR_HELP_HOW_TO_USE_SENTENCES));
                            }
                            if (textView != null) {
                                textView.setTextAppearance(2132017543);
                            }
                        } else {
                            SentenceTagPair tagContent = tagData.content;
                            // item stays null when the row has no SentenceTagPair content.
                            tagViewHolder.item = tagContent == null ? null : tagData;
                            // Mirrors the quiz-row rule, but uses isCompleted and the holder's
                            // binding$delegate Boolean as the other two conditions.
                            boolean isCompleted = tagViewHolder.item != null && tagViewHolder.item.isCompleted && ((Boolean) tagViewHolder.binding$delegate.getValue()).booleanValue();
                            containerView.setBackgroundColor(ContextCompat.getColor(containerView.getContext(), isCompleted ? 2131100485 : 2131099802));
                            TextView titleView = (TextView) containerView.findViewById(2131362462);
                            if (titleView != null) {
                                titleView.setLineSpacing(0.0f, ContentViewUtils.lineSpacingMultiplier(((LanguageRepository) (ValueSource) KoinJavaComponent.get(ValueSource.class)).getLanguageCode()));
                            }
                            if (titleView != null) {
                                // Falls back to an empty string when the content or its
                                // primaryTagName is missing.
                                titleView.setText(tagContent == null || tagContent.primaryTagName == null ? "" : tagContent.primaryTagName);
                            }
                            if (titleView != null) {
                                titleView.setTextAppearance(isCompleted ? 2132017555 : 2132017552);
                            }
                            ImageView statusView = (ImageView) containerView.findViewById(2131362461);
                            if (statusView != null) {
                                statusView.setImageResource(isCompleted ? 2131230955 : 2131230954);
                            }
                        }
                    } else {
                        // The header row represents no tag, so item is cleared.
                        tagViewHolder.item = null;
                        TextView titleFilter = (TextView) containerView.findViewById(2131362460);
                        if (titleFilter != null) {
                            titleFilter.setLineSpacing(0.0f, ContentViewUtils.lineSpacingMultiplier(((LanguageRepository) (ValueSource) KoinJavaComponent.get(ValueSource.class)).getLanguageCode()));
                        }
                        if (titleFilter != null) {
                            titleFilter.setText(((StringResolver) ((Lazy) tagViewHolder.stringResolver$delegate).getValue()).translate(AppStringKey.COMMON_GRAMMAR));
                        }
                        if (titleFilter != null) {
                            titleFilter.setTextAppearance(2132017553);
                        }
                        TextView subtitleView = (TextView) containerView.findViewById(2131362456);
                        if (subtitleView != null) {
                            subtitleView.setLineSpacing(0.0f, ContentViewUtils.lineSpacingMultiplier(((LanguageRepository) (ValueSource) KoinJavaComponent.get(ValueSource.class)).getLanguageCode()));
                        }
                        if (subtitleView != null) {
                            subtitleView.setText(((StringResolver) ((Lazy) tagViewHolder.stringResolver$delegate).getValue()).translate(AppStringKey.COMMON_GRAMMAR_DESCRIPTION));
                        }
                        if (subtitleView != null) {
                            subtitleView.setTextAppearance(2132017554);
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Mode 0 inflates, for view type 1, the same layout that the other modes use for
                // view type 2.
                View view = (viewType == 1) ? LayoutInflater.from(parent.getContext()).inflate(2131558559, parent, false) : LayoutInflater.from(parent.getContext()).inflate(2131558560, parent, false);
                Intrinsics.checkNotNull(view);
                // Every holder receives the same DispatchLambda instance, so row clicks from all
                // holders go through one callback tied to this adapter.
                DispatchLambda callback = (DispatchLambda) this.clickListener;
                return new SentenceViewHolder(view, callback);
            }
            default: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // View type 0 inflates the header layout, 2 the shared help layout, and any other
                // type the tag-row layout.
                View view = (viewType == 0) ? LayoutInflater.from(parent.getContext()).inflate(2131558561, parent, false) : ((viewType == 2) ? LayoutInflater.from(parent.getContext()).inflate(2131558559, parent, false) : LayoutInflater.from(parent.getContext()).inflate(2131558562, parent, false));
                Intrinsics.checkNotNull(view);

                DispatchLambda callback = (DispatchLambda) this.clickListener;
                return new SentenceTagViewHolder(view, callback);
            }
        }
    }

    /**
     * Makes the row whose tagId matches selectedItem the only completed one. Every element is cast
     * to ChapterState, so this must only be called when the list holds ChapterState rows. A null
     * element throws when its isCompleted is read.
     */
    public void updateSelection(ChapterState selectedItem) {
        Iterable allItems = this.items;
        ArrayList completedItems = new ArrayList();
        for (Object candidate : allItems) {
            if (((ChapterState) candidate).isCompleted) {
                completedItems.add(candidate);
            }
        }
        // Nothing to do when the only selected tag is already the requested one
        if (completedItems.size() == 1) {
            SentenceTagPair completedItem = ((ChapterState) CollectionsKt.first(completedItems)).content;
            String itemTagId = completedItem == null ? null : completedItem.tagId;
            // A null selectedItem or null content gives a null id. In that case a lone completed
            // row with null content or tagId also counts as a match and returns early.
            String selectedTagId = selectedItem == null || selectedItem.content == null ? null : selectedItem.content.tagId;
            if (Intrinsics.areEqual(itemTagId, selectedTagId)) {
                return;
            }
        }

        // Positions are collected first and notified together at the end. A row that is cleared
        // and then selected again is listed twice. For example, with A completed at 0 and B
        // selected, A is cleared at 0, B is set at 1, and positions 0 and 1 are notified.
        ArrayList notifyPositions = new ArrayList();
        Iterator iterator = CollectionsKt.withIndex(allItems).iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            IndexedValue entry = (IndexedValue) iterator.next();
            ChapterState item = (ChapterState) entry.getValue();
            if (item.isCompleted) {
                item.isCompleted = false;
                notifyPositions.add(Integer.valueOf(entry.getIndex()));
            }
        }

        // A null selectedItem only clears the flags. Otherwise every row whose tagId equals the
        // selected one is marked, so several rows can end up completed. When the selected content
        // is null, every row whose content or tagId is null is marked.
        if (selectedItem != null) {
            Iterator selectedIterator = CollectionsKt.withIndex(allItems).iterator();
            while (true) {
                if (!selectedIterator.hasNext()) {
                    break;
                }
                IndexedValue entry = (IndexedValue) selectedIterator.next();
                SentenceTagPair currentItemData = ((ChapterState) entry.getValue()).content;
                String currentTagId = currentItemData == null ? null : currentItemData.tagId;
                SentenceTagPair selectedItemData = selectedItem.content;
                String selectedItemTagId = selectedItemData == null ? null : selectedItemData.tagId;
                if (Intrinsics.areEqual(currentTagId, selectedItemTagId)) {
                    ((ChapterState) entry.getValue()).isCompleted = true;
                    notifyPositions.add(Integer.valueOf(entry.getIndex()));
                }
            }
        }

        // notifyItemChanged rebinds only the listed rows, which then pick up the new isCompleted
        // value.
        for (Number position : (ArrayList<Number>) notifyPositions) {
            notifyItemChanged(position.intValue());
        }

    }
}
