/*
 * Maps the vScenePair name and its thirteen column names to constants. Status and size come as
 * primary and target pairs, and getAttributeValue returns each literal.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Defines the vScenePair table attributes.
 */
public enum ScenePairViewTableAttribute {

    TABLE("vScenePair"),

    COLUMN_SCENE_ID("sceneId"),
    COLUMN_SCENE_ORDER("sceneOrder"),
    /**
     * Unlike COLUMN_TARGET_SCENE_NAME, this literal has no primary prefix.
     */
    COLUMN_SCENE_NAME("sceneName"),
    COLUMN_PRIMARY_LANGUAGE_CODE("primaryLanguageCode"),
    COLUMN_PRIMARY_FILE_STATUS("primaryFileStatus"),
    COLUMN_PRIMARY_FILE_SIZE("primaryFileSize"),
    COLUMN_TARGET_LANGUAGE_CODE("targetLanguageCode"),
    COLUMN_TARGET_SCENE_NAME("targetSceneName"),
    COLUMN_TARGET_FILE_STATUS("targetFileStatus"),
    COLUMN_TARGET_FILE_SIZE("targetFileSize"),
    COLUMN_LOGO_FILE_ID("logoFileId"),
    /**
     * sceneFileId and sceneCmsFileId are two separate columns that differ only by the CMS prefix.
     */
    COLUMN_SCENE_FILE_ID("sceneFileId"),
    COLUMN_SCENE_CMS_FILE_ID("sceneCmsFileId");

    private String attributeValue = null;

    ScenePairViewTableAttribute(final String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
