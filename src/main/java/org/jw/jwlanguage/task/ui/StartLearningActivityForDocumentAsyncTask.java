/*
 * Starts a learning activity for a document in three steps: make sure a temporary deck exists for
 * it, optionally wait for its audio, then launch either the audio lesson or a challenge session.
 * doInBackground looks up or creates the temporary deck, keeps its preview and id, and polls audio
 * installation while a connection is reported. onPostExecute dismisses any spinner and may show a
 * connect-for-audio snackbar instead of launching; otherwise it maps the LearningActivity to a
 * ChallengeType. temporaryDeckID is shared by the polling loop, isAudioInstalled and the
 * AUDIO_LESSON branch, so it is set before any of them run.
 */
package org.jw.jwlanguage.task.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.ui.LearningActivity;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeContent;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType;
import org.jw.jwlanguage.data.model.user.Deck;
import org.jw.jwlanguage.data.model.user.DeckPreview;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.SnackbarUtil;
import org.jw.jwlanguage.view.dialog.DialogUtils;
import org.jw.jwlanguage.fragment.dialog.ProgressDialogFragment;

public class StartLearningActivityForDocumentAsyncTask extends AsyncTask<Void, Void, Void> {

    private DocumentPairView documentPairView;
    private DeckPreview temporaryDeckPreview;
    private int temporaryDeckID;
    private LearningActivity learningActivity;
    /**
     * When false, the polling loop is skipped entirely, and onPostExecute neither dismisses a
     * dialog nor checks audio.
     */
    private boolean waitForAudioToBeInstalled;
    /**
     * Assigned on the UI thread from inside the polling loop, only after at least one pass. If no
     * pass ran, it is still null when handed to dismissDialog.
     */
    private ProgressDialogFragment dialogFragment;

    public StartLearningActivityForDocumentAsyncTask(DocumentPairView documentPairView, LearningActivity learningActivity, boolean waitForAudioToBeInstalled) {
        this.documentPairView = documentPairView;
        this.learningActivity = learningActivity;
        this.waitForAudioToBeInstalled = waitForAudioToBeInstalled;
    }

    @Override
    protected Void doInBackground(Void... params) {

        // Looked up by document name, so repeated launches for the same document reuse one
        // temporary deck instead of creating another.
        temporaryDeckPreview = DataManagerFactory.INSTANCE.getDeckManager().getTemporaryDeckPreview(documentPairView.getDocumentName());
        if (temporaryDeckPreview == null) {
            Deck deck = DataManagerFactory.INSTANCE.getDeckManager().createTemporaryDeckFromDocument(documentPairView);
            // Need to get a fresh copy of the deck preview!
            temporaryDeckPreview = DataManagerFactory.INSTANCE.getDeckManager().getDeckPreview(deck.getDeckID());
        }
        temporaryDeckID = temporaryDeckPreview.getDeckID();

        final int millis = 1000; // 1 second
        int waitTime = 0;
        int checkIntervalTimeInSeconds = 1;
        int maxWaitTimeInSeconds = 5;
        // Each pass waits 1000 ms and adds one to waitTime. Because the limit of 5 is checked
        // before each pass, the loop runs at most six passes (waitTime 0 through 5). It stops
        // earlier once audio is installed or the connection is lost.
        while (keepWaiting() && (waitTime <= maxWaitTimeInSeconds)) {
            AppUtils.wait(millis);
            waitTime += checkIntervalTimeInSeconds;

            // The spinner appears only after the first one-second wait, so an install that is
            // already complete never shows a dialog.
            if (dialogFragment == null) {
                // If we have an internet connection, and all files aren't installed yet...
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogFragment = ProgressDialogFragment.create();
                        dialogFragment.show();
                    }
                });
            }
        }

        return null;
    }

    private boolean keepWaiting() {
        // All three conditions must hold: the caller asked to wait, a connection is reported, and
        // the deck's audio is incomplete. The install check queries the deck manager each time
        // this runs.
        return waitForAudioToBeInstalled && App.hasStealthyInternet() && !isAudioInstalled();
    }

    private boolean isAudioInstalled() {
        return DataManagerFactory.INSTANCE.getDeckManager().hasAllAudioInstalled(temporaryDeckID, false, true);
    }

    @Override
    protected void onPostExecute(Void aVoid) {

        // Stays true unless the connect-for-audio snackbar was shown; while true, the activity is
        // launched below.
        boolean showSnackbar = true;
        if (waitForAudioToBeInstalled) {
            DialogUtils.dismissDialog(dialogFragment);

            // Check for a connection only if the learning activity requires audio.
            if (learningActivity.getRequiresAudio() && !App.hasStealthyInternet() && !isAudioInstalled()) {
                SnackbarUtil.showSnackbarConnectForAudio();
                showSnackbar = false;
            }
        }

        if (showSnackbar) {
            if (temporaryDeckPreview != null
                    && learningActivity != null
                    && StringUtils.isNotBlank(documentPairView.getDocumentId())
                    && StringUtils.isNotBlank(documentPairView.getTargetLanguageCode())) {

                ChallengeType challengeType = null;

                // AUDIO_LESSON hands the temporary deck id to AppUtils.showGaldaRa and leaves
                // challengeType null, so no challenge starts. FLASHCARDS, LOOK, LISTEN and MATCH
                // each map to the ChallengeType of the same meaning. Any other value shows a toast
                // and launches nothing.
                switch (learningActivity) {
                    case AUDIO_LESSON:
                        AppUtils.showGaldaRa(temporaryDeckID);
                        break;
                    case FLASHCARDS:
                        challengeType = ChallengeType.FLASHCARD;
                        break;
                    case LOOK:
                        challengeType = ChallengeType.LOOK;
                        break;
                    case LISTEN:
                        challengeType = ChallengeType.LISTEN;
                        break;
                    case MATCH:
                        challengeType = ChallengeType.MATCH;
                        break;

                    default:
                        App.toast("Not yet implemented", Toast.LENGTH_SHORT);
                        break;
                }

                if (challengeType != null) {
                    // The challenge is built from the document id and target language, not from
                    // the temporary deck, so both strings are checked as non-blank above.
                    ChallengeContent challengeContent = ChallengeContent.Companion.createForEntity(challengeType, EntityType.DOCUMENT, documentPairView.getDocumentId(), documentPairView.getTargetLanguageCode());
                    AppUtils.startChallengeSession(challengeContent);
                }
            }
        }
    }
}
