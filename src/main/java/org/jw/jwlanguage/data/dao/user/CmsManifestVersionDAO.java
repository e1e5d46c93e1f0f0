/*
 * Manages versions that belong to a manifest: insert with version, remote directory and status
 * strings, then look them up by id or per manifest, and change the directory or status later.
 */
package org.jw.jwlanguage.data.dao.user;

import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.model.user.CmsManifestVersion;

public interface CmsManifestVersionDAO {
    CmsManifestVersion getManifestVersion(int id);

    int insertManifestVersion(int manifestId, String version, String remoteDirectory, String status);
    void deleteManifestVersions(List<Integer> manifestVersionIDs);
    /**
     * Returns all versions of one manifest in a map with String keys.
     */
    Map<String, CmsManifestVersion> getManifestVersions(int manifestId);

    void updateManifestVersionRemoteDirectory(int manifestVersionId, String remoteDirectory);
    void updateManifestVersionStatus(int manifestVersionId, String status);
}
