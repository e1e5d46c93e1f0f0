package org.jw.jwlanguage.data.manifest.dao;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.manifest.ManifestFile;

/**
 * Data access for manifest file records, each tied to a manifest version record ID.
 * getManifestFilesByVersion instead takes a version number plus a complete/incremental flag, so do
 * not pass a version record ID there. Record IDs are ints, while download IDs are longs. Status
 * and type travel as plain strings. Each getManifestFilesByStatus and getManifestFilesByType
 * overload either limits results to one version or, with the extra flag, to update entries. Every
 * lookup returns a string-keyed map.
 */
public interface ManifestFileDAO {

    /**
     * Insert a collection of manifest file records into the database.
     * @param manifestVersionID
     * @param manifestFiles
     * @return
     */
    List<Integer> insertManifestFiles(int manifestVersionID, Collection<ManifestFile> manifestFiles);

    /**
     * Get a manifest file record by its ID.
     * @param manifestFileID
     * @return
     */
    ManifestFile getManifestFileByID(int manifestFileID);

    /**
     * Get a manifest file record by its download ID.
     * @param downloadID
     * @return
     */
    ManifestFile getManifestFileByDownloadID(long downloadID);

    /**
     * Get a manifest file database record by the file name.
     * @param manifestVersionID
     * @param fileName
     * @return
     */
    ManifestFile getManifestFileByName(int manifestVersionID, String fileName);

    /**
     * Get all the manifest file records for a manifest version that contain the expected status.
     * @param manifestVersionID
     * @param status
     * @return
     */
    Map<String, ManifestFile> getManifestFilesByStatus(int manifestVersionID, String status);

    /**
     * Get all the manifest file records with the expected status.
     * @param status
     * @return
     */
    Map<String, ManifestFile> getManifestFilesByStatus(String status);

    /**
     * Get a collection of manifest file records for a manifest version by type.
     * @param manifestVersionID
     * @param type
     * @return
     */
    Map<String, ManifestFile> getManifestFilesByType(int manifestVersionID, String type);

    /**
     * Get a collection of manifest file records for a manifest version by type, and potentially only those that contain an update.
     * @param manifestVersionID
     * @param type
     * @param updatesOnly
     * @return
     */
    Map<String, ManifestFile> getManifestFilesByType(int manifestVersionID, String type, boolean updatesOnly);

    /**
     * Get all the complete or incremental manifest files for a given version.
     * @param complete Whether the full or incremental update manifest files are being retrieved.
     * @param manifestVersionNbr the version number represented by this manifest.
     * @return the manifest files
     */
    Map<String, ManifestFile> getManifestFilesByVersion(boolean complete, int manifestVersionNbr);

    /**
     * Store the manifest file database record information.
     * @param manifestFile
     */
    ManifestFile updateManifestFile(ManifestFile manifestFile);

    /**
     * Store a collection of manifest files into the database.
     * @param manifestFiles
     */
    void updateManifestFiles(Collection<ManifestFile> manifestFiles);

    /**
     * Update the status of a manifest file record.
     * @param manifestFileID
     * @param manifestFileStatus
     */
    void updateManifestFileStatus(int manifestFileID, String manifestFileStatus);

    /**
     * Update the download ID for a manifest file.
     * @param manifestFileID
     * @param downloadID
     */
    void updateManifestFileDownloadID(int manifestFileID, long downloadID);

    /**
     * Delete a collection of manifest file records by their IDs.
     * @param manifestFileIDs
     */
    void deleteManifestFiles(List<Integer> manifestFileIDs);

    /**
     * Get a count of the number of files with the requested status.
     * @param manifestVersionID
     * @param manifestFileStatus
     * @return the count
     */
    int getUpdateCountByVersionAndStatus(int manifestVersionID, String manifestFileStatus);
}
