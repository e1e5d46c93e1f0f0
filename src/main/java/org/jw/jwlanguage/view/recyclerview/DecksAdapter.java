/*
 * Shows deck previews as cards with an icon for the book kind, a label and a phrase count; tapping
 * a card opens that deck through Conductor. Each holder also listens to an input dialog: a saved
 * name renames the deck on an IO thread and reloads its preview. On the main thread the new
 * preview is then swapped into the list and that row is refreshed. Rename work is kept in a
 * CompositeDisposable that onViewDestroy disposes. A rename started after that is disposed as soon
 * as it is added.
 */
package org.jw.jwlanguage.view.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.DeckPreview;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.InputDialogListener;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.Conductor;

import timber.log.Timber;

public class DecksAdapter  extends RecyclerView.Adapter<DecksAdapter.DeckViewHolder>  {
    private List<DeckPreview> items;
    private CompositeDisposable disposables = new CompositeDisposable();

    public DecksAdapter(List<DeckPreview> deckPreviews) {
        this.items = deckPreviews;
        // Stable ids tie each row to its deck id, so getItemId must return the same id for the
        // same deck.
        this.setHasStableIds(true);
    }

    public void onViewDestroy() {
        disposables.dispose();
    }

    public List<DeckPreview> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // A position past the end of the list falls back to super, which returns
        // RecyclerView.NO_ID.
        if(items.size() > position) {
            DeckPreview deckItem = items.get(position);

            if(deckItem != null) {
                return deckItem.getDeckID();
            }
        }

        return super.getItemId(position);
    }

    private DeckPreview getDeckAt(int position) {
        // An empty list yields null, which decorate skips; an out-of-range position on a non-empty
        // list still throws.
        if(items.isEmpty()) {
            return null;
        }

        return items.get(position);
    }

    @NonNull
    @Override
    public DeckViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View deckContainer = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.deck_card,viewGroup,false);
        // The adapter is passed so the holder can reach the disposables and the item list when
        // renaming.
        return new DeckViewHolder(deckContainer, this);
    }

    @Override
    public void onBindViewHolder(@NonNull DeckViewHolder deckViewHolder, int position) {
        // The holder stores the preview for its click and rename handlers.
        deckViewHolder.deckPreview = getDeckAt(position);
        decorate(deckViewHolder);
    }

    private void decorate(DeckViewHolder viewHolder) {
        if(viewHolder == null || viewHolder.deckPreview == null) {
            return;
        }

        Context context = viewHolder.itemView.getContext();

        // Picture books get the collections icon; every other deck gets the library-books icon.
        int drawable =  viewHolder.deckPreview.isPictureBook()
                ? R.drawable.ic_collections_white_green_accent
                : R.drawable.ic_library_books_white_green_accent;

        viewHolder.deckIcon.setImageDrawable(AppUtils.getDrawable(context, drawable));
        // Extra spacing is 0 and the multiplier depends on the primary language code.
        viewHolder.deckLabel.setLineSpacing(0f, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
        viewHolder.deckLabel.setText(viewHolder.deckPreview.getLabel());
        viewHolder.deckNbrPhrases.setText(viewHolder.deckPreview.getFormattedPhraseCount());
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    static class DeckViewHolder extends RecyclerView.ViewHolder
            implements InputDialogListener {
        private DeckPreview deckPreview;
        private ImageView deckIcon;
        private TextView deckLabel, deckNbrPhrases;
        private DecksAdapter recyclerViewAdapter;

        @Override
        public void onInputDialogSaved(String text) {
            // Blank or whitespace-only names are ignored, as are renames before any preview is
            // bound.
            if(deckPreview == null || StringUtils.isBlank(text)) {
                return;
            }

            recyclerViewAdapter.disposables.add(
                    Single.fromCallable(() -> {
                        RepositoryFactory.INSTANCE.getDeckRepository().renameDeck(deckPreview.getDeckID(), text);
                        return RepositoryFactory.INSTANCE.getDeckRepository().getDeckPreview(deckPreview.getDeckID());
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(deckPreview -> {
                        // The position is read on delivery because the row may have moved; -1
                        // means the holder is no longer bound, so the list is left unchanged.
                        int position = getAdapterPosition();
                        if(position > -1 && deckPreview != null) {
                            recyclerViewAdapter.getItems().set(position, deckPreview);
                        }

                        AppUtils.refreshRecyclerViewAdapter(recyclerViewAdapter, position);
                    }, Timber::e));
        }

        @Override
        public void onInputDialogCanceled() {

        }

        DeckViewHolder(View deckContainer, DecksAdapter recyclerViewAdapter){
            super(deckContainer);

            this.recyclerViewAdapter = recyclerViewAdapter;
            deckIcon = deckContainer.findViewById(R.id.deckIcon);
            deckLabel =  deckContainer.findViewById(R.id.deckName);
            deckNbrPhrases =  deckContainer.findViewById(R.id.deckNbrPhrases);
            deckContainer.setOnClickListener(view -> {
                // Taps on a holder that has not been bound with a preview do nothing.
                if(deckPreview != null) {
                    Conductor.INSTANCE.showDeck(deckPreview.getDeckID());
                }
            });
        }
    }
}
