/*
 * Holds one manifest's versions in a sorted map and answers queries over them for the content
 * update service. Lookups for a given version go through getCompleteManifestFiles and
 * getUpdateManifestFiles, which return an empty map for an unknown version, so callers such as
 * getLanguageManifestFiles and getAndroid need no null checks. The update queries walk every
 * version in key order, filter each version's update files by status, type and language, and group
 * the matches under the version number. getUpdateSize then sums the disk space those matches need.
 * Equality, hashing and ordering depend on the file name alone.
 */
package org.jw.jwlanguage.data.manifest.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.manifest.Manifest;
import org.jw.jwlanguage.data.manifest.ManifestFile;
import org.jw.jwlanguage.data.manifest.ManifestFileStatus;
import org.jw.jwlanguage.data.manifest.ManifestVersion;
import org.jw.jwlanguage.data.util.DataUtils;
import org.jw.jwlanguage.service.file.ContentUpdatePipeline;
import org.jw.jwlanguage.service.file.FileService;

public class DefaultManifest implements Manifest
{
    private String fileName;
    private int manifestID;
    /**
     * The default TreeMap keeps iteration in ascending key order, and the grouped results of the
     * update queries inherit that order. setManifestVersions replaces the whole map, and the map
     * passed in then decides the order.
     */
    private Map<Integer, ManifestVersion> manifestVersions = new TreeMap<Integer, ManifestVersion>();

    /**
     * Package-private, so code outside this package gets instances through ManifestBuilder.
     */
    DefaultManifest() {}

    @Override
    public int getManifestID()
    {
        return manifestID;
    }

    public void setManifestID(int manifestID)
    {
        this.manifestID = manifestID;
    }

