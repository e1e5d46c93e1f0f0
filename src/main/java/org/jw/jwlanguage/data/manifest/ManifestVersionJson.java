/*
 * Holds one manifest version as a plain bean: a version number plus two maps of file entries keyed
 * by string, one for the complete file set and one for updates.
 */
package org.jw.jwlanguage.data.manifest;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.data.manifest.impl.DefaultManifestFile;

public class ManifestVersionJson {

    private int versionNumber;
    /**
     * TreeMap iterates its keys in sorted order, but the setters replace the map outright, so the
     * caller's map type then applies.
     */
    private Map<String, DefaultManifestFile> complete = new TreeMap<>();
    private Map<String, DefaultManifestFile> updates = new TreeMap<>();

    public int getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(int versionNumber) {
        this.versionNumber = versionNumber;
    }

    public Map<String, DefaultManifestFile> getComplete() {
        return complete;
    }

    public void setComplete(Map<String, DefaultManifestFile> complete) {
        this.complete = complete;
    }

    public Map<String, DefaultManifestFile> getUpdates() {
        return updates;
    }

    public void setUpdates(Map<String, DefaultManifestFile> updates) {
        this.updates = updates;
    }
}
