/*
 * Turns parsed publication JSON maps for scenes into change records, then into Scene and
 * SceneLanguage entities marked for insert, update or delete by comparing them with what the DAOs
 * already store. transformScenes and transformSceneLanguages read the raw map under the scenes key
 * into CommonSceneJson and LanguageSceneJson records. createScene and createSceneLanguages then
 * merge those records with stored rows. Throughout, a key mapped to null means deletion. When
 * built for content updates, createScene also queues pending file replacements in a shared cache
 * for changed logo or scene files.
 */
package org.jw.jwlanguage.data.json.publication.transformer.entity;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.json.publication.JsonElement;
import org.jw.jwlanguage.data.json.publication.model.common.CommonSceneJson;
import org.jw.jwlanguage.data.json.publication.model.language.LanguageSceneJson;
import org.jw.jwlanguage.data.model.PendingFileReplacement;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.CrudType;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.publication.FilePurpose;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.Scene;
import org.jw.jwlanguage.data.model.publication.SceneElement;
import org.jw.jwlanguage.data.model.publication.SceneLanguage;

/**
 * Only the two factory methods construct it; the flag they pass decides whether createScene queues
 * file replacements.
 */
public class SceneTransformer extends AbstractEntityTransformer {

    public static SceneTransformer createForInstall(SQLiteDatabase database) {
        return new SceneTransformer(database, false);
    }

    public static SceneTransformer createForContentUpdates(SQLiteDatabase database) {
        return new SceneTransformer(database, true);
    }

    private SceneTransformer(SQLiteDatabase database, boolean contentUpdates) {
        super(database, contentUpdates);
    }

    /**
     * Returns an empty list when the scenes entry is absent, null or empty. Each scene id key
     * yields exactly one record: DELETE when its value is null, otherwise UPSERT carrying only the
     * attributes present, with missing ones left null.
     */
    public List<CommonSceneJson> transformScenes(Map topLevelMap) {
        List<CommonSceneJson> scenes = new ArrayList<CommonSceneJson>();
        Map rawMap = (Map) topLevelMap.get(JsonElement.SCENES.getAttributeName());
        if (rawMap != null && !rawMap.isEmpty()) {
            // Keys are scene ids.
            for (Object sceneId : rawMap.keySet()) {
                Map sceneAttributeMap = (Map) rawMap.get(sceneId);
                if (sceneAttributeMap == null) {
                    // This scene was deleted.
                    scenes.add(CommonSceneJson.Companion.create(sceneId.toString(), CrudType.DELETE));
                    continue;
                }

                Object tempValue = sceneAttributeMap.get(CommonSceneJson.Attribute.ORDER.getAttributeName());
                // The order may arrive as a float or numeric string, so it is parsed as a float
                // and truncated: "3.0" gives 3 and "2.9" gives 2. A non-numeric value throws
                // NumberFormatException.
                Integer order = tempValue != null? (int) Float.parseFloat(tempValue.toString()) : null;
                tempValue = sceneAttributeMap.get(CommonSceneJson.Attribute.LOGO_FILE_ID.getAttributeName());
                String logoFileId = tempValue != null? tempValue.toString() : null;
                tempValue = sceneAttributeMap.get(CommonSceneJson.Attribute.SCENE_FILE_ID.getAttributeName());
                String sceneFileId = tempValue != null? tempValue.toString() : null;
                // Passed through unchecked and possibly null; a null value for a key inside it
                // later marks that element for deletion.
                Map<String, String> elementIdsByElementKey = (Map<String, String>) sceneAttributeMap.get(CommonSceneJson.Attribute.ELEMENTS.getAttributeName());
                scenes.add(CommonSceneJson.Companion.create(sceneId.toString(), CrudType.UPSERT, order, logoFileId, sceneFileId, elementIdsByElementKey));
            }
        }

        return scenes;
    }

    public LanguageSceneJson transformSceneLanguages(final String languageCode, Map topLevelMap) {
        LanguageSceneJson json = null;
        // An absent scenes key yields null, meaning no change, which is distinct from a key that
        // is present but mapped to null.
        if (!topLevelMap.containsKey(JsonElement.SCENES.getAttributeName())) {
            return null;
        }

        final Map<String, String> localizedNames =
                (Map<String, String>) topLevelMap.get(JsonElement.SCENES.getAttributeName());
        // A present but null names map turns into a DELETE of every stored name for this language
        // once createSceneLanguages runs.
        CrudType type = localizedNames == null ? CrudType.DELETE : CrudType.UPSERT;
        json = LanguageSceneJson.Companion.create(languageCode, type, localizedNames);
        return json;
    }

