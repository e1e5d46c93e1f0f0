/*
 * Value holder for a sequence id, the items loaded for it and the highest item id, with equals,
 * hashCode and toString built from all three fields.
 */
package app.audio3;
import kotlin.jvm.internal.Intrinsics;



import java.util.List;

public final class ZentaBexItemsMetaData {
    public final int zentaBexId;
    public final List zentaBexItems;
    public final int highestZentaBexItemId;

    /**
     * The arguments come in the order list, sequence id, highest item id, which differs from the
     * field order.
     */
    public ZentaBexItemsMetaData(List list, int i10, int i11) {
        this.zentaBexId = i10;
        this.zentaBexItems = list;
        this.highestZentaBexItemId = i11;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZentaBexItemsMetaData)) {
            return false;
        }
        ZentaBexItemsMetaData zentaBexItemsMetaData = (ZentaBexItemsMetaData) obj;
        // The lists are compared with equals, so two holders with equal items in the same order
        // are equal.
        return this.zentaBexId == zentaBexItemsMetaData.zentaBexId && Intrinsics.areEqual(this.zentaBexItems, zentaBexItemsMetaData.zentaBexItems) && this.highestZentaBexItemId == zentaBexItemsMetaData.highestZentaBexItemId;
    }

    @Override
    public final int hashCode() {
        // The hash is (hash(id) * 31 + hash(list)) * 31 + hash(highest), which follows the field
        // order.
        return Integer.hashCode(this.highestZentaBexItemId) + ((Integer.hashCode(this.zentaBexId) * 31) + this.zentaBexItems.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ZentaBexItemsMetaData(zentaBexId=");
        sb.append(this.zentaBexId);
        sb.append(", zentaBexItems=");
        sb.append(this.zentaBexItems);
        sb.append(", highestZentaBexItemId=");
        return sb.append(this.highestZentaBexItemId).append(")").toString();
    }
}
