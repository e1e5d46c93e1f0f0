/*
 * Loads every deck preview off the UI thread, then on the UI thread shows a bottom sheet with one
 * entry per deck and a final "create new" entry, and passes the user's choice to the listener.
 * Each sheet entry is registered with an id: a deck's own ID, or -1 for the create-new entry. The
 * click handler compares the clicked id against -1 to choose which listener method to call. The
 * deck list is written in doInBackground and read in onPostExecute, which AsyncTask runs only
 * after the background step has returned.
 */
package org.jw.jwlanguage.task;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;

import com.cocosw.bottomsheet.BottomSheet;

import java.util.List;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.deck.DeckPreview;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.listener.AddToDeckListener;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

public class ShowAddToDeckOptionsAsyncTask extends AsyncTask<Void, Void, Void> {

    public static ShowAddToDeckOptionsAsyncTask create(MainActivity mainActivity, AddToDeckListener listener) {
        return new ShowAddToDeckOptionsAsyncTask(mainActivity, listener);
    }

    private MainActivity mainActivity;
    private AddToDeckListener listener;
    private List<DeckPreview> deckPreviews;

    private ShowAddToDeckOptionsAsyncTask(MainActivity mainActivity, AddToDeckListener listener) {
        this.mainActivity = mainActivity;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        long startTime = System.currentTimeMillis();

        // Stored in a field because onPostExecute, which builds the sheet, has no other way to
        // receive the list.
        this.deckPreviews = DataManagerFactory.getDeckManager().getAllDeckPreviews();

        JWLLogger.logInfo("Took " + (System.currentTimeMillis()-startTime) + "[ms] to fetch " + deckPreviews.size() + " deck previews");
        return null;
    }

    @Override
    protected void onPostExecute(Void updatedContent) {
        Drawable deckIcon;
        // The getDrawable overload that takes a Theme exists only from API 21, so older versions
        // use the single-argument form.
        if (Build.VERSION.SDK_INT < 21) {
            deckIcon = mainActivity.getResources().getDrawable(R.drawable.ic_collections_000_26pct);
        } else {
            deckIcon = mainActivity.getResources().getDrawable(R.drawable.ic_collections_000_26pct, mainActivity.getTheme());
        }

        BottomSheet.Builder sheetBuilder = new BottomSheet.Builder(mainActivity, R.style.JwlBottomSheet)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Here which is the id given to sheet(): -1 comes only from the create-new
                        // entry added after the deck loop, and any other value is a deck ID from
                        // the loop. A null listener ignores the click.
                        if (which == -1) {
                            if (listener != null) {
                                listener.onCreateNewDeck();
                            }
                        } else {
                            if (listener != null) {
                                listener.onDeckSelected(which);
                            }
                        }
                    }
                });

        // Entries follow the order the deck manager returned and all share one icon; an empty list
        // leaves only the create-new entry.
        for (DeckPreview deckPreview : deckPreviews) {
            sheetBuilder.sheet(deckPreview.getDeckID(), deckIcon, deckPreview.getLabel());
        }

        // Added after the loop so that create new is always the last entry in the sheet.
        sheetBuilder.sheet(-1, AppUtils.getTranslatedString(LocalizationTableKey.COLLECTION_CREATE_NEW));
        sheetBuilder.show();
    }
}
