/*
 * Links an element into a scene, carrying a numeric id, a scene id, an element key, an element id
 * and a CrudType marker, with no null checks on any field. copy$default derives a new instance
 * that may swap the elementId and always takes the given crudType. equals and hashCode use all
 * five fields. compareTo orders through two PropertyAccessor selectors.
 */
package app.content2;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SceneElement implements java.lang.Comparable {

    public final org.jw.jwlanguage.data.model.publication.CrudType crudType;

    public final java.lang.String elementId;

    public final java.lang.String elementKey;

    public final java.lang.String sceneId;

    public final int sceneElementId;

    /**
     * All reference arguments may be null; equals, hashCode and toString each handle null in every
     * field.
     */
    public SceneElement(int sceneElementId, java.lang.String sceneId, java.lang.String elementKey, java.lang.String elementId, org.jw.jwlanguage.data.model.publication.CrudType crudType) {
        this.sceneElementId = sceneElementId;
        this.sceneId = sceneId;
        this.elementKey = elementKey;
        this.elementId = elementId;
        this.crudType = crudType;
    }

    /**
     * Rebuilds the element keeping its id, scene id and key; the mask only decides elementId,
     * while crudType comes straight from the argument whatever the mask holds. For mask 12, 12 & 8
     * is 8, so the old elementId stays; for mask 4, 4 & 8 is 0, so the passed elementId is used.
     */
    public static app.content2.SceneElement copy$default(app.content2.SceneElement sceneElement, java.lang.String elementId, org.jw.jwlanguage.data.model.publication.CrudType crudType, int mask) {
        int sceneElementId = sceneElement.sceneElementId;
        java.lang.String sceneId = sceneElement.sceneId;
        java.lang.String elementKey = sceneElement.elementKey;
        // Bit 8 of the mask keeps the current elementId
        if ((mask & 8) != 0) {
            elementId = sceneElement.elementId;
        }
        return new app.content2.SceneElement(sceneElementId, sceneId, elementKey, elementId, crudType);
    }

    public final org.jw.jwlanguage.data.model.publication.CrudType getCrudType() {
        return this.crudType;
    }

    public final int getSceneElementId() {
        return this.sceneElementId;
    }

    public final java.lang.String getSceneId() {
        return this.sceneId;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof app.content2.SceneElement)) {
            return false;
        }
        app.content2.SceneElement sceneElement = (app.content2.SceneElement) obj;
        if (this.sceneElementId != sceneElement.sceneElementId || !Intrinsics.areEqual(this.sceneId, sceneElement.sceneId) || !Intrinsics.areEqual(this.elementKey, sceneElement.elementKey) || !Intrinsics.areEqual(this.elementId, sceneElement.elementId) || this.crudType != sceneElement.crudType) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int idHash = java.lang.Integer.hashCode(this.sceneElementId);
        java.lang.String sceneId = this.sceneId;
        // Same 31-multiplier chaining as the other models, written as running * 31 + next; every
        // nullable field contributes 0 when null.
        int sceneIdHash = (idHash * 31) + (sceneId == null ? 0 : sceneId.hashCode());
        java.lang.String elementKey = this.elementKey;
        int elementKeyHash = (sceneIdHash * 31) + (elementKey == null ? 0 : elementKey.hashCode());
        java.lang.String elementId = this.elementId;
        int elementIdHash = (elementKeyHash * 31) + (elementId == null ? 0 : elementId.hashCode());
        org.jw.jwlanguage.data.model.publication.CrudType crudType = this.crudType;
        return (elementIdHash * 31) + (crudType != null ? crudType.hashCode() : 0);
    }

    @Override
    public final java.lang.String toString() {
        return "SceneElement(sceneElementId=" + this.sceneElementId + ", sceneId=" + this.sceneId + ", elementKey=" + this.elementKey + ", elementId=" + this.elementId + ", crudType=" + this.crudType + ")";
    }

    @Override // java.lang.Comparable
    public final int compareTo(java.lang.Object obj) {
        app.content2.SceneElement sceneElement = (app.content2.SceneElement) obj;
        Intrinsics.checkNotNullParameter(sceneElement, "other");
        // compareValuesBy calls the sceneElementSceneId selector first and consults
        // sceneElementKey only when that gives 0; a null from either selector sorts before any
        // non-null value.
        return kotlin.comparisons.ComparisonsKt.compareValuesBy(this, sceneElement, app.content2.PropertyAccessor.sceneElementSceneId, app.content2.PropertyAccessor.sceneElementKey);
    }
}
