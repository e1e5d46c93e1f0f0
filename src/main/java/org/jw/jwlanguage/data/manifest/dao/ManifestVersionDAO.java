package org.jw.jwlanguage.data.manifest.dao;

import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.manifest.ManifestVersion;

/**
 * Data access for manifest version records. The manifest ID links each version to its manifest;
 * versionNbr is the version number, not the record ID. Lookups by manifest return versions keyed
 * by number, and insert reports failure as -1.
 */
public interface ManifestVersionDAO {

    /**
     * Insert a version record for a manifest.
     * @param manifestID
     * @param versionNbr
     * @param versionStatus
     * @return the new version record ID, or -1 if the insert failed
     */
    int insertManifestVersion(int manifestID, int versionNbr, String versionStatus);

    /**
     * Update a manifest version status.
     * @param manifestVersionID
     * @param manifestFileStatus
     */
    void updateManifestVersionStatus(int manifestVersionID, String manifestFileStatus);

    /**
     * Get the manifest version records for the provided manifest ID.
     * @param manifestID the manifest ID
     * @return the version records (keyed by the version number)
     */
    Map<Integer, ManifestVersion> getManifestVersions(int manifestID);

    /**
     * Get a manifest version record by ID.
     * @param manifestVersionID
     * @return the version record
     */
    ManifestVersion getManifestVersion(int manifestVersionID);

    /**
     * Delete the provided version IDs from the database.
     * @param manifestVersionIDs
     */
    void deleteManifestVersions(List<Integer> manifestVersionIDs);
}
