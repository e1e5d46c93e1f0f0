/*
 * Turns a JSON object payload into a map from version key to remote directory string, labeled with
 * the file name it came from. An empty payload is logged and gives null; a payload that fails to
 * parse is logged with its full text and the exception is rethrown to the caller.
 */
package org.jw.jwlanguage.data.model.user;

import com.google.gson.Gson;

import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.util.JWLLogger;

public class ManifestJson {

    private String fileName;
    /**
     * The TreeMap keeps keys in string order, so "10" comes before "9".
     */
    private Map<String, String> manifestVersions = new TreeMap<String, String>();

    public static ManifestJson createFromJson(String fileName, String manifestJsonPayload) throws Exception {
        ManifestJson manifestJson;

        // StringUtils.isEmpty is true for both null and "", so either one returns null rather than
        // an empty manifest.
        if (StringUtils.isEmpty(manifestJsonPayload)) {
            JWLLogger.logWarning("manifestJsonPayload was empty!");
            manifestJson = null;
        } else {
            manifestJson = new ManifestJson(fileName);
            try {
                Gson gson = new Gson();
                // For a JSON object, Gson with Object.class yields a Map; an array or a single
                // value fails this cast, and the catch below handles it. JSON numbers come back as
                // Double, so a value of 2 is stored as "2.0".
                Map<?, ?> map = (Map<?, ?>) gson.fromJson(manifestJsonPayload, Object.class);

                for (Object versionNumberKey : map.keySet()) {
                    String versionNumber = versionNumberKey.toString();
                    // A JSON null value makes toString throw, which fails the whole parse instead
                    // of skipping that entry.
                    String remoteDirectory = map.get(versionNumberKey).toString();
                    manifestJson.getManifestVersions().put(versionNumber, remoteDirectory);
                }
            } catch (Exception e) {
                JWLLogger.logError("Exception when parsing JSON payload: " + e.getMessage() + " --> " + manifestJsonPayload);
                throw e;
            }
        }

        return manifestJson;
    }

    private ManifestJson(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Returns the field itself, so entries added or removed by callers change this manifest.
     */
    public Map<String, String> getManifestVersions() {
        return manifestVersions;
    }
}
