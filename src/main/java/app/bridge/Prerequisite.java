package app.bridge;

import app.reflect.NullChecks;

public final class Prerequisite {
    public final String prerequisiteId;
    public final String itemId;

    /**
     * Only prerequisiteId goes through NullChecks.checkParameter; workSpecId is stored as itemId
     * unchecked.
     */
    public Prerequisite(String workSpecId, String prerequisiteId) {
        NullChecks.checkParameter(prerequisiteId, "prerequisiteId");
        this.itemId = workSpecId;
        this.prerequisiteId = prerequisiteId;
    }
}
