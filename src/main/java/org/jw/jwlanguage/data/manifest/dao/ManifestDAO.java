package org.jw.jwlanguage.data.manifest.dao;

import java.util.Collection;
import java.util.List;

import org.jw.jwlanguage.data.manifest.Manifest;

/**
 * Data access for manifest records. More than one record can share a file name, which is why
 * lookup by name returns a list of IDs. Insert reports failure as -1, not as an exception.
 */
public interface ManifestDAO {

    /**
     * Insert a manifest record for the file name.
     *
     * @param fileName
     * @return the new database ID, or -1 if the insert failed
     */
    int insertManifest(String fileName);

    /**
     * Get a manifest record by its ID.
     * @param manifestID
     * @return
     */
    Manifest getManifest(int manifestID);

    /**
     * Get a collection of matching manifest IDs.
     * @param fileName the manifest name
     * @return all the matching manifest IDs
     */
    List<Integer> getManifestIDsByFileName(String fileName);

    /**
     * Store the manifest information into the database.
     * @param manifest
     */
    void updateManifest(Manifest manifest);

    /**
     * Store a collection of manifests into the database.
     * @param manifests
     */
    void updateManifests(Collection<Manifest> manifests);

    /**
     * Delete a batch of manifest records.
     * @param manifestIDs
     */
    void deleteManifests(List<Integer> manifestIDs);
}
