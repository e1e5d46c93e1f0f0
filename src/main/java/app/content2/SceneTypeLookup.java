/*
 * Maps a natural-key string to a FileType entry. It walks FileType.getEntries() in order and keeps
 * the first entry whose getNaturalKey() equals the value. An unmatched value gets FileType.UNKNOWN
 * instead of null.
 */
package app.content2;


public final class SceneTypeLookup {
    // Returns the entry whose value matches, or UNKNOWN when none does.
    public static org.jw.jwlanguage.data.model.publication.FileType fromValue(String value) {
        Object obj;
        java.util.List entryList = org.jw.jwlanguage.data.model.publication.FileType.getEntries();
        // Throws NullPointerException at this point if getEntries() returned null, before any
        // iteration.
        entryList.getClass();
        java.util.Iterator it = entryList.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((org.jw.jwlanguage.data.model.publication.FileType) obj).getNaturalKey().equals(value)) {
                break;
            }
        }
        org.jw.jwlanguage.data.model.publication.FileType cmsFileCompanion = (org.jw.jwlanguage.data.model.publication.FileType) obj;
        return cmsFileCompanion == null ? org.jw.jwlanguage.data.model.publication.FileType.UNKNOWN : cmsFileCompanion;
    }
}
