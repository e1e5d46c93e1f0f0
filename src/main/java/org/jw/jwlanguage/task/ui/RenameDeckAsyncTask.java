/*
 * Renames a deck through the deck manager on a background thread. Then, on the UI thread, it
 * refreshes the current presenter only if one exists and it is a DECK presenter; any other screen
 * is left as it is.
 */
package org.jw.jwlanguage.task.ui;

import android.os.AsyncTask;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.view.Conductor;
import org.jw.jwlanguage.view.presenter.Presenter;
import org.jw.jwlanguage.view.presenter.PresenterType;

public class RenameDeckAsyncTask extends AsyncTask<Void, Void, Void> {
   private int deckId;
   private String newDeckName;

   public RenameDeckAsyncTask(int deckId, String newDeckName) {
      this.deckId = deckId;
      this.newDeckName = newDeckName;
   }

   @Override
   protected Void doInBackground(Void... params) {
      DataManagerFactory.INSTANCE.getDeckManager().renameDeck(deckId, newDeckName);
      return null;
   }

   @Override
   protected void onPostExecute(Void aVoid) {
      Presenter presenter = Conductor.INSTANCE.getCurrentPresenter();
      if (presenter != null && presenter.getPresenterType() == PresenterType.DECK) {
         presenter.refresh();
      }
   }
}
