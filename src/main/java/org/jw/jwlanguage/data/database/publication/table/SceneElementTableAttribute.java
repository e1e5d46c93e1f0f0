/*
 * Holds the SceneElement table name and its four column names; each constant's literal is returned
 * by getAttributeValue.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Defines the SceneElement table attributes.
 */
public enum SceneElementTableAttribute {

    TABLE("SceneElement"),

    COLUMN_SCENE_ELEMENT_ID("sceneElementId"),
    COLUMN_SCENE_ID("sceneId"),
    COLUMN_ELEMENT_KEY("elementKey"),
    COLUMN_ELEMENT_ID("elementId");

    private String attributeValue = null;

    SceneElementTableAttribute(final String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
