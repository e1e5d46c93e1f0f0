/*
 * Indexes content entries by the file id and the CRUD type of their CmsFile, keeping each bucket
 * as an insertion-ordered set, and tracks flagged entries separately. add checks both keys before
 * touching any index, so an entry ends up in both maps or in neither. clear empties every
 * collection together.
 */
package app.cache;

import timber.log.Timber;

import org.jw.jwlanguage.data.model.publication.CrudType;
import app.content2.FileInfo;

import app.downloads.ContentEntityMetricComparisonKeys;


import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CmsFileIndex implements InstallOptions {
    public final LinkedHashMap byFileId = new LinkedHashMap();
    public final LinkedHashMap byCrudType = new LinkedHashMap();
    public final LinkedHashMap otherIndex = new LinkedHashMap();
    public final LinkedHashSet flaggedEntries = new LinkedHashSet();

    public final void add(ContentEntityMetricComparisonKeys entry) {
        FileInfo file = entry.cmsFile;
        String fileId = file.fileId;
        // A missing file id or CRUD type is logged through Timber as an error, and the entry is
        // dropped without throwing.
        if (fileId == null) {
            Timber.e(new RuntimeException("FileId is null for CmsFile: " + file));
            return;
        }
        CrudType crudType = file.crudType;
        if (crudType == null) {
            Timber.e(new RuntimeException("CrudType is null for CmsFile: " + file));
            return;
        }
        LinkedHashMap linkedHashMap = this.byFileId;
        // Creates a bucket the first time a key is seen; adding an equal entry again leaves the
        // set unchanged.
        Set set = (Set) linkedHashMap.get(fileId);
        if (set == null) {
            set = new LinkedHashSet();
            linkedHashMap.put(fileId, set);
        }
        set.add(entry);
        LinkedHashMap linkedHashMap2 = this.byCrudType;
        Set set2 = (Set) linkedHashMap2.get(crudType);
        if (set2 == null) {
            set2 = new LinkedHashSet();
            linkedHashMap2.put(crudType, set2);
        }
        set2.add(entry);
        if (entry.flagged) {
            this.flaggedEntries.add(entry);
        }
    }

    public final void clear() {
        this.byFileId.clear();
        this.byCrudType.clear();
        this.otherIndex.clear();
        this.flaggedEntries.clear();
    }
}
