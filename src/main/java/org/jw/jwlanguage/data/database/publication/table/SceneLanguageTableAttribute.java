/*
 * Lists the SceneLanguage table name and its five column names; getAttributeValue returns each
 * constant's literal.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Defines the SceneLanguage table attributes.
 */
public enum SceneLanguageTableAttribute {

    TABLE("SceneLanguage"),

    COLUMN_SCENE_ID("sceneId"),
    COLUMN_LANGUAGE_CODE("languageCode"),
    COLUMN_SCENE_NAME("sceneName"),
    COLUMN_FILE_STATUS("fileStatus"),
    /**
     * Shares the literal "fileSize" with the DocumentLanguage and CmsFile column constants.
     */
    COLUMN_FILE_SIZE("fileSize");

    private String attributeValue = null;

    SceneLanguageTableAttribute(final String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
