/*
 * Declares the read side of a manifest: its versions by ID, the latest version number, the Android
 * and GSE files, per-version maps of complete, update and language files keyed by string, update
 * bundles grouped by integer for a status or a language code, and a total update size.
 */
package org.jw.jwlanguage.data.manifest;

import java.util.List;
import java.util.Map;

public interface Manifest
	extends
		Comparable<Manifest>
{
	int getManifestID();

	int getLatestManifestVersion();

	String getFileName();

	Map<Integer,ManifestVersion> getManifestVersions();

	ManifestFile getAndroid();

	ManifestFile getGse();

	ManifestFile getLanguageManifestFile(int manifestVersionID, String languageCode);

	Map<String,ManifestFile> getCompleteManifestFiles(int manifestVersionID);

	Map<String,ManifestFile> getUpdateManifestFiles(int manifestVersionID);

	Map<Integer,List<ManifestFile>> getRelevantUpdateBundlesByStatus(ManifestFileStatus manifestFileStatus);
	
	Map<Integer,List<ManifestFile>> getNewUpdatesFor(String languageCode);

	Map<String,ManifestFile> getLanguageManifestFiles(int manifestVersionID);
	
	long getUpdateSize();
}
