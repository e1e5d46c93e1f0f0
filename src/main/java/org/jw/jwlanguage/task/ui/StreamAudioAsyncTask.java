/*
 * Installs one phrase's audio file on demand and then plays it, showing a spinner on that phrase's
 * row meanwhile. onPreExecute turns the spinner on and refreshes the row. doInBackground installs
 * either the primary or target audio file through InstallFilesControllerTask. onPostExecute marks
 * the file installed, plays it and turns the spinner off. The adapter and audio handler are held
 * through reference wrappers, so the task alone does not keep them reachable.
 */
package org.jw.jwlanguage.task.ui;

import android.os.AsyncTask;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.DatabaseTransactionStrategy;
import org.jw.jwlanguage.data.model.publication.ElementViewItem;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.service.audio.AudioServiceHandler;
import org.jw.jwlanguage.task.content.InstallFilesControllerTask;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.view.recyclerview.ElementAdapter;

public class StreamAudioAsyncTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * A soft reference is cleared only under memory pressure. Its get() may still return null, and
     * that value is passed as is to playOrStreamPhrase.
     */
    private final Reference<AudioServiceHandler> audioServiceHandlerReference;
    private final ElementViewItem elementViewItem;
    /**
     * Chooses which file id is installed in doInBackground and which status is set in
     * onPostExecute: true for primary, false for target.
     */
    private final boolean primaryFile;
    private final Reference<ElementAdapter> elementAdapterReference;

    public static StreamAudioAsyncTask create(ElementAdapter elementAdapter, ElementViewItem elementViewItem, boolean primaryFile, AudioServiceHandler audioServiceHandler) {
        return new StreamAudioAsyncTask(elementAdapter, elementViewItem, primaryFile, audioServiceHandler);
    }

    private StreamAudioAsyncTask(ElementAdapter elementAdapter, ElementViewItem elementViewItem, boolean primaryFile, AudioServiceHandler audioServiceHandler) {
        this.elementAdapterReference = new WeakReference<>(elementAdapter);
        this.elementViewItem = elementViewItem;
        this.primaryFile = primaryFile;
        this.audioServiceHandlerReference = new SoftReference<AudioServiceHandler>(audioServiceHandler);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        elementViewItem.setShowSpinner(true);
        refreshAdapterItem();
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        try {
            if (elementViewItem.getElementPairView() == null) {
                // With no pair view there is nothing to install. Returning false makes
                // onPostExecute skip playback but still clear the spinner.
                return false;

            } else {
                // Looks up the cms file for the chosen audio id and wraps it in a controller task
                // with CREATE_ONE_NEW_TX_PER_FILE and a final flag of false. call() runs directly
                // on this background thread, and its Boolean becomes the task result.
                InstallFilesControllerTask installFilesControllerTask = InstallFilesControllerTask.create(
                        DataManagerFactory.INSTANCE.getCmsFileManager().getCmsFile(primaryFile ?
                                elementViewItem.getElementPairView().getPrimaryAudioFileCmsFileId() :
                                elementViewItem.getElementPairView().getTargetAudioFileCmsFileId()),
                        DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_PER_FILE,
                        false);

                return installFilesControllerTask.call();
            }
        } catch (Exception e) {
            // Any exception is logged and falls through to return false, so the spinner is still
            // cleared afterwards.
            JWLLogger.logException(e);
        }

        return false;

    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);

        // Marks the in-memory pair view's status as INSTALLED, by its natural key, before handing
        // it to playOrStreamPhrase.
        if (success && elementViewItem.getElementPairView() != null) {
            if (primaryFile) {
                elementViewItem.getElementPairView().setPrimaryAudioFileStatus(FileStatus.INSTALLED.getNaturalKey());
            } else {
                elementViewItem.getElementPairView().setTargetAudioFileStatus(FileStatus.INSTALLED.getNaturalKey());
            }
            AppUtils.playOrStreamPhrase(elementViewItem.getElementPairView(), primaryFile, audioServiceHandlerReference.get(), null);
        }

        // Runs whatever the outcome, so the spinner turned on in onPreExecute is cleared on
        // success, failure and a missing pair view alike.
        elementViewItem.setShowSpinner(false);
        refreshAdapterItem();
    }

    /**
     * Notifies the adapter by element id. It does nothing when the pair view is null or the
     * adapter has been garbage-collected.
     */
    private void refreshAdapterItem() {
        if (elementViewItem.getElementPairView() != null) {
            String elementId = elementViewItem.getElementPairView().getElementId();

            ElementAdapter elementAdapter = elementAdapterReference.get();
            if (elementAdapter != null) {
                elementAdapter.elementChanged(elementId);
            }
        }
    }
}
