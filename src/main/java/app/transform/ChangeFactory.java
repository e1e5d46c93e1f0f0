package app.transform;

import org.jw.jwlanguage.data.model.publication.CrudType;

/**
 * Builds a Change from one entry of a CMS id-to-value map.
 */
public final class ChangeFactory {
    private ChangeFactory() {
    }

    /**
     * A null value means the CMS deleted the entry. Any other value is written; whether that is
     * an insert or an update is decided by the caller against the stored rows.
     */
    public static Change create(Object value, String key) {
        return new Change(key, value, value == null ? CrudType.DELETE : CrudType.INSERT);
    }
}
