/*
 * Lifecycle callbacks for installing one scene, keyed by language code and scene id. The start,
 * installed, uninstalled and canceled events carry a version string, while progress events carry
 * an OverallSceneProgress.
 */
package org.jw.jwlanguage.listener;

import org.jw.jwlanguage.listener.progress.OverallSceneProgress;

public interface SceneInstallationListener {
	void onSceneInstallationStarting(String languageCode, String sceneId, String version);
	void onSceneInstalled(String languageCode, String sceneId, String version);
	void onSceneUninstalled(String languageCode, String sceneId, String version);
    void onSceneInstallationCanceled(String languageCode, String sceneId, String version);
    void onSceneInstallationProgress(OverallSceneProgress sceneProgress, String languageCode, String sceneId);
}
