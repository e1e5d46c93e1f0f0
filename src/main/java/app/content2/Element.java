/*
 * Immutable row for one content element of a document: its id, owning documentId, optional order
 * and type, picture id, word count, caps and punctuation data and a CrudType. Only elementId is
 * required; every other reference field may be null, and equals, hashCode and toString accept
 * that. Sorting goes through two key selectors from SortKey, while equality covers all nine
 * fields.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.CrudType;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.internal.Intrinsics;

public final class Element implements Comparable<Element> {
    public static final app.content2.ElementIds Companion = new app.content2.ElementIds();
    public final String elementId;
    public final String documentId;
    public final Integer elementOrder;
    public final Integer elementType;
    public final String pictureId;
    public final int wordCount;
    public final String caps;
    public final String punctuation;
    /**
     * May be null; equals compares it by identity, which suits enum constants.
     */
    public final CrudType crudType;

    public Element(String elementId, String documentId, Integer elementOrder, Integer elementType, String pictureId, int wordCount, String caps, String punctuation, CrudType crudType) {
        Intrinsics.checkNotNullParameter(elementId, "elementId");
        this.elementId = elementId;
        this.documentId = documentId;
        this.elementOrder = elementOrder;
        this.elementType = elementType;
        this.pictureId = pictureId;
        this.wordCount = wordCount;
        this.caps = caps;
        this.punctuation = punctuation;
        this.crudType = crudType;
    }

    public final CrudType getCrudType() {
        return this.crudType;
    }

    public final String getDocumentId() {
        return this.documentId;
    }

    @Override
    public final int compareTo(Element other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // compareValuesBy compares by SORT_RESULT_KEY_1 and only on a tie by SORT_RESULT_KEY_2; a
        // result of 0 there does not mean equals is true.
        return ComparisonsKt.compareValuesBy(this, other, SortKey.SORT_RESULT_KEY_1, SortKey.SORT_RESULT_KEY_2);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Element)) {
            return false;
        }
        Element element = (Element) obj;
        // The boxed Integer fields are compared with areEqual, so two null orders match and two
        // equal values match even when they are different Integer objects.
        return Intrinsics.areEqual(this.elementId, element.elementId) && Intrinsics.areEqual(this.documentId, element.documentId) && Intrinsics.areEqual(this.elementOrder, element.elementOrder) && Intrinsics.areEqual(this.elementType, element.elementType) && Intrinsics.areEqual(this.pictureId, element.pictureId) && this.wordCount == element.wordCount && Intrinsics.areEqual(this.caps, element.caps) && Intrinsics.areEqual(this.punctuation, element.punctuation) && this.crudType == element.crudType;
    }

    public final int hashCode() {
        // elementId is hashed without a null check because the constructor rejects null; each
        // later field adds its hash, or 0 when null, after multiplying by 31, in the order equals
        // reads them.
        int elementIdHash = this.elementId.hashCode() * 31;
        String documentId = this.documentId;
        int documentIdHash = (elementIdHash + (documentId == null ? 0 : documentId.hashCode())) * 31;
        Integer elementOrder = this.elementOrder;
        int elementOrderHash = (documentIdHash + (elementOrder == null ? 0 : elementOrder.hashCode())) * 31;
        Integer elementType = this.elementType;
        int elementTypeHash = (elementOrderHash + (elementType == null ? 0 : elementType.hashCode())) * 31;
        String pictureId = this.pictureId;
        int wordCountHash = (((elementTypeHash + (pictureId == null ? 0 : pictureId.hashCode())) * 31) + Integer.hashCode(this.wordCount)) * 31;
        String caps = this.caps;
        int capsHash = (wordCountHash + (caps == null ? 0 : caps.hashCode())) * 31;
        String punctuation = this.punctuation;
        int punctuationHash = (capsHash + (punctuation == null ? 0 : punctuation.hashCode())) * 31;
        CrudType crudType = this.crudType;
        return punctuationHash + (crudType != null ? crudType.hashCode() : 0);
    }

    public final String toString() {
        // Lists every field in declaration order, with null printed for absent values.
        return "Element(elementId=" + this.elementId + ", documentId=" + this.documentId + ", elementOrder=" + this.elementOrder + ", elementType=" + this.elementType + ", pictureId=" + this.pictureId + ", wordCount=" + this.wordCount + ", caps=" + this.caps + ", punctuation=" + this.punctuation + ", crudType=" + this.crudType + ')';
    }
}
