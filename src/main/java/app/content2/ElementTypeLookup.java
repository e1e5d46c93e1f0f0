package app.content2;

import enumlist.EntryList;
import iterators.EntryIterator;

public final class ElementTypeLookup {
    // Returns the entry whose value matches, or UNKNOWN when none does.
    public static app.content2.FileStatus fromValue(String value) {
        Object obj;
        EntryList entryList = app.content2.FileStatus.entries;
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
            if (((app.content2.FileStatus) obj).value.equals(value)) {
                break;
            }
        }
        app.content2.FileStatus fileStatus = (app.content2.FileStatus) obj;
        return fileStatus == null ? app.content2.FileStatus.UNKNOWN : fileStatus;
    }
}
