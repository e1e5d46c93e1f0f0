/*
 * Records that one element was played, with its entity type, an optional entity id, a pictures
 * flag and a millisecond timestamp, all fixed at construction. The four-argument constructor
 * stamps the current time and delegates to the full constructor, which rejects a null elementId or
 * entityType. Equality, hashing and toString cover all five fields, and compareTo orders instances
 * through AnalyticsProperty selectors.
 */
package app.analytics2;

import app.analytics2.ParcelCreator;

import kotlin.jvm.internal.Intrinsics;


import android.os.Parcel;
import android.os.Parcelable;


import org.jw.jwlanguage.data.model.publication.EntityType;


public final class ElementPlayedAnalytics implements Comparable, Parcelable {
    public static final Creator<ElementPlayedAnalytics> CREATOR = new ParcelCreator(5);

    public final String elementId;
    public final EntityType entityType;
    public final String entityId;
    public final boolean isPictures;

    public final long timestamp;

    public ElementPlayedAnalytics(String elementId, EntityType entityType, String entityId, boolean isPictures) {
        // System.currentTimeMillis gives milliseconds since the Unix epoch, so two records made
        // within the same millisecond share a timestamp.
        this(elementId, entityType, entityId, isPictures, System.currentTimeMillis());
    }

    @Override
    public final int compareTo(Object obj) {
        ElementPlayedAnalytics other = (ElementPlayedAnalytics) obj;
        Intrinsics.checkNotNullParameter(other, "other");
        // Orders by elementId, then entity type, entity id, pictures flag and timestamp, so plays
        // of the same element sort together and the timestamp only breaks ties.
        return kotlin.comparisons.ComparisonsKt.compareValuesBy(this, other, AnalyticsProperty.ELEMENT_ID, AnalyticsProperty.ELEMENT_ENTITY_TYPE, AnalyticsProperty.ELEMENT_ENTITY_ID, AnalyticsProperty.ELEMENT_IS_PICTURES, AnalyticsProperty.ELEMENT_TIMESTAMP);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ElementPlayedAnalytics)) {
            return false;
        }
        ElementPlayedAnalytics other = (ElementPlayedAnalytics) obj;
        if (!Intrinsics.areEqual(this.elementId, other.elementId)) {
            return false;
        }
        if (this.entityType != other.entityType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.entityId, other.entityId)) {
            return false;
        }
        if (this.isPictures != other.isPictures) {
            return false;
        }
        if (this.timestamp != other.timestamp) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int elementHash = this.elementId.hashCode() * 31;
        int typeHash = (this.entityType.hashCode() + elementHash) * 31;
        String entityId = this.entityId;
        // entityId is the only field allowed to be null here and hashes as 0 in that case; the
        // other four fields are folded in with multiplier 31.
        return Long.hashCode(this.timestamp) + (((typeHash + (entityId == null ? 0 : entityId.hashCode())) * 31) + Boolean.hashCode(this.isPictures)) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ElementPlayedAnalytics(elementId=").append(this.elementId).append(", entityType=").append(this.entityType).append(", entityId=").append(this.entityId).append(", isPictures=").append(this.isPictures).append(", timestamp=").append(this.timestamp).append(")").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Parcel.writeString accepts null, so a missing entityId round-trips as null; the reader
        // must take the five values in this order.
        parcel.writeString(this.elementId);
        parcel.writeString(this.entityType.name());
        parcel.writeString(this.entityId);
        parcel.writeInt(this.isPictures ? 1 : 0);
        parcel.writeLong(this.timestamp);
    }

    public ElementPlayedAnalytics(String elementId, EntityType entityType, String entityId, boolean isPictures, long timestamp) {
        Intrinsics.checkNotNullParameter(elementId, "elementId");
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        this.elementId = elementId;
        this.entityType = entityType;
        // Unlike the two fields above, entityId has no null check.
        this.entityId = entityId;
        this.isPictures = isPictures;
        this.timestamp = timestamp;
    }
}
