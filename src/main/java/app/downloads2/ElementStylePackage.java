/*
 * Value type holding five int style values, with field-by-field equality, hashing and a readable
 * toString. Ordering goes through compareValuesBy with five FieldSelector selectors, checked in
 * the order listed. ElementStylePackageFactory, reachable through Companion, builds instances from
 * fixed constants.
 */
package app.downloads2;

import kotlin.jvm.internal.Intrinsics;

public final class ElementStylePackage implements Comparable {

    public static final ElementStylePackageFactory Companion = new ElementStylePackageFactory();
    public final int connectedStyle;
    public final int disconnectedStyle;
    public final int audibleStyle;
    public final int secondaryStyle;
    public final int secondaryAudibleStyle;

    public ElementStylePackage(int connectedStyle, int disconnectedStyle, int audibleStyle, int secondaryStyle, int secondaryAudibleStyle) {
        this.connectedStyle = connectedStyle;
        this.disconnectedStyle = disconnectedStyle;
        this.audibleStyle = audibleStyle;
        this.secondaryStyle = secondaryStyle;
        this.secondaryAudibleStyle = secondaryAudibleStyle;
    }

    /**
     * Applies each selector in turn and returns the first non-zero comparison, or 0 when all of
     * them agree. An argument that is not an ElementStylePackage throws ClassCastException, and
     * null passes the cast but fails the not-null check.
     */
    @Override
    public final int compareTo(Object obj) {
        ElementStylePackage elementStylePackage = (ElementStylePackage) obj;
        Intrinsics.checkNotNullParameter(elementStylePackage, "other");
        return kotlin.comparisons.ComparisonsKt.compareValuesBy(this, elementStylePackage, FieldSelector.ITEM_KEY_SELECTOR, FieldSelector.ITEM_TYPE_SELECTOR, FieldSelector.ITEM_SIZE_SELECTOR, FieldSelector.ITEM_FLAG_SELECTOR, FieldSelector.ITEM_DATE_SELECTOR);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ElementStylePackage)) {
            return false;
        }
        ElementStylePackage elementStylePackage = (ElementStylePackage) obj;
        if (this.connectedStyle == elementStylePackage.connectedStyle && this.disconnectedStyle == elementStylePackage.disconnectedStyle && this.audibleStyle == elementStylePackage.audibleStyle && this.secondaryStyle == elementStylePackage.secondaryStyle && this.secondaryAudibleStyle == elementStylePackage.secondaryAudibleStyle) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Combines the five values with a 31-multiplier chain over the same fields that equals
        // compares.
        return Integer.hashCode(this.secondaryAudibleStyle) + ((((((Integer.hashCode(this.connectedStyle) * 31) + Integer.hashCode(this.disconnectedStyle)) * 31) + Integer.hashCode(this.audibleStyle)) * 31) + Integer.hashCode(this.secondaryStyle)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ElementStylePackage(connectedStyle=");
        sb.append(this.connectedStyle);
        sb.append(", disconnectedStyle=");
        sb.append(this.disconnectedStyle);
        sb.append(", audibleStyle=");
        sb.append(this.audibleStyle);
        sb.append(", secondaryStyle=");
        sb.append(this.secondaryStyle);
        sb.append(", secondaryAudibleStyle=");
        return sb.append(this.secondaryAudibleStyle).append(")").toString();
    }
}
