/*
 * Callbacks for one CMS file's download and install lifecycle, each keyed by file id. Install
 * progress also passes a progress value.
 */
package org.jw.jwlanguage.listener.progress;

public interface CmsFileListener {
    void onFileDownloadStarted(int cmsFileId);

    void onFileDownloadCanceled(int cmsFileId);

    void onFileDownloadCompleted(int cmsFileId);

    void onFileInstallationStarting(int cmsFileId);

    void onFileInstallationProgress(int cmsFileId, int progress);

    void onFileInstallationCompleted(int cmsFileId);

    void onFileUninstalled(int cmsFileId);
}
