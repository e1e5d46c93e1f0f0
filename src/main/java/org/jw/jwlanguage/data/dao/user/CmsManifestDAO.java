/*
 * Finds CMS manifests by id or file name, inserts one from a file name, and deletes them by id
 * list.
 */
package org.jw.jwlanguage.data.dao.user;

import java.util.List;

import org.jw.jwlanguage.data.model.user.CmsManifest;

public interface CmsManifestDAO {
    CmsManifest getManifest(int id);
    List<Integer> getManifestIDsByFileName(String fileName);

    int insertManifest(String fileName);
    void deleteManifests(List<Integer> manifestIds);
}
