/*
 * Describes one numbered version of a manifest, with its complete and update file maps keyed by
 * string and its status; the manifest ID and status can be set.
 */
package org.jw.jwlanguage.data.manifest;

import java.util.Map;

public interface ManifestVersion
	extends
		Comparable<ManifestVersion>
{
	int getManifestVersionID();

	int getManifestID();

	int getVersionNumber();

	Map<String,ManifestFile> getCompleteManifestFiles();

	Map<String,ManifestFile> getUpdateManifestFiles();

	ManifestFileStatus getVersionStatus();

	void setManifestID(int manifestID);

	void setVersionStatus(ManifestFileStatus versionStatus);
}
