/*
 * Tracks the download and installation progress of manifest files and relays it to listeners. When
 * built, it registers itself with ManifestFileMessageMediator as a ManifestFileListener. Each
 * event callback updates static per-file maps and forwards the raw event to the registered
 * ManifestFileListeners. All callbacks except the two start events also build a
 * ManifestFileProgress snapshot through getProgress and hand it to the
 * ManifestFileProgressListeners. The language queries combine a manifest file's stored status with
 * those maps, and ask FileService when the saved content version has no manifest entry for the
 * language. Map entries are dropped only after the final snapshot is built.
 */
package org.jw.jwlanguage.service.file;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.manifest.ManifestFile;
import org.jw.jwlanguage.data.manifest.ManifestFileListener;
import org.jw.jwlanguage.data.manifest.ManifestFileMessageMediator;
import org.jw.jwlanguage.data.manifest.ManifestFileProgress;
import org.jw.jwlanguage.data.manifest.ManifestFileProgressListener;
import org.jw.jwlanguage.data.manifest.ManifestFileStatus;
import org.jw.jwlanguage.listener.LanguageDeletedListener;
import org.jw.jwlanguage.util.AppUtils;

public class FileServiceProgressDelegate
        implements ManifestFileListener, LanguageDeletedListener {

    /**
     * The holder class defers construction, and with it the mediator registration, until the first
     * getInstance call; JVM class initialization makes that happen once.
     */
    private static class SingletonHolder {
        public static final FileServiceProgressDelegate INSTANCE = new FileServiceProgressDelegate();
    }

    public static FileServiceProgressDelegate getInstance() {
        return FileServiceProgressDelegate.SingletonHolder.INSTANCE;
    }

    /**
     * Holds the latest byte count per manifest file ID from download progress events; the presence
     * of a key alone makes isLanguageDownloading report true.
     */
    private static Map<Integer, Integer> downloadedBytesByManifestFileID = new HashMap<>();
    /**
     * Holds the latest installation progress value per manifest file ID; the presence of a key
     * alone makes isLanguageInstalling report true.
     */
    private static Map<Integer, Integer> installationProgressByManifestFileID = new HashMap<>();
    /**
     * Holds the entry count of each file's zip, used as the total for installation progress; it is
     * filled when installation starts, or lazily on the first progress event.
     */
    private static Map<Integer, Integer> zipFileCountByManifestFileID = new HashMap<>();

    /**
     * Holds the raw-event listeners and the snapshot listeners, each called in registration order;
     * the concurrent queues let a callback iterate while another thread registers or removes a
     * listener.
     */
    private Queue<ManifestFileListener> manifestFileListeners = new ConcurrentLinkedQueue<>();
    private Queue<ManifestFileProgressListener> progressListeners = new ConcurrentLinkedQueue<>();

    private FileServiceProgressDelegate() {
        ManifestFileMessageMediator.getInstance().registerListener(this);

    }

    /**
     * Null and any listener already present by equals are ignored. An object that implements both
     * listener interfaces needs a cast to choose an overload, and must be registered through both
     * overloads to get both kinds of callback.
     */
    public synchronized void registerListener(final ManifestFileListener listener) {
        if (listener != null && !manifestFileListeners.contains(listener)) {
            manifestFileListeners.add(listener);
        }
    }

    public synchronized void registerListener(final ManifestFileProgressListener listener) {
        if (listener != null && !progressListeners.contains(listener)) {
            progressListeners.add(listener);
        }
    }

    /**
     * Removes by equals; removing a listener that was never registered does nothing.
     */
    public synchronized void unregisterListener(final ManifestFileListener listener) {
        manifestFileListeners.remove(listener);
    }

    public synchronized void unregisterListener(final ManifestFileProgressListener listener) {
        progressListeners.remove(listener);
    }

    @Override
    public void onManifestFileDownloadStarted(final int manifestFileID, final long downloadID) {
        for (final ManifestFileListener listener : manifestFileListeners) {
            if (listener != null) {
                listener.onManifestFileDownloadStarted(manifestFileID, downloadID);
            }
        }
    }

    @Override
    public void onManifestFileDownloadCanceled(final int manifestFileID) {
        for (final ManifestFileListener listener : manifestFileListeners) {
            if (listener != null) {
                listener.onManifestFileDownloadCanceled(manifestFileID);
            }
        }
        final ManifestFile manifestFile = DataManagerFactory.getManifestManager().getManifestFile(manifestFileID);
        final ManifestFileProgress manifestFileProgress = this.getProgress(manifestFile);
        for (final ManifestFileProgressListener listener : progressListeners) {
            if (listener != null) {
                listener.onProgressCanceled(manifestFileProgress);
            }
        }
        downloadedBytesByManifestFileID.remove(manifestFileID);

    }

    @Override
    public void onManifestFileDownloadProgress(final int manifestFileID, final long downloadID, final int bytesDownloaded) {
        downloadedBytesByManifestFileID.put(manifestFileID, bytesDownloaded);

        for (final ManifestFileListener listener : manifestFileListeners) {
            if (listener != null) {
                listener.onManifestFileDownloadProgress(manifestFileID, downloadID, bytesDownloaded);
            }
        }
        final ManifestFile manifestFile = DataManagerFactory.getManifestManager().getManifestFile(manifestFileID);
        final ManifestFileProgress manifestFileProgress = this.getProgress(manifestFile);
        for (final ManifestFileProgressListener listener : progressListeners) {
            if (listener != null) {
                listener.onProgressChanged(manifestFileProgress);
            }
        }
    }

    @Override
    public void onManifestFileDownloadCompleted(final int manifestFileID, final long downloadID) {
        for (final ManifestFileListener listener : manifestFileListeners) {
            if (listener != null) {
                listener.onManifestFileDownloadCompleted(manifestFileID, downloadID);
            }
        }
        final ManifestFile manifestFile = DataManagerFactory.getManifestManager().getManifestFile(manifestFileID);
        final ManifestFileProgress manifestFileProgress = this.getProgress(manifestFile);
        for (final ManifestFileProgressListener listener : progressListeners) {
            if (listener != null) {
                listener.onProgressCompleted(manifestFileProgress);
            }
        }
        downloadedBytesByManifestFileID.remove(manifestFileID);
    }

    @Override
    public void onManifestFileInstallationStarting(final int manifestFileID) {
        final ManifestFile manifestFile = DataManagerFactory.getManifestManager().getManifestFile(manifestFileID);

        if (manifestFile != null) {
            zipFileCountByManifestFileID.put(manifestFileID, ZipUtil.countFilesInsideZip(manifestFile));
        }

        for (final ManifestFileListener listener : manifestFileListeners) {
            if (listener != null) {
                listener.onManifestFileInstallationStarting(manifestFileID);
            }
        }
    }

    @Override
    public void onManifestFileInstallationProgress(final int manifestFileID, final int progress) {
        installationProgressByManifestFileID.put(manifestFileID, progress);

        final ManifestFile manifestFile = DataManagerFactory.getManifestManager().getManifestFile(manifestFileID);

        // This fills in the count when the starting event was missed or found no manifest file.
        // While the count stays missing, getInstallationProgress treats it as 1 and returns null.
        if (zipFileCountByManifestFileID.get(manifestFileID) == null && manifestFile != null) {
            zipFileCountByManifestFileID.put(manifestFileID, ZipUtil.countFilesInsideZip(manifestFile));
        }

        for (final ManifestFileListener listener : manifestFileListeners) {
            if (listener != null) {
                listener.onManifestFileInstallationProgress(manifestFileID, progress);
            }
        }
        final ManifestFileProgress manifestFileProgress = this.getProgress(manifestFile);
        for (final ManifestFileProgressListener listener : progressListeners) {
            if (listener != null) {
                listener.onProgressChanged(manifestFileProgress);
            }
        }
    }

    @Override
    public void onManifestFileInstallationCompleted(final int manifestFileID) {
        final ManifestFile manifestFile = DataManagerFactory.getManifestManager().getManifestFile(manifestFileID);

        // A completed language file becomes the selected language before any listener hears of the
        // completion.
        if (manifestFile != null && manifestFile.isLanguage()) {
            App.getLanguageState().selectLanguage(manifestFile.getLanguageCode());
        }

        for (final ManifestFileListener listener : manifestFileListeners) {
            if (listener != null) {
                listener.onManifestFileInstallationCompleted(manifestFileID);
            }
        }
        // The snapshot is built before the maps are cleared, so the tracked progress can still
        // mark the file as installing.
        final ManifestFileProgress manifestFileProgress = this.getProgress(manifestFile);
        for (final ManifestFileProgressListener listener : progressListeners) {
            if (listener != null) {
                listener.onProgressCompleted(manifestFileProgress);
            }
        }
        installationProgressByManifestFileID.remove(manifestFileID);
        zipFileCountByManifestFileID.remove(Integer.valueOf(manifestFileID));
    }

    @Override
    public void onLanguageDeleted(final String languageCode) {
    }

    /**
     * Returns null for a null or empty code, or before the database is ready; otherwise it looks
     * up the entry under the saved content version, which is -1 if none was saved.
     */
    public synchronized ManifestFile getLanguageManifestFile(final String languageCode) {
        return StringUtils.isEmpty(languageCode) || !AppUtils.isDatabaseReady() ? null : DataManagerFactory.getManifestManager().getManifestFileByLanguageCode(ContentUpdatePipeline.getContentVersion(), languageCode);
    }

    /**
     * With a manifest entry, the status DOWNLOADED still counts as downloading, as does any
     * tracked byte count; for example, a file with status DOWNLOADED gives true even with no map
     * entry. Without an entry, FileService answers.
     */
    public synchronized boolean isLanguageDownloading(final String languageCode) {
        final ManifestFile manifestFile = this.getLanguageManifestFile(languageCode);
        return manifestFile != null
                ? manifestFile.getFileStatus() == ManifestFileStatus.DOWNLOADING
                || manifestFile.getFileStatus() == ManifestFileStatus.DOWNLOADED
                || downloadedBytesByManifestFileID.containsKey(manifestFile.getManifestFileID())
                : FileService.isDownloadingLanguage(languageCode);
    }

    /**
     * With a manifest entry, the result is true for the status INSTALLING or for any tracked
     * install progress; without an entry, FileService answers.
     */
    public synchronized boolean isLanguageInstalling(final String languageCode) {
        final ManifestFile manifestFile = this.getLanguageManifestFile(languageCode);
        return manifestFile != null
                ? manifestFile.getFileStatus() == ManifestFileStatus.INSTALLING
                || installationProgressByManifestFileID.containsKey(manifestFile.getManifestFileID())
                : FileService.isInstallingLanguage(languageCode);
    }

    public synchronized boolean isLanguageInstalled(final String languageCode) {
        boolean installed = true;

        final ManifestFile manifestFile = this.getLanguageManifestFile(languageCode);
        // A manifest entry decides by its status alone, ignoring the progress maps.
        if (manifestFile != null) {
            installed = manifestFile.getFileStatus() == ManifestFileStatus.INSTALLED;
        } else {
            // No manifest entry; fall back to the languages FileService reports as installed.
            final Set<String> installedLanguages = FileService.getInstalledLanguages();
            installed = !installedLanguages.isEmpty() && installedLanguages.contains(languageCode);
        }

        return installed;
    }

    /**
     * Only complete-language files get a name, looked up for their language code as seen from the
     * primary language code or locale; other files, and null, give null.
     */
    private String getLanguageDisplayName(final ManifestFile manifestFile) {
        return manifestFile != null && manifestFile.isCompleteLanguage() ? DataManagerFactory.getPublicationManager().getTargetLanguage(App.getLanguageState().getPrimaryLanguageCodeOrLocale(), manifestFile.getLanguageCode()).getPrimaryDisplayName() : null;
    }

    /**
     * Installing is checked before downloading, so a file that matches both states reports
     * installation, and the chosen builder rechecks that same state. A null file, or a file in
     * neither state, gives null.
     */
    public synchronized ManifestFileProgress getProgress(final ManifestFile manifestFile) {
        if (manifestFile != null) {
            final String languageCode = manifestFile.getLanguageCode();
            if (this.isLanguageInstalling(languageCode)) {
                return this.getInstallationProgress(manifestFile);
            } else if (this.isLanguageDownloading(languageCode)) {
                return this.getDownloadProgress(manifestFile);
            }
        }
        return null;
    }

    /**
     * Returns null unless the file is downloading. With no tracked bytes, a 5,000,000-byte file
     * reports 1,000,000 and a 400,000-byte file reports 400,000; once 2,500,000 bytes are tracked
     * for the larger file, it reports 2,500,000.
     */
    protected synchronized ManifestFileProgress getDownloadProgress(final ManifestFile manifestFile) {
        ManifestFileProgress progress = null;

        if (manifestFile != null && this.isLanguageDownloading(manifestFile.getLanguageCode())) {
            final int manifestFileID = manifestFile.getManifestFileID();
            final int fileSize = manifestFile.getFileSize();

            // Report at least this many bytes, up to the file size, so the progress is visible from the start.
            int bytesDownloaded = Math.min(1000000, fileSize);
            final Integer bytesDownloadedInteger = downloadedBytesByManifestFileID.get(manifestFileID);
            if (bytesDownloadedInteger != null && bytesDownloadedInteger > bytesDownloaded) {
                bytesDownloaded = bytesDownloadedInteger;
            }

            progress = ManifestFileProgress.createDownloadProgress(manifestFile, bytesDownloaded, fileSize, this.getLanguageDisplayName(manifestFile));
        }

        return progress;
    }

    protected synchronized ManifestFileProgress getInstallationProgress(final ManifestFile manifestFile) {
        ManifestFileProgress progress = null;

        if (manifestFile != null && this.isLanguageInstalling(manifestFile.getLanguageCode())) {
            final int manifestFileID = manifestFile.getManifestFileID();

            // If nothing is tracked, the progress and the count both default to 1.
            final Integer zipFileProgressInteger = installationProgressByManifestFileID.get(manifestFileID);
            final int zipFileProgress = zipFileProgressInteger != null ? zipFileProgressInteger : 1;

            final Integer zipFileCountInteger = zipFileCountByManifestFileID.get(manifestFileID);
            final int zipFileCount = zipFileCountInteger != null ? zipFileCountInteger : 1;

            // Only a count above 1 gives a snapshot, so an unknown count or a zip with at most one
            // entry yields null; with progress 10 and count 40, the snapshot is 10 out of 40.
            if (zipFileCount > 1) {
                progress = ManifestFileProgress.createInstallProgress(manifestFile, zipFileProgress, zipFileCount, this.getLanguageDisplayName(manifestFile));
            }
        }

        return progress;
    }

}