    @Override
    public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String fileName)
    {
        // Rejects null and zero-length names alike, since StringUtils.isEmpty is true for both.
        if (StringUtils.isEmpty(fileName))
        {
            throw new IllegalArgumentException("fileName cannot be empty");
        }

        this.fileName = fileName;
    }

    @Override
    public Map<Integer, ManifestVersion> getManifestVersions()
    {
        return manifestVersions;
    }

    public void setManifestVersions(Map<Integer, ManifestVersion> manifestVersions)
    {
        this.manifestVersions = manifestVersions;
    }

    @Override
    public int getLatestManifestVersion()
    {
        // Starting at -1 means a manifest with no versions reports -1. The loop reads each
        // version's own number rather than the map keys, so versions 2, 7 and 5 give 7.
        int latestVersion = -1;
        for (ManifestVersion version : this.manifestVersions.values())
        {
            if (version.getVersionNumber() > latestVersion)
            {
                latestVersion = version.getVersionNumber();
            }
        }

        return latestVersion;
    }

    @Override
    public Map<String, ManifestFile> getCompleteManifestFiles(int versionNbr)
    {
        ManifestVersion manifestVersion = this.getManifestVersions().get(versionNbr);
        // An unknown version number yields a new empty TreeMap instead of null. A known version
        // returns whatever map that version holds.
        return manifestVersion != null ? manifestVersion.getCompleteManifestFiles() : new TreeMap<String, ManifestFile>();
    }

    @Override
    public Map<String, ManifestFile> getUpdateManifestFiles(int versionNbr)
    {
        ManifestVersion manifestVersion = this.getManifestVersions().get(versionNbr);
        return manifestVersion != null ? manifestVersion.getUpdateManifestFiles() : new TreeMap<String, ManifestFile>();
    }

    @Override
    public ManifestFile getAndroid()
    {
        // Reads the complete file named android.zip from the version that
        // ContentUpdatePipeline.getContentVersion() reports. The result is null when that version
        // or that entry is absent.
        return this.getCompleteManifestFiles(ContentUpdatePipeline.getContentVersion()).get("android.zip");
    }

    @Override
    public ManifestFile getGse()
    {
        return this.getCompleteManifestFiles(ContentUpdatePipeline.getContentVersion()).get("gse.zip");
    }

    @Override
    public Map<String, ManifestFile> getLanguageManifestFiles(int versionNbr)
    {
        // The result keeps the original keys, so lookups by zip file name still work on the
        // filtered map.
        Map<String, ManifestFile> languageManifestFiles = new TreeMap<String, ManifestFile>();
        Map<String, ManifestFile> completeManifestFilesMap = this.getCompleteManifestFiles(versionNbr);

        for (Map.Entry<String, ManifestFile> entry : completeManifestFilesMap.entrySet())
        {
            // Keeps only complete language packages and drops update files and complete files of
            // any other type.
            if (entry.getValue().isCompleteLanguage())
            {
                languageManifestFiles.put(entry.getKey(), entry.getValue());
            }
        }

        return languageManifestFiles;
    }

    @Override
    public ManifestFile getLanguageManifestFile(int versionNbr, String languageCode)
    {
        // A null or empty code short-circuits to null. Otherwise the key comes from
        // FileService.getLanguageZipFileNameFor, and a missing entry also gives null.
        return StringUtils.isEmpty(languageCode) ? null : this.getLanguageManifestFiles(versionNbr)
                .get(FileService.getLanguageZipFileNameFor(languageCode));
    }

    @Override
    public Map<Integer, List<ManifestFile>> getNewUpdatesFor(String languageCode)
    {
        Map<Integer, List<ManifestFile>> filteredUpdateBundles = new TreeMap<Integer, List<ManifestFile>>();
        // A null or empty code, or a manifest with no versions, returns an empty map.
        if (!StringUtils.isEmpty(languageCode) && this.manifestVersions != null && !this.manifestVersions.isEmpty())
        {
            for (ManifestVersion manifestVersion : this.manifestVersions.values())
            {
                List<ManifestFile> relevantFiles = new ArrayList<ManifestFile>();

                for (Map.Entry<String, ManifestFile> update : manifestVersion.getUpdateManifestFiles().entrySet())
                {
                    ManifestFile updateFile = update.getValue();
                    // A file is kept only when all three tests pass: status NEW, a language update
                    // rather than a complete package, and a language code equal to the argument.
                    if (ManifestFileStatus.NEW == updateFile.getFileStatus() && updateFile.isLanguageUpdate() && StringUtils.equals(updateFile.getLanguageCode(), languageCode))
                    {
                        relevantFiles.add(updateFile);
                    }
                }

                // Versions with no match are left out. A result such as {3=[...], 8=[...]} means
                // the versions in between had nothing new for this language.
                if (!relevantFiles.isEmpty())
                {
                    filteredUpdateBundles.put(manifestVersion.getVersionNumber(), relevantFiles);

                }
            }
        }

        return filteredUpdateBundles;
    }

    // getRelevantUpdateBundlesByStatus returns a Map, keyed by version number, of the update files having the given
    // status that are relevant:
    // 1) All Android updates
    // 2) All Language updates that correspond to installed languages
    @Override
    public Map<Integer, List<ManifestFile>> getRelevantUpdateBundlesByStatus(ManifestFileStatus manifestFileStatus)
    {
        Map<Integer, List<ManifestFile>> filteredUpdateBundles = new TreeMap<Integer, List<ManifestFile>>();
        if (manifestFileStatus != null && this.manifestVersions != null && !this.manifestVersions.isEmpty())
        {
            // Fetched once before the loop, so every version is checked against the same set of
            // installed languages.
            Set<String> installedLanguageCodes = FileService.getInstalledLanguages();
            for (ManifestVersion manifestVersion : this.manifestVersions.values())
            {
                List<ManifestFile> relevantFiles = new ArrayList<ManifestFile>();

                for (Map.Entry<String, ManifestFile> update : manifestVersion.getUpdateManifestFiles().entrySet())
                {
                    ManifestFile updateFile = update.getValue();
                    // Only exact status matches count. A file that is neither an Android file nor
                    // a language update, such as a Gse or iOS file or a complete language package,
                    // is never added.
                    if (manifestFileStatus == updateFile.getFileStatus())
                    {
                        if (updateFile.isAndroid())
                        {
                            relevantFiles.add(updateFile);
                        }
                        else if (updateFile.isLanguageUpdate())
                        {
                            if (installedLanguageCodes.contains(updateFile.getLanguageCode()))
                            {
                                relevantFiles.add(updateFile);
                            }
                        }
                    }
                }

                if (!relevantFiles.isEmpty())
                {
                    filteredUpdateBundles.put(manifestVersion.getVersionNumber(), relevantFiles);
                }
            }
        }

        return filteredUpdateBundles;
    }

    // getUpdateSize returns the required free space/update size in bytes for relevant update bundles having the status  
    // ManifestFileStatus.NEW.
    // Relevant update bundles are those that are either Android updates or have content for installed languages.
    @Override
    public long getUpdateSize()
    {
        long downloadSizeBytes = 0;
        Map<Integer, List<ManifestFile>> updateBundles = getRelevantUpdateBundlesByStatus(ManifestFileStatus.NEW);
        if (updateBundles != null && !updateBundles.isEmpty())
        {
            for (List<ManifestFile> manifestFilesByVersion : updateBundles.values())
            {
                for (ManifestFile manifestFile : manifestFilesByVersion)
                {
                    // Adds the disk space needed, not the download size. Files of 1000 and 500
                    // bytes contribute 2200 and 1100, for a total of 3300.
                    downloadSizeBytes += manifestFile.getFreeSpaceNeededToInstall();
                }
            }
        }

        return downloadSizeBytes;
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean result = true;
        if (this == obj)
        {
            result = true;
        }
        else if (!(obj instanceof DefaultManifest))
        {
            result = false;
        }
        else
        {
            DefaultManifest that = (DefaultManifest)obj;
            // Only the file name decides equality, and the ID and versions are ignored. hashCode
            // below uses the same single field.
            result = DataUtils.equals(fileName, that.getFileName());
        }

        return result;
    }

    @Override
    public int hashCode()
    {
        return DataUtils.hash(fileName);
    }

    @Override
    public String toString()
    {
        // Renders the manifest ID, then a comma and space, then the file name.
        return StringUtils.join(new Object[] { this.manifestID, this.fileName }, ", ");
    }

    @Override
    public int compareTo(Manifest obj)
    {
        // The same object gives 0, and null sorts before any manifest. Otherwise file names are
        // compared, which needs this manifest's file name to be set.
        return (this == obj) ? 0 : (obj == null) ? 1 : this.fileName.compareTo(obj.getFileName());
    }
}
