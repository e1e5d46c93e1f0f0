/*
 * Reads and writes JSON as untyped maps, picking its parser and writer by the useJackson flag. It
 * also deep-merges two such maps in place.
 */
package org.jw.jwlanguage.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

public class JsonUtil {
    /**
     * Selects the backend for both reading and writing; nothing in this class changes it.
     */
    private boolean useJackson = true;

    /**
     * Returns a new instance on each call rather than a shared one.
     */
    public static JsonUtil getInstance() {
        return new JsonUtil();
    }

    @SuppressWarnings("unchecked")
    public Map deepMerge(Map original, Map newMap) {
        if (newMap != null && !newMap.isEmpty()) {
            for (Object key : newMap.keySet()) {
                if (newMap.get(key) instanceof Map && original.get(key) instanceof Map) {
                    Map originalChild = (Map) original.get(key);
                    Map newChild = (Map) newMap.get(key);
                    original.put(key, deepMerge(originalChild, newChild));

                } else if (newMap.get(key) instanceof List && original.get(key) instanceof List) {
                    List originalChild = (List) original.get(key);
                    List newChild = (List) newMap.get(key);
                    for (Object each : newChild) {
                        if (!originalChild.contains(each)) {
                            originalChild.add(each);
                        }
                    }

                } else {
                    original.put(key, newMap.get(key));

                }
            }
        }

        return original;
    }

    public Map readJson(String jsonPayload) throws Exception {
        return useJackson ? parseJsonUsingJackson(jsonPayload) : parseJsonUsingGson(jsonPayload);
    }

    private Map parseJsonUsingJackson(String jsonPayload) throws Exception {
        Map jsonObject;
        // A blank payload is logged and yields an empty map, while a parsed empty object yields
        // null, so callers must handle both.
        if (StringUtils.isBlank(jsonPayload)) {
            JWLLogger.logException(new RuntimeException("JSON payload was empty!"));
            jsonObject = new HashMap();
        } else {
            try {
                jsonObject = new ObjectMapper().readValue(jsonPayload, HashMap.class);
            } catch(Throwable t) {
                // Any parse failure is rethrown unchecked, with the full payload and the
                // underlying cause in the message.
                throw new RuntimeException("Could not parse JSON payload: " + jsonPayload + "\n\n\t" + t.getCause());
            }

            if(jsonObject == null || jsonObject.isEmpty()) {
                jsonObject = null;
            }
        }

        return jsonObject;
    }

    private Map parseJsonUsingGson(String jsonPayload) throws IOException {
        Map jsonObject;
        if (StringUtils.isBlank(jsonPayload)) {
            JWLLogger.logException(new RuntimeException("JSON payload was empty!"));
            jsonObject = new HashMap();
        } else {
            Gson gson = new Gson();
            // Gson maps a top-level JSON object to a Map; any other top-level value makes this
            // cast fail.
            jsonObject = (Map) gson.fromJson(jsonPayload, Object.class);
        }

        return jsonObject;
    }

    public void writeJson(Map jsonObject, File destinationFile) throws Exception {
        if (useJackson) {
            writeJsonUsingJackson(jsonObject, destinationFile);
        } else {
            writeJsonUsingGson(jsonObject, destinationFile);
        }
    }

    private void writeJsonUsingJackson(Map jsonObject, File destinationFile) throws Exception {
        new ObjectMapper().writeValue(destinationFile, jsonObject);
    }

    private void writeJsonUsingGson(Map jsonObject, File destinationFile) throws Exception {
        FileUtils.writeByteArrayToFile(destinationFile, new Gson().toJson(jsonObject).getBytes());
    }
}
