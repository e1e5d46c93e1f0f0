/*
 * Creates a challenge session for the given content on a background thread, then on the UI thread
 * asks Conductor to show that session by its id.
 */
package org.jw.jwlanguage.task.ui;

import android.os.AsyncTask;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeContent;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeSession;
import org.jw.jwlanguage.view.Conductor;

public class StartChallengeSessionAsyncTask extends AsyncTask<Void, Void, Void> {

    private ChallengeContent challengeContent;
    private ChallengeSession challengeSession;

    public static StartChallengeSessionAsyncTask create(ChallengeContent challengeContent) {
        return new StartChallengeSessionAsyncTask(challengeContent);
    }

    private StartChallengeSessionAsyncTask(ChallengeContent challengeContent) {
        this.challengeContent = challengeContent;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Runs off the UI thread through the challenge manager, with a second argument of 0. The
        // result reaches onPostExecute through this field.
        challengeSession = DataManagerFactory.INSTANCE.getChallengeManager().createChallengeSession(challengeContent, 0);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // If no session came back, nothing is shown and the user stays where they were.
        if (challengeSession != null) {
            Conductor.INSTANCE.showChallengeSession(App.getCurrentContext(), challengeSession.getId());
        }
    }
}
