/*
 * Represents one numbered version of a manifest and holds two maps of files: complete packages and
 * updates. DefaultManifest looks files up in these maps and walks the update map when it filters
 * updates. Equality, hashing and ordering use the version ID, number and status, and never the
 * file maps.
 */
package org.jw.jwlanguage.data.manifest.impl;

import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.manifest.ManifestFile;
import org.jw.jwlanguage.data.manifest.ManifestFileStatus;
import org.jw.jwlanguage.data.manifest.ManifestVersion;
import org.jw.jwlanguage.data.util.DataUtils;

public class DefaultManifestVersion implements ManifestVersion
{
    private int manifestVersionID;
    private int manifestID;
    /**
     * -1 until a number is assigned.
     */
    private int versionNumber = -1;
    private ManifestFileStatus versionStatus = ManifestFileStatus.NEW;
    /**
     * Keyed by file name, since DefaultManifest looks entries up by zip file name. The getters
     * return these maps themselves, so a caller that changes a returned map changes this version.
     */
    private Map<String, ManifestFile> completeManifestFiles = new TreeMap<String, ManifestFile>();
    private Map<String, ManifestFile> updateManifestFiles = new TreeMap<String, ManifestFile>();

    @Override
    public boolean equals(Object obj)
    {
        boolean result = true;
        if (this == obj)
        {
            result = true;
        }
        else if (!(obj instanceof DefaultManifestVersion))
        {
            result = false;
        }
        else
        {
            DefaultManifestVersion that = (DefaultManifestVersion)obj;
            // Two versions are equal only when ID, number and status all match, so the same
            // version in another status counts as a different object.
            if (!DataUtils.equals(this.getManifestVersionID(), that.getManifestVersionID()) ||
                    !DataUtils.equals(this.getVersionNumber(), that.getVersionNumber()) ||
                    !DataUtils.equals(this.getVersionStatus(), that.getVersionStatus()))
            {
                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode()
    {
        return DataUtils.hash(this.getManifestVersionID(), this.getVersionNumber(), this.getVersionStatus());
    }

    @Override
    public String toString()
    {
        // Renders the ID, number and status name, separated by commas.
        return StringUtils.join(new Object[]
                {
                        this.getManifestVersionID(),
                        this.getVersionNumber(),
                        this.getVersionStatus().name()
                }, ", ");
    }

    @Override
    public int compareTo(ManifestVersion obj)
    {
        int result = 0;
        if (this == obj)
        {
            result = 0;
        }
        else if (obj == null)
        {
            result = 1;
        }
        else
        {
            // Orders by version number, and for equal numbers by the declaration order of the
            // status enum. A null argument sorts first.
            result = Integer.valueOf(this.getVersionNumber()).compareTo(obj.getVersionNumber());
            if (result == 0)
            {
                result = this.getVersionStatus().compareTo(obj.getVersionStatus());
            }
        }

        return result;
    }

    @Override
    public int getManifestVersionID()
    {
        return manifestVersionID;
    }

    public void setManifestVersionID(int manifestVersionID)
    {
        this.manifestVersionID = manifestVersionID;
    }

    @Override
    public int getManifestID()
    {
        return manifestID;
    }

    @Override
    public void setManifestID(int manifestID)
    {
        this.manifestID = manifestID;
    }

    @Override
    public int getVersionNumber()
    {
        return versionNumber;
    }

    public void setVersionNumber(int versionNumber)
    {
        this.versionNumber = versionNumber;
    }

    @Override
    public ManifestFileStatus getVersionStatus()
    {
        return versionStatus;
    }

    @Override
    public void setVersionStatus(ManifestFileStatus versionStatus)
    {
        this.versionStatus = versionStatus;
    }

    @Override
    public Map<String, ManifestFile> getCompleteManifestFiles()
    {
        return completeManifestFiles;
    }

    /**
     * Replaces the whole map with the one given, without copying it.
     */
    public void setCompleteManifestFiles(Map<String, ManifestFile> completeManifestFiles)
    {
        this.completeManifestFiles = completeManifestFiles;
    }

    @Override
    public Map<String, ManifestFile> getUpdateManifestFiles()
    {
        return updateManifestFiles;
    }

    public void setUpdateManifestFiles(Map<String, ManifestFile> updateManifestFiles)
    {
        this.updateManifestFiles = updateManifestFiles;
    }
}
