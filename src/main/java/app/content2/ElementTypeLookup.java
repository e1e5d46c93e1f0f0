/*
 * Maps a natural-key string to a FileStatus entry. It scans FileStatus.getEntries() in order and
 * takes the first entry whose getNaturalKey() equals the given value. When no entry matches, the
 * caller gets FileStatus.UNKNOWN rather than null.
 */
package app.content2;


public final class ElementTypeLookup {
    // Returns the entry whose value matches, or UNKNOWN when none does.
    public static org.jw.jwlanguage.data.model.publication.FileStatus fromValue(String value) {
        Object obj;
        java.util.List entryList = org.jw.jwlanguage.data.model.publication.FileStatus.getEntries();
        // Throws NullPointerException right here if getEntries() returned null, before iteration
        // starts.
        entryList.getClass();
        java.util.Iterator it = entryList.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((org.jw.jwlanguage.data.model.publication.FileStatus) obj).getNaturalKey().equals(value)) {
                break;
            }
        }
        org.jw.jwlanguage.data.model.publication.FileStatus fileStatus = (org.jw.jwlanguage.data.model.publication.FileStatus) obj;
        return fileStatus == null ? org.jw.jwlanguage.data.model.publication.FileStatus.UNKNOWN : fileStatus;
    }
}
