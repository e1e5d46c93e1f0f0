/*
 * Receives the lifecycle of one manifest file, named by its ID: download start, progress,
 * completion or cancellation, then installation start, progress and completion; download events
 * also carry the download ID.
 */
package org.jw.jwlanguage.data.manifest;

public interface ManifestFileListener
{
    void onManifestFileDownloadCanceled(int manifestFileID);
	
	void onManifestFileDownloadStarted(int manifestFileID, long downloadID);
	
	void onManifestFileDownloadProgress(int manifestFileID, long downloadID, int bytesDownloaded);
	
	void onManifestFileDownloadCompleted(int manifestFileID, long downloadID);
	
	void onManifestFileInstallationStarting(int manifestFileID);
	
	void onManifestFileInstallationProgress(int manifestFileID, int bytesExtracted);
	
	void onManifestFileInstallationCompleted(int manifestFileID);
}
