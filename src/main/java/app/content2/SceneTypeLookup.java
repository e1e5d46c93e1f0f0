package app.content2;

import enumlist.EntryList;
import iterators.EntryIterator;

public final class SceneTypeLookup {
    // Returns the entry whose value matches, or UNKNOWN when none does.
    public static app.content2.CmsFileCompanion fromValue(String value) {
        Object obj;
        EntryList entryList = app.content2.CmsFileCompanion.entries;
        // Throws NullPointerException here if the entries list is null.
        entryList.getClass();
        EntryIterator it = new EntryIterator(7, entryList);
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            // The first match in iteration order wins. A null value matches no entry, so the
            // result is UNKNOWN.
            if (((app.content2.CmsFileCompanion) obj).value.equals(value)) {
                break;
            }
        }
        app.content2.CmsFileCompanion cmsFileCompanion = (app.content2.CmsFileCompanion) obj;
        return cmsFileCompanion == null ? app.content2.CmsFileCompanion.UNKNOWN : cmsFileCompanion;
    }
}
