/*
 * Parses a manifest JSON file into ManifestVersionJson entries keyed by version number. The top
 * level maps each version number to an object with optional complete and updates sections, each
 * mapping a file key to attributes such as path and size. One helper turns both sections into
 * DefaultManifestFile maps, differing only in the complete flag. TreeMaps hold versions and file
 * keys, so they iterate in ascending numeric and alphabetical order.
 */
package org.jw.jwlanguage.data.manifest;

import com.google.gson.Gson;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.data.manifest.impl.DefaultManifestFile;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

public class ManifestJson {

    /**
     * Returned directly by getManifestVersions, which is how createFromJson fills it through that
     * getter.
     */
    private Map<Integer, ManifestVersionJson> manifestVersions;

    public ManifestJson()
    {
        this.manifestVersions = new TreeMap<Integer, ManifestVersionJson>();
    }

    public static ManifestJson createFromJson(File manifestJsonFile)
            throws Exception
    {
        if(manifestJsonFile == null || !manifestJsonFile.exists())
            throw new IllegalArgumentException("manifestJsonFile is null or does not exist");

        ManifestJson manifestJson = new ManifestJson();

        String jsonPayload = null;

        try
        {
            jsonPayload = AppUtils.readFile(manifestJsonFile);
            // Gson parses into generic objects, turning JSON objects into Maps and JSON numbers
            // into Doubles, which is why every value below is read through casts and toString.
            Map genericJsonMap = (Map) new Gson().fromJson(jsonPayload, Object.class);

            for (Object versionNumberKey : genericJsonMap.keySet()) {

                String versionNbrKey = versionNumberKey.toString();
                Map versionFileTypeMap = (Map) genericJsonMap.get(versionNumberKey);

                Map<String, DefaultManifestFile> completeFiles = createManifestFilesFromJson((Map) versionFileTypeMap.get("complete"), true, versionNbrKey);
                Map<String, DefaultManifestFile> updateFiles = createManifestFilesFromJson((Map) versionFileTypeMap.get("updates"), false, versionNbrKey);

                // Version keys must be decimal integers; any other key throws
                // NumberFormatException, which the catch logs together with the payload and
                // rethrows.
                int versionNbr = Integer.parseInt(versionNbrKey);

                ManifestVersionJson manifestVersionJson = new ManifestVersionJson();
                manifestVersionJson.setVersionNumber(versionNbr);
                manifestVersionJson.setComplete(completeFiles);
                manifestVersionJson.setUpdates(updateFiles);

                manifestJson.getManifestVersions().put(versionNbr, manifestVersionJson);
            }
        }
        catch (Exception exception)
        {
            // If readFile itself threw, jsonPayload is still null, and the log line shows that.
            JWLLogger.logError("Exception when parsing JSON payload: " + exception.getMessage() + " --> " + jsonPayload);
            throw exception;
        }

        return manifestJson;
    }

    private static Map<String, DefaultManifestFile> createManifestFilesFromJson(Map versionFileTypeMap, boolean complete, String versionNbrKey)
    {
        Map<String, DefaultManifestFile> manifestFileMap = new TreeMap<String, DefaultManifestFile>();

        // A missing section yields an empty map rather than null.
        if(versionFileTypeMap != null)
        {
            for (Object fileKey : versionFileTypeMap.keySet()) {
                Map fileAttributes = (Map) versionFileTypeMap.get(fileKey);

                DefaultManifestFile manifestFile = new DefaultManifestFile();

                // Only the path and size attributes are read; any other attribute is ignored.
                for (Object fileAttributeKey : fileAttributes.keySet()) {
                    String fileAttribute = fileAttributes.get(fileAttributeKey).toString();

                    if (fileAttributeKey.toString().equals("path")) {
                        manifestFile.setPath(fileAttribute);
                    } else if (fileAttributeKey.toString().equals("size")) {
                        // The size arrives as Double text such as "1048576.0", which
                        // Integer.parseInt would reject, while double parsing accepts it.
                        manifestFile.setFileSize(Double.valueOf(fileAttribute).intValue());
                    }
                }
                manifestFile.setFileKey(fileKey.toString());
                manifestFile.setComplete(complete);
                // Each file takes as its file version the number of the version it is listed
                // under.
                manifestFile.setFileVersion(Integer.parseInt(versionNbrKey));

                String path = manifestFile.getPath();
                // The name is the text after the last slash, so a/b/c.zip gives c.zip; a path with
                // no slash is kept whole, since lastIndexOf returns -1 and the substring starts at
                // 0.
                manifestFile.setFileName(path.substring(path.lastIndexOf("/") + 1));

                // An exact, case-sensitive key match picks the platform type; any other key,
                // including a differently cased one such as Android, is classed as LANGUAGE.
                if (manifestFile.getFileKey().equals("android")) {
                    manifestFile.setFileType(ManifestFileType.ANDROID);
                } else if (manifestFile.getFileKey().equals("ios")) {
                    manifestFile.setFileType(ManifestFileType.IOS);
                } else if (manifestFile.getFileKey().equals("windows")) {
                    manifestFile.setFileType(ManifestFileType.WINDOWS);
                } else if (manifestFile.getFileKey().equals("gse")) {
                    manifestFile.setFileType(ManifestFileType.GSE);
                } else {
                    manifestFile.setFileType(ManifestFileType.LANGUAGE);
                }

                manifestFileMap.put(manifestFile.getFileKey(), manifestFile);
            }
        }

        return manifestFileMap;
    }

    public Map<Integer, ManifestVersionJson> getManifestVersions() {
        return this.manifestVersions;
    }
}
