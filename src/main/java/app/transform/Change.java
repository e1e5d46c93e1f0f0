package app.transform;

import org.jw.jwlanguage.data.model.publication.CrudType;

/**
 * One entry of a CMS id-to-value map: its id, the value (null when the CMS removes the entry) and
 * the change the value asks for.
 */
public final class Change {
    public final String uniqueId;
    public final Object value;
    public final CrudType changeType;

    public Change(String uniqueId, Object value, CrudType changeType) {
        this.uniqueId = uniqueId;
        this.value = value;
        this.changeType = changeType;
    }
}
