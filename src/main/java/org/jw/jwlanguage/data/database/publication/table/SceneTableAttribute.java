/*
 * Gives the Scene table and each of its columns a constant that holds its exact name string, which
 * getAttributeValue returns as written.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Represents the table attributes for the Scene table.
 */

public enum SceneTableAttribute {
    TABLE("Scene"),
    COLUMN_SCENE_ID("sceneId"),
    COLUMN_SCENE_ORDER("sceneOrder"),
    COLUMN_LOGO_FILE_ID("logoFileId"),
    COLUMN_SCENE_FILE_ID("sceneFileId");

    /**
     * The constructor always overwrites this null default.
     */
    private String attributeValue = null;

    SceneTableAttribute(String value) {
        attributeValue = value;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
