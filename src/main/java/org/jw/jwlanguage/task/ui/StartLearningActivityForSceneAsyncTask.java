/*
 * Starts a learning activity for a scene. The task ensures a temporary deck exists through the
 * deck repository, optionally waits for that deck's audio, then opens the audio lesson or a
 * challenge session. doInBackground fills the deck preview and id and polls installation while a
 * connection is reported. onPostExecute dismisses the modal spinner and, unless it has to ask the
 * user to connect for audio, maps the LearningActivity to a ChallengeType for the scene.
 * temporaryDeckID is read by the polling loop, isAudioInstalled and the AUDIO_LESSON branch, so it
 * is assigned before any of them run.
 */
package org.jw.jwlanguage.task.ui;

import android.os.AsyncTask;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.model.ui.LearningActivity;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeContent;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType;
import org.jw.jwlanguage.data.model.user.Deck;
import org.jw.jwlanguage.data.model.user.DeckPreview;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.SnackbarUtil;
import org.jw.jwlanguage.view.dialog.DialogUtils;
import org.jw.jwlanguage.view.dialog.ModalSpinnerDialogFragment;

public class StartLearningActivityForSceneAsyncTask extends AsyncTask<Void, Void, Void> {

    private ScenePairView scenePairView;
    private DeckPreview temporaryDeckPreview;
    private int temporaryDeckID;
    private LearningActivity learningActivity;
    /**
     * When false, no polling happens, and onPostExecute skips both the dialog dismissal and the
     * audio check.
     */
    private boolean waitForAudioToBeInstalled;
    /**
     * Created and shown on the UI thread through DialogUtils.showDialog, only after the loop has
     * made a pass. It is still null when handed to dismissDialog if no waiting happened.
     */
    private ModalSpinnerDialogFragment dialogFragment;

    public StartLearningActivityForSceneAsyncTask(ScenePairView scenePairView, LearningActivity learningActivity, boolean waitForAudioToBeInstalled) {
        this.scenePairView = scenePairView;
        this.learningActivity = learningActivity;
        this.waitForAudioToBeInstalled = waitForAudioToBeInstalled;
    }

    @Override
    protected Void doInBackground(Void... params) {

        // Keyed by scene name, so launching the same scene again reuses its existing temporary
        // deck.
        temporaryDeckPreview = RepositoryFactory.INSTANCE.getDeckRepository().getTemporaryDeckPreview(scenePairView.getSceneName());
        if (temporaryDeckPreview == null) {
            // getOrCreateTemporaryDeckFromScene returns a preview, and its id is used to fetch a
            // fresh preview from the repository.
            DeckPreview deck = RepositoryFactory.INSTANCE.getDeckRepository().getOrCreateTemporaryDeckFromScene(scenePairView);
            // Need to get a fresh copy of the deck preview!
            temporaryDeckPreview = RepositoryFactory.INSTANCE.getDeckRepository().getDeckPreview(deck.getDeckID());
        }
        temporaryDeckID = temporaryDeckPreview.getDeckID();

        final int millis = 1000; // 1 second
        int waitTime = 0;
        int checkIntervalTimeInSeconds = 1;
        int maxWaitTimeInSeconds = 5;
        // Checked before every pass. With waitTime going 0, 1, …, 5, at most six one-second waits
        // occur. Installation finishing or the connection dropping ends the loop sooner.
        while (keepWaiting() && (waitTime <= maxWaitTimeInSeconds)) {
            AppUtils.wait(millis);
            waitTime += checkIntervalTimeInSeconds;

            // The spinner is requested only after the first wait, so a deck whose audio is already
            // installed never shows it.
            if (dialogFragment == null) {
                // If we have an internet connection, and all files aren't installed yet...
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogFragment = new ModalSpinnerDialogFragment();
                        DialogUtils.showDialog(dialogFragment);
                    }
                });
            }
        }

        return null;
    }

    private boolean keepWaiting() {
        // Waits only if the caller asked to, a connection is reported, and the repository still
        // reports incomplete audio for the temporary deck. That last check is re-run on every
        // evaluation.
        return waitForAudioToBeInstalled && App.hasStealthyInternet() && !isAudioInstalled();
    }

    private boolean isAudioInstalled() {
        return RepositoryFactory.INSTANCE.getDeckRepository().hasAllAudioInstalled(temporaryDeckID, false, true);
    }

    @Override
    protected void onPostExecute(Void aVoid) {

        // True means the activity is launched; it becomes false only when the connect-for-audio
        // snackbar has been shown instead.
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
                    && StringUtils.isNotBlank(scenePairView.getSceneId())
                    && StringUtils.isNotBlank(scenePairView.getTargetLanguageCode())) {

                ChallengeType challengeType = null;

                // AUDIO_LESSON passes the temporary deck id to AppUtils.showGaldaRa and leaves
                // challengeType null. The four challenge activities pick their ChallengeType. Any
                // other value toasts and launches nothing.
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
                    // Built from the scene id and target language, which is why both were required
                    // to be non-blank above.
                    ChallengeContent challengeContent = ChallengeContent.Companion.createForEntity(challengeType, EntityType.SCENE, scenePairView.getSceneId(), scenePairView.getTargetLanguageCode());
                    AppUtils.startChallengeSession(challengeContent);
                }
            }
        }
    }
}
