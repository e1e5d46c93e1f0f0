/*
 * Lifecycle callbacks for installing one document. They are keyed by language code and document
 * id. The start, installed, uninstalled and canceled events carry a version string, while progress
 * events carry an OverallDocumentProgress instead.
 */
package org.jw.jwlanguage.listener;

import org.jw.jwlanguage.listener.progress.OverallDocumentProgress;

public interface DocumentInstallationListener {
	void onDocumentInstallationStarting(String languageCode, String documentId, String version);
	void onDocumentInstalled(String languageCode, String documentId, String version);
	void onDocumentUninstalled(String languageCode, String documentId, String version);
    void onDocumentInstallationCanceled(String languageCode, String documentId, String version);
    void onDocumentInstallationProgress(OverallDocumentProgress documentProgress, String languageCode, String documentId);
}
