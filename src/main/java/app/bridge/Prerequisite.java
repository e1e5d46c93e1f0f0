package app.bridge;

import kotlin.jvm.internal.Intrinsics;

public final class Prerequisite {
    public final String prerequisiteId;
    public final String itemId;

    /**
     * Only prerequisiteId goes through Intrinsics.checkNotNullParameter; workSpecId is stored as itemId
     * unchecked.
     */
    public Prerequisite(String workSpecId, String prerequisiteId) {
        Intrinsics.checkNotNullParameter(prerequisiteId, "prerequisiteId");
        this.itemId = workSpecId;
        this.prerequisiteId = prerequisiteId;
    }
}
