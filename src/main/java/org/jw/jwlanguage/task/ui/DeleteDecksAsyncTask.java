/*
 * Deletes one or more decks on the background thread through DeleteDecksTask, then leaves the deck
 * screen if it is the one showing. Failures go to JWLExceptionUtils and the UI step still runs.
 */
package org.jw.jwlanguage.task.ui;

import android.os.AsyncTask;

import java.util.Collections;
import java.util.Set;

import org.jw.jwlanguage.task.content.DeleteDecksTask;
import org.jw.jwlanguage.util.JWLExceptionUtils;
import org.jw.jwlanguage.view.Conductor;
import org.jw.jwlanguage.view.presenter.PresenterType;

public class DeleteDecksAsyncTask extends AsyncTask<Void, Void, Void> {

    private Set<Integer> deckIds;

    public DeleteDecksAsyncTask(int deckId) {
        // Wraps the single id in an immutable one-element set.
        this(Collections.singleton(deckId));
    }

    public DeleteDecksAsyncTask(Set<Integer> deckIds) {
        this.deckIds = deckIds;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            DeleteDecksTask.create(deckIds, true).call();
        } catch (Exception e) {
            JWLExceptionUtils.handle(e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (Conductor.INSTANCE.isCurrentPresenter(PresenterType.DECK)) {
            Conductor.INSTANCE.popBackStackPast(PresenterType.DECK);
        }
    }
}