    /**
     * Looks up the stored scene both to choose INSERT or UPDATE and to fill in attributes the JSON
     * omitted, since an UPSERT record may carry only the changed fields.
     */
    public Scene createScene(CommonSceneJson commonSceneJson) {
        String sceneId = commonSceneJson.getSceneId();
        Scene existingScene = getSceneDAO().getScene(sceneId);

        CrudType crudType;
        if (commonSceneJson.getCrudType() == CrudType.DELETE) {
            crudType = CrudType.DELETE;
        } else {
            crudType = existingScene != null ? CrudType.UPDATE : CrudType.INSERT;
        }

        // Each attribute prefers the JSON value, then the stored one, then null. For example, a
        // JSON order of null with a stored order of 5 keeps 5, and with no stored scene the order
        // ends up 0 at the return.
        Integer order = commonSceneJson.getOrder() != null ? commonSceneJson.getOrder() : existingScene != null ? existingScene.getSceneOrder() : null;
        String logoFileId = commonSceneJson.getLogoFileId() != null ? commonSceneJson.getLogoFileId() : existingScene != null ? existingScene.getLogoFileId() : null;
        String sceneFileId = commonSceneJson.getSceneFileId() != null ? commonSceneJson.getSceneFileId() : existingScene != null ? existingScene.getSceneFileId() : null;

        // Scene elements
        Map<String, SceneElement> existingSceneElements = existingScene != null ? existingScene.getSceneElements() : null;
        if (existingSceneElements == null) {
            // An empty map stands in for a missing stored scene, so the lookups and the deletion
            // loop below need no null checks.
            existingSceneElements = new TreeMap<>();
        }
        Map<String, SceneElement> sceneElements = new HashMap<>();
        Map<String, String> jsonElementIdsByElementKey = commonSceneJson.getElementIdsByElementKey() != null ? commonSceneJson.getElementIdsByElementKey() : null;

        // Elements are rebuilt only for a non-deleted scene with a non-empty elements map. Stored
        // elements whose keys are absent from that map are left out of the result entirely. Any
        // other case, including an upsert with no elements, marks every stored element DELETE.
        if (jsonElementIdsByElementKey != null && !jsonElementIdsByElementKey.isEmpty()
                && commonSceneJson.getCrudType() != CrudType.DELETE) {
            // First scene elements that are defined in the JSON, i.e. new scene elements that need to be inserted or existing
            // scene elements that need to be deleted or updated.
            for (Map.Entry<String, String> jsonEntry : jsonElementIdsByElementKey.entrySet()) {
                String jsonElementKey = jsonEntry.getKey();
                String jsonElementId = jsonEntry.getValue();
                SceneElement existingSceneElement = existingSceneElements.get(jsonElementKey);
                CrudType sceneElementCrudType;
                // A null id under a key marks that element for deletion. If nothing is stored
                // under the key, a DELETE record with a null element id is still created.
                if (jsonElementId != null && commonSceneJson.getCrudType() != CrudType.DELETE) {
                    sceneElementCrudType = existingSceneElement != null ? CrudType.UPDATE : CrudType.INSERT;
                } else {
                    sceneElementCrudType = CrudType.DELETE;
                }

                // The stored element object is reused, with its crud type changed, so its
                // existing id and data travel with it. A non-null JSON element id replaces its
                // element id; a deletion keeps the stored one.
                if (existingSceneElement != null) {
                    existingSceneElement.setCrudType(sceneElementCrudType);
                    existingSceneElement.setElementId(jsonElementId != null ? jsonElementId : existingSceneElement.getElementId());
                    sceneElements.put(existingSceneElement.getElementKey(), existingSceneElement);
                } else {
                    // A fresh element is created with 0 as its first argument, since no stored row
                    // exists for this key.
                    sceneElements.put(jsonElementKey,
                            SceneElement.Companion.create(0, sceneElementCrudType, sceneId, jsonElementKey, jsonElementId));
                }
            }

        } else {
            // Mark all existing scene elements for deletion.
            for (SceneElement sceneElement : existingSceneElements.values()) {
                // This changes the stored element objects in place rather than copying them.
                sceneElement.setCrudType(CrudType.DELETE);
                sceneElements.put(sceneElement.getElementKey(), sceneElement);
            }
        }

        // A replacement is queued only when both the old and new ids are non-empty and differ. For
        // example, a stored logo "a" and a JSON logo "b" queue a SCENE_LOGO replacement from the
        // stored file's CMS id to "b". A missing JSON logo queues nothing, and the stored id is
        // kept.
        if (contentUpdates) {
            // Check for logo file update.
            String oldFileId = existingScene != null && StringUtils.isNotEmpty(existingScene.getLogoFileId())
                    ? existingScene.getLogoFileId() : null;
            String newFileId = StringUtils.isNotEmpty(commonSceneJson.getLogoFileId())
                    ? commonSceneJson.getLogoFileId() : null;
            boolean updatedImage = StringUtils.isNotEmpty(oldFileId) && StringUtils.isNotEmpty(newFileId) && !StringUtils.equals(oldFileId, newFileId);
            if (updatedImage) {
                CmsFile oldImageFile = getCmsFileDAO().getImageFile(oldFileId);
                // If the old id has no stored image file record, nothing is queued for it.
                if (oldImageFile != null) {
                    DataManagerFactory.INSTANCE.getCacheManager().getPendingFileUpdateCache()
                            .add(new PendingFileReplacement(EntityType.SCENE, sceneId, FilePurpose.SCENE_LOGO,
                                    oldImageFile.getCmsFileId(), newFileId, null));
                }
            }

            // Check for scene file update.
            oldFileId = existingScene != null && StringUtils.isNotEmpty(existingScene.getSceneFileId())
                    ? existingScene.getSceneFileId() : null;
            newFileId = StringUtils.isNotEmpty(commonSceneJson.getSceneFileId()) ? commonSceneJson.getSceneFileId() : null;
            // Same rule as for the logo, but the replacement is recorded with FilePurpose.SCENE,
            // and the old scene file is also looked up through getImageFile.
            updatedImage = StringUtils.isNotEmpty(oldFileId) && StringUtils.isNotEmpty(newFileId) && !StringUtils.equals(oldFileId, newFileId);
            if (updatedImage) {
                CmsFile oldImageFile = getCmsFileDAO().getImageFile(oldFileId);
                if (oldImageFile != null) {
                    DataManagerFactory.INSTANCE.getCacheManager().getPendingFileUpdateCache()
                            .add(new PendingFileReplacement(EntityType.SCENE, sceneId, FilePurpose.SCENE,
                                    oldImageFile.getCmsFileId(), newFileId, null));
                }
            }
        }

        // A scene with no order in either the JSON or the database is stored with order 0.
        return Scene.Companion.create(sceneId, crudType, order == null ? 0 : order, logoFileId, sceneFileId, sceneElements);
    }

