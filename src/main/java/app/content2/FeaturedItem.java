/*
 * Describes one featured entity, given by entity type and id, with a creation timestamp and three
 * mutable display fields: count, first-item flag and sort order. The natural order compares all
 * eight properties in declared order, and equals and hashCode also cover all eight. New items come
 * from FeaturedItemFactory, which sets the id, the counts and the flag to zero or false.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.FeatureType;

import org.jw.jwlanguage.data.model.publication.EntityType;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.internal.Intrinsics;
import app.content2.ItemComparator;

public final class FeaturedItem implements Comparable {
    public static final FeaturedItemFactory Companion = new FeaturedItemFactory();

    public static final ItemComparator COMPARATOR2 = new ItemComparator();

    public final int featuredItemId;
    public final FeatureType featureType;
    public final EntityType entityType;
    public final String entityId;
    public final String createdDatetime;
    /**
     * These three fields can change after construction. Since equals and hashCode include them,
     * changing one while the item sits in a hash set or serves as a map key makes it impossible to
     * find there.
     */
    public int displayCount;
    public boolean usedAsFirstItem;
    public int sortOrder;

    /**
     * The last parameter sets sortOrder.
     */
    public FeaturedItem(int featuredItemId, FeatureType featureType, EntityType entityType, String entityId, String createdDatetime, int displayCount, boolean usedAsFirstItem, int i) {
        this.featuredItemId = featuredItemId;
        this.featureType = featureType;
        this.entityType = entityType;
        this.entityId = entityId;
        this.createdDatetime = createdDatetime;
        this.displayCount = displayCount;
        this.usedAsFirstItem = usedAsFirstItem;
        this.sortOrder = i;
    }

    @Override
    public final int compareTo(Object o) {
        FeaturedItem other = (FeaturedItem) o;
        // The first differing property decides, so the ids settle the order whenever they differ;
        // the later selectors matter only for items with the same id.
        return ComparisonsKt.compareValuesBy(this, other, PropertyAccessor.featuredItemId, PropertyAccessor.featuredItemFeatureType, PropertyAccessor.featuredItemEntityType, PropertyAccessor.featuredItemEntityId, PropertyAccessor.featuredItemCreatedDatetime, PropertyAccessor.featuredItemDisplayCount, PropertyAccessor.featuredItemUsedAsFirstItem, PropertyAccessor.featuredItemSortOrder);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FeaturedItem)) return false;
        FeaturedItem item = (FeaturedItem) other;
        if (this.featuredItemId != item.featuredItemId) return false;
        if (this.featureType != item.featureType) return false;
        if (this.entityType != item.entityType) return false;
        if (!Intrinsics.areEqual(this.entityId, item.entityId)) return false;
        if (!Intrinsics.areEqual(this.createdDatetime, item.createdDatetime)) return false;
        if (this.displayCount != item.displayCount) return false;
        if (this.usedAsFirstItem != item.usedAsFirstItem) return false;
        return this.sortOrder == item.sortOrder;
    }

    @Override
    public final int hashCode() {
        // The chain multiplies by 31 at each step. entityType and entityId count as 0 when null,
        // while featureType and createdDatetime are dereferenced and must be non-null.
        int result = Integer.hashCode(this.featuredItemId) * 31;
        int num = (this.featureType.hashCode() + result) * 31;
        EntityType entityType = this.entityType;
        int num2 = (num + (entityType == null ? 0 : entityType.hashCode())) * 31;
        String str = this.entityId;
        int m = (((num2 + (str == null ? 0 : str.hashCode())) * 31) + this.createdDatetime.hashCode()) * 31;
        return Integer.hashCode(this.sortOrder) + ((((m) + Integer.hashCode(this.displayCount)) * 31) + Boolean.hashCode(this.usedAsFirstItem)) * 31;
    }

    @Override
    public final String toString() {

        return "FeaturedItem(featuredItemId=" + this.featuredItemId + ", featureType=" + this.featureType + ", entityType=" + this.entityType + ", entityId=" + this.entityId + ", createdDatetime=" + this.createdDatetime + ", displayCount=" + this.displayCount + ", usedAsFirstItem=" + this.usedAsFirstItem + ", sortOrder=" + this.sortOrder + ")";
    }
}
