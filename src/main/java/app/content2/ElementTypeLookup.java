package app.content2;

import enumlist.EntryList;
import iterators.EntryIterator;

public final class ElementTypeLookup {
    // Returns the entry whose value matches, or UNKNOWN when none does.
    public static org.jw.jwlanguage.data.model.publication.FileStatus fromValue(String value) {
        Object obj;
        EntryList entryList = org.jw.jwlanguage.data.model.publication.FileStatus.entries;
        // Throws NullPointerException here if the entries list is null.
        entryList.getClass();
        EntryIterator it = new EntryIterator(7, entryList);
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            // The first match in iteration order wins. A null value matches no entry and falls
            // through to UNKNOWN.
            if (((org.jw.jwlanguage.data.model.publication.FileStatus) obj).value.equals(value)) {
                break;
            }
        }
        org.jw.jwlanguage.data.model.publication.FileStatus fileStatus = (org.jw.jwlanguage.data.model.publication.FileStatus) obj;
        return fileStatus == null ? org.jw.jwlanguage.data.model.publication.FileStatus.UNKNOWN : fileStatus;
    }
}