    /**
     * A null record yields an empty list. All stored scene languages for the language are loaded
     * once, keyed by scene id, to decide INSERT or UPDATE per scene.
     */
    public List<SceneLanguage> createSceneLanguages(LanguageSceneJson languageSceneJson) {
        List<SceneLanguage> sceneLanguages = new ArrayList<>();
        if (languageSceneJson != null) {
            String languageCode = languageSceneJson.getLanguageCode();
            Map<String, SceneLanguage> existingSceneLanguagesBySceneId = getSceneLanguageDAO().getAllSceneLanguages(languageCode);
            Map<String, String> localizedNames = languageSceneJson.getLocalizedNamesBySceneId();
            // A DELETE record or a null or empty names map removes every stored name for this
            // language. Scenes with nothing stored produce no records in that case.
            if (localizedNames != null && !localizedNames.isEmpty() && languageSceneJson.getCrudType() != CrudType.DELETE) {
                for (String sceneId : localizedNames.keySet()) {
                    String sceneName = localizedNames.get(sceneId);
                    SceneLanguage existingSceneLanguage = existingSceneLanguagesBySceneId.get(sceneId);
                    CrudType sceneLanguageCrudType;
                    // A null name for a single scene id deletes only that scene's entry, leaving
                    // other scenes in the same map unaffected.
                    if (sceneName != null && languageSceneJson.getCrudType() != CrudType.DELETE) {
                        sceneLanguageCrudType = existingSceneLanguage != null ? CrudType.UPDATE : CrudType.INSERT;
                    } else {
                        sceneLanguageCrudType = CrudType.DELETE;
                    }
                    // Existing rows keep their file status and size, with a null size becoming 0;
                    // new rows start as AVAILABLE with size 0.
                    String fileStatus = existingSceneLanguage != null ? existingSceneLanguage.getFileStatus() : FileStatus.AVAILABLE.getNaturalKey();
                    Integer fileSize = existingSceneLanguage != null && existingSceneLanguage.getFileSize() != null
                            ? existingSceneLanguage.getFileSize() : 0;
                    sceneLanguages.add(SceneLanguage.Companion.create(sceneId, languageCode, sceneLanguageCrudType, sceneName, fileStatus, fileSize));
                }
            } else {
                for(String sceneId : existingSceneLanguagesBySceneId.keySet()) {
                    // Deletion records are built fresh from the scene id alone, with a null name
                    // and status and size 0, instead of reusing the stored objects.
                    sceneLanguages.add(SceneLanguage.Companion.create(sceneId, languageCode, CrudType.DELETE, null, null, 0));
                }
            }
        }

        return sceneLanguages;
    }
}
