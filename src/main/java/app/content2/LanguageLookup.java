package app.content2;

import org.jw.jwlanguage.data.model.publication.EntityType;

import kotlin.text.StringsKt;


public final class LanguageLookup {
    /**
     * Returns the entity type whose name matches ignoring case, or null for a blank or unknown name.
     */
    public static EntityType findByName(String name) {
        EntityType match = null;
        // Null, empty and whitespace-only names return null without scanning.
        if (name != null && !StringsKt.isBlank(name)) {
            java.util.Iterator items = EntityType.getEntries().iterator();

            while (items.hasNext()) {
                EntityType field = (EntityType) items.next();
                // Comparison ignores case, so "Video" and "VIDEO" find the same entry. The first
                // match in ENTRIES order wins. entityName must be non-null.
                if (field.getNaturalKey().equalsIgnoreCase(name)) {
                    match = field;
                    break;
                }
            }
        }
        return match;
    }
}
