package org.jw.jwlanguage.service.file.task;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.manifest.Manifest;
import org.jw.jwlanguage.service.file.ContentUpdateListenerProxy;
import org.jw.jwlanguage.service.file.ContentUpdatePipeline;
import org.jw.jwlanguage.service.file.ContentUpdateState;
import org.jw.jwlanguage.service.file.FileService;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

public class InstallLatestManifestTask extends AbstractContentUpdatePipelineTask {

    /**
     * Resolved once, when the instance is created. Downloads are written to this path and read
     * back from it.
     */
    private final String UPDATE_MANIFEST_FILE_NAME = FileService.getReadyDirectory() + File.separator + FileService.getManifestName();

    public static InstallLatestManifestTask create(ContentUpdateListenerProxy callback) {
        return new InstallLatestManifestTask(callback);
    }

    private InstallLatestManifestTask(ContentUpdateListenerProxy callback) {
        super(callback);
    }

    @Override
    public boolean requiresInternet() {
        return true;
    }

    @Override
    public boolean requiresManifest() {
        // This task creates the first manifest, so it must be able to run without one.
        return false;
    }

    @Override
    public ContentUpdateState getStartingState() {
        // Starts from IDLE, the state the update install leaves the pipeline in.
        return ContentUpdateState.IDLE;
    }

    /**
     * Allows up to three minutes for this task.
     */
    @Override
    public int getTimeoutSeconds() {
        // 3 minutes is 180 seconds.
        return (int) TimeUnit.MINUTES.toSeconds(3);
    }

    /**
     * Main logic to make this task work. It performs the following steps:
     * 1. Downloads the latest manifest, sending the saved Last-Modified value unless this is the first
     * manifest download.
     * 2. Creates a manifest from the downloaded file.
     * @return true if a new manifest file was downloaded; otherwise false
     */
    @Override
    boolean doWork() throws Exception {
        boolean downloaded = false;
        long startTime = System.currentTimeMillis();
        Manifest existingManifest = DataManagerFactory.getManifestManager().getManifest();
        boolean firstManifest = existingManifest == null;
        // With no existing manifest, If-Modified-Since is never sent, so the full manifest is
        // always fetched.
        File newManifestJsonFile = downloadLatestManifest(!firstManifest);

        if (newManifestJsonFile != null) {
            Manifest newerManifest = DataManagerFactory.getManifestManager().createManifestFromFile(newManifestJsonFile);

            if (newerManifest == null) {
                // The downloaded JSON file is kept on this path, and doWork still reports a
                // download.
                JWLLogger.logException(new RuntimeException("Could not create a new manifest from the JSON file; aborting the update process"));
                App.saveSetting("Last-Modified", "");
            } else {
                JWLLogger.logInfo("Installed the latest manifest");
                // The JSON file is deleted only after a manifest has been built from it.
                if (!newManifestJsonFile.delete()) {
                    JWLLogger.logException(new RuntimeException("The JSON file was not deleted successfully"));
                }

                if (firstManifest) {
                    // For the first manifest, set the content version to the latest manifest version if it is
                    // not set yet, then increment it.
                    if (ContentUpdatePipeline.getContentVersion() < 0) {
                        // A negative content version means none is set yet. If the latest manifest
                        // version is 5, 5 becomes the content version and is then passed to
                        // incrementContentVersion.
                        ContentUpdatePipeline.setContentVersion(newerManifest.getLatestManifestVersion());
                    }
                    DataManagerFactory.getManifestManager().incrementContentVersion(ContentUpdatePipeline.getContentVersion());
                }
            }

            JWLLogger.logInfo("Task duration: " + (System.currentTimeMillis() - startTime) + "[ms]");
            // True means a file arrived, whether or not a manifest could be built from it.
            downloaded = true;
        }

        return downloaded;
    }

    /**
     * Downloads the manifest using the value of the last Last-Modified (where applicable).
     * @param useHttpCaching Whether to send the saved Last-Modified value as If-Modified-Since
     * @return File containing the latest manifest; null if the manifest has not changed or if some
     * other error occurs
     */
    private File downloadLatestManifest(boolean useHttpCaching) {
        // Without that connectivity nothing is requested, and the task reports no download.
        if (!App.hasStealthyInternet()) {
            JWLLogger.logDebug("Aborting the manifest download because there is no stealthy internet connectivity");
            return null;
        }

        // The empty default means no saved value, and in that case no conditional header is sent.
        String lastModified = App.getSetting("Last-Modified", "");

        HttpURLConnection connection = null;
        try {
            URL url = new URL(FileService.getManifestUrl());
            connection = (HttpURLConnection) url.openConnection();
            if (useHttpCaching) {
                if (!lastModified.isEmpty()) {
                    connection.setRequestProperty("If-Modified-Since", lastModified);
                }
            }

            connection.connect();
            // 200 means new content was received. A 304 is the expected reply when nothing has
            // changed and is not logged; any other code is logged as an error.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                JWLLogger.logInfo("Found an updated manifest!");

                // Copy the downloaded manifest to the ready directory.
                AppUtils.writeFile(connection.getInputStream(), UPDATE_MANIFEST_FILE_NAME);

                // Get the new "last modified" date.
                lastModified = connection.getHeaderField("Last-Modified");

                File file = new File(UPDATE_MANIFEST_FILE_NAME);
                // Returns null if writeFile left no file behind.
                if (file.exists()) {
                    // Saved only once the written file is found. getHeaderField returns null if
                    // the server omits the header.
                    App.saveSetting("Last-Modified", lastModified);
                    JWLLogger.logInfo("Downloaded the latest manifest");
                    return file;
                }
            } else if (connection.getResponseCode() != HttpURLConnection.HTTP_NOT_MODIFIED) {
                JWLLogger.logError("Couldn't download a manifest; connection response: " + connection.getResponseCode());
            }
        } catch (IOException e) {
            // Only IOException is caught here; other exceptions propagate to doWork.
            JWLLogger.logException(e);
        } finally {
            if (connection != null) {
                // Runs on every path, including the early return from the 200 branch.
                connection.disconnect();
            }
        }
        return null;
    }
}
